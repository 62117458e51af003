// Temporary: the photos helper's real screens replace this file at merge.
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

@Composable
fun PhotosProfileScreen(store: NativeStore, onBack: () -> Unit, onOpenSection: () -> Unit, showMessage: (String) -> Unit) {
}

@Composable
fun VerificationProfileScreen(store: NativeStore, onBack: () -> Unit, onOpenSection: () -> Unit, showMessage: (String) -> Unit) {
}

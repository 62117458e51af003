// TEMPORARY build shim (not for main): lets the build compile until the account gate joins.
package com.brarito.bonfoyer
@androidx.compose.runtime.Composable fun ServerAccountGate(store: NativeStore) { WelcomeIntroScreen(store.language, store.languageChosen, {}, {}, {}) }

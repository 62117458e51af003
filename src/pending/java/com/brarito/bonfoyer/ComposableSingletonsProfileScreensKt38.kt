/*
 * Icon for the share dialog, decorative, so it has no content description.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val shareDialogIcon: @Composable () -> Unit = {
    Icon(X2.h0_2.a(), contentDescription = null)
}

/*
 * Holds one shared composable lambda drawing an Icon from x3.b(), tinted with the theme's primary
 * colour.
 */
package com.brarito.bonfoyer

import W2.x3
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

private object ComposableSingletonsSettingsScreens29 {
    internal val content: @Composable (() -> Unit) = @Composable {
        // A null contentDescription gives accessibility services nothing to read for this icon.
        Icon(x3.b(), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }
}

/*
 * Holds one shared composable lambda drawing an Icon from f0_2.a(), tinted with the theme's
 * primary colour, with no contentDescription.
 */
package com.brarito.bonfoyer

import X2.f0_2
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

private object ComposableSingletonsSettingsScreens33 {
    internal val content: @Composable (() -> Unit) = @Composable {
        Icon(f0_2.a(), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }
}

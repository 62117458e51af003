/*
 * Holds one shared composable lambda drawing an Icon from g3_2.b(), tinted with the theme's error
 * colour, with no contentDescription.
 */
package com.brarito.bonfoyer

import W2.g3_2
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

private object ComposableSingletonsSettingsScreens38 {
    internal val content: @Composable (() -> Unit) = @Composable {
        Icon(g3_2.b(), contentDescription = null, tint = MaterialTheme.colorScheme.error)
    }
}

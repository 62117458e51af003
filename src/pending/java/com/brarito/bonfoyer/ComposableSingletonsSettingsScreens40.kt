/*
 * Holds one shared composable lambda that draws a Text from tr's French and English strings,
 * warning that profile, favorites, contacts and preferences will be permanently deleted.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private object ComposableSingletonsSettingsScreens40 {
    internal val content: @Composable (() -> Unit) = @Composable {
        Text(tr("Le profil, les favoris, les contacts et les préférences seront définitivement effacés.", "The profile, favorites, contacts and preferences will be permanently deleted."))
    }
}

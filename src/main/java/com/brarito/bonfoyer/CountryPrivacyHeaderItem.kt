/*
 * Lazy-list item drawing a SettingsHeader for country and privacy, passing the tr label,
 * Icons.Rounded.Public and TileGreen in that order.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Public
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.ui.theme.TileGreen

val countryPrivacyHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SettingsHeader(
        tr("Pays et confidentialité", "Country and privacy"),
        Icons.Rounded.Public, TileGreen
    )
}

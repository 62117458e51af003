/*
 * Wraps a settings card in a full-width Surface as a lazy list item. The card has 18dp rounded
 * corners, the theme surface color, and the border and shadow from faintCardBorder and
 * softCardShadow. SettingsScreensLambda26 supplies everything drawn inside it.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object SettingsScreensLambda20 {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        Surface(
            Modifier.fillMaxWidth(1.0f),
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.surface,
            border = faintCardBorder(),
            shadowElevation = softCardShadow(),
            content = { SettingsScreensLambda26() },
        )
    }
}

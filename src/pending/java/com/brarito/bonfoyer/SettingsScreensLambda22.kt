/*
 * Emits the Data section title as a lazy list item, through SpaceSectionTitle with a tr string.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object SettingsScreensLambda22 {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        SpaceSectionTitle(
            tr("Données", "Data"),
        )
    }
}

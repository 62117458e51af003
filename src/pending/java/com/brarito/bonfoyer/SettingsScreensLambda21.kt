/*
 * Emits the Help section title as a lazy list item, through SpaceSectionTitle with a tr string.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object SettingsScreensLambda21 {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        SpaceSectionTitle(
            tr("Aide", "Help"),
        )
    }
}

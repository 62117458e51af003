/*
 * Emits the message-settings header as a lazy list item. It hands SettingsHeader a title from tr
 * and the value of X2.g0_2.a().
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object SettingsScreensLambda12 {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        SettingsHeader(
            tr("Paramètres des messages", "Message settings"),
            X2.g0_2.a(),
        )
    }
}

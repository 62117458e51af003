/*
 * Composes a SettingsHeader item in a lazy list. It passes only French and English wording to tr,
 * plus the result of Icons.Rounded.ManageAccounts.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ManageAccounts
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ManagementHeader : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        SettingsHeader(tr("Gestion", "Management"), Icons.Rounded.ManageAccounts)
    }
}

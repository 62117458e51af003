/*
 * Renders the confirm button of the open- or close-all countries dialog as a composable function
 * object. A click first sets confirmAll to null, which hides the dialog. It then passes runner a
 * callback and a trailing block that calls admin.setAllCountries(open). The callback empties
 * drafts and increments reload.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.font.FontWeight

/** Confirm button of the open/close-all dialog: applies [open] to every country, then drops the drafts and reloads. */
internal class AdminCountriesConfirmContent(
    private val runner: AdminRunner,
    private val admin: ServerAdmin,
    private val open: Boolean,
    private val confirmAll: MutableState<Boolean?>,
    private val drafts: SnapshotStateMap<String, CountryDraft>,
    private val reload: MutableIntState,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // Remembered with runner, admin and open as keys. confirmAll, drafts and reload are not
        // keys, so the lambda keeps the instances it captured until one of the keys changes.
        val confirm: () -> Unit =
            remember(runner, admin, open) {
                {
                    confirmAll.value = null
                    runner.run(
                        {
                            drafts.clear()
                            // Moving the counter, for example from 3 to 4, gives readers of reload
                            // a changed value to react to.
                            reload.intValue = reload.intValue + 1
                        },
                    ) { admin.setAllCountries(open) }
                }
            }
        TextButton(onClick = confirm) {
            // Label and color both follow open: primary for opening and the error color for
            // closing.
            Text(
                if (open) tr("Tout ouvrir", "Open all") else tr("Tout fermer", "Close all"),
                fontWeight = FontWeight.Bold,
                color = if (open) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
            )
        }
    }
}

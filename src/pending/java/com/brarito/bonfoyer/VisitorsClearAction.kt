/*
 * Confirm button of the clear-visits dialog. A click removes visits locally, asks the server to
 * clear them too, and closes the dialog by resetting the shared flag.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Profile

internal class VisitorsClearAction(
    private val store: NativeStore,
    private val visitorRecords: List<Profile>,
    private val confirmClearDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        TextButton(
            onClick = {
                // Efface les visites affichées et celles masquées, en local puis sur le serveur.
                val visitorIds = visitorRecords.map { it.id }.toSet()
                store.clearVisits(visitorIds + HiddenSocial.visitsHidden.map { it.first })
                store.serverSocial?.clearVisitsOnServer { cleared ->
                    if (cleared) {
                        store.visitsClearedOnServer()
                    }
                }
                confirmClearDelegate.value = false
            }
        ) {
            Text(tr("Effacer", "Clear"))
        }
    }
}

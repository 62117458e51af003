/*
 * Confirm button of the clear-visits dialog. It clears visits locally and on the server, then
 * closes the dialog.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ClearVisitsConfirmDialog(store: NativeStore, visits: List<Profile>, confirmClear: MutableState<Boolean>) {
    val confirmClearVisits = remember(store, visits) {
        {
            val ids = visits.map { it.id }
            // Also clear the visits that were hidden locally
            store.clearVisits(ids.toSet() + HiddenSocial.visitsHidden.map { it.first })
            // visitsClearedOnServer runs only when the callback reports ok. With no serverSocial,
            // the server step is skipped, but the local clear and the dialog close still happen.
            store.serverSocial?.clearVisitsOnServer { ok -> if (ok) store.visitsClearedOnServer() }
            confirmClear.value = false
        }
    }
    TextButton(onClick = confirmClearVisits) { Text(tr("Effacer", "Clear")) }
}

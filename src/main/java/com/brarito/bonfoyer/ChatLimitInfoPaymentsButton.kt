/*
 * Renders a text button that closes the pending info and then calls onOpenPayments.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ChatLimitInfoPaymentsButton(onOpenPayments: () -> Unit, pendingInfoOpen: MutableState<Boolean>) {
    // The flag is cleared before the callback runs, so the info is already closing when payments
    // open.
    TextButton(onClick = {
        pendingInfoOpen.value = false
        onOpenPayments()
    }) { Text(tr("Voir mes paiements", "See my payments")) }
}

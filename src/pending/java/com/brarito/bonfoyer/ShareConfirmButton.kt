/*
 * On click it clears shareConfirm first, then picks by kind: "family" calls askFamily, "proposal"
 * shares proposalText through shareOnWhatsApp, and any other value shares profileShareText.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun ShareConfirmButton(
    kind: String,
    askFamily: () -> Unit,
    context: Context,
    proposalText: String,
    profileShareText: String,
    shareConfirm: MutableState<String?>,
) {
    M.e2_2.b(
        onClick = {
            shareConfirm.value = null
            when (kind) {
                "family" -> askFamily()
                "proposal" -> shareOnWhatsApp(context, proposalText)
                else -> shareOnWhatsApp(context, profileShareText)
            }
        },
        content = shareConfirmContent(),
    )
}

/*
 * Confirm button of the share dialog, whose shared shareConfirm state holds the pending share
 * kind.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ProfileFullScreenShareDialogLambda(
    private val kind: String?,
    private val askFamily: () -> Unit,
    private val context: Context,
    private val proposalText: String,
    private val profileShareText: String,
    private val shareConfirm: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        Button({
            // The state is cleared first to close the dialog; then "family" calls askFamily,
            // "proposal" shares proposalText on WhatsApp, and any other kind, including null,
            // shares profileShareText.
            shareConfirm.value = null
            when (kind) {
                "family" -> askFamily()
                "proposal" -> shareOnWhatsApp(context, proposalText)
                else -> shareOnWhatsApp(context, profileShareText)
            }
        }) { Text(tr("Partager", "Share")) }
    }
}

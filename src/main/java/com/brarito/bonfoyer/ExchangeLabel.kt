/*
 * Builds the 13 sp label for a number exchange from exchangeStatus, with the two flags refining
 * the wording.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class ExchangeLabel(
    private val exchangeStatus: String?,
    private val chatUnlocked: Boolean,
    private val numberExchangeRequested: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Statuses other than accepted, pending_theirs and declined fall to else, where
        // numberExchangeRequested true shows a pending notice instead of the offer; for accepted,
        // chatUnlocked false appends an unlock prompt.
        val label = when (exchangeStatus) {
            "accepted" -> if (chatUnlocked) tr("\u00c9change accept\u00e9", "Exchange accepted") else tr("\u00c9change accept\u00e9 \u00b7 D\u00e9bloquer", "Exchange accepted \u00b7 Unlock")
            "pending_theirs" -> tr("\u00c9change propos\u00e9 \u00b7 R\u00e9pondre", "Exchange proposed \u00b7 Answer")
            "declined" -> tr("\u00c9change refus\u00e9", "Exchange declined")
            else -> if (numberExchangeRequested) tr("\u00c9change de num\u00e9ros \u00b7 propos\u00e9, en attente", "Number exchange \u00b7 proposed, pending") else tr("\u00c9changer nos num\u00e9ros", "Exchange numbers")
        }
        Text(label, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
}

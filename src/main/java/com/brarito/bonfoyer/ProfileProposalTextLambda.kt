/*
 * Shows the proposal label as plain text, exactly as the caller supplies it.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class ProfileProposalTextLambda(
    private val proposalLabel: String,
) {
    @Composable
    operator fun invoke() {
        Text(proposalLabel)
    }
}

/*
 * Shows proposalLabel exactly as given, with no formatting of its own.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun ProposalLabelText(proposalLabel: String) {
    Text(proposalLabel)
}

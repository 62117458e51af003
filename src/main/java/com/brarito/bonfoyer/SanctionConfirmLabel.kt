package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Returns the bold "Confirm" label for a sanction dialog button. It uses the primary colour only
 * when target is exactly "active" and the error colour for every other value.
 */
internal fun SanctionConfirmLabel(
    target: String
): @Composable RowScope.() -> Unit = {
    Text(
        text = tr("Confirmer", "Confirm"),
        color = if (target == "active") MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
        fontWeight = FontWeight.Bold
    )
}

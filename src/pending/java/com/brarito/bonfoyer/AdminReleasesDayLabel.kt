/*
 * Renders a single text label for a count of days.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Libellé d'un délai en jours (« Demain » pour 1, sinon N jours). */
@Composable
private fun AdminReleasesDayLabel(d: Int) {
    // Any value other than 1, including 0 or negatives, takes the numbered branch.
    val label = if (d == 1) tr("Demain", "Tomorrow") else tr("$d jours", "$d days")
    Text(label)
}

/*
 * Labels a day count, using the tomorrow text only when days is exactly 1.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun DaysLabel(days: Int) {
    Text(if (days == 1) tr("Demain", "Tomorrow") else tr("$days jours", "$days days"))
}

/*
 * Shows a plan card's button text in bold; as a RowScope extension it can only be called within a
 * RowScope, such as a Row.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
fun RowScope.PlanCardButtonLabel(
    buttonLabel: String,
) {
    Text(buttonLabel, fontWeight = FontWeight.Bold)
}

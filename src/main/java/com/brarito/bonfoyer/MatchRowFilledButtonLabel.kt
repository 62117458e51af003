/*
 * Draws a button label: the given action string in 12.5 sp semibold, callable only from a RowScope
 * such as a button's content slot.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class MatchRowFilledButtonLabel(val action: String) {

    @Composable
    fun RowScope.invoke() {
        Text(action, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
    }
}

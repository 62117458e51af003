/*
 * Renders the given action string as a 12.5 sp semibold label, callable only inside a RowScope,
 * for example within a button's content.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class MatchRowOutlinedButtonLabel(val action: String) {

    @Composable
    fun RowScope.invoke() {
        Text(action, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
    }
}

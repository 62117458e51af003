/*
 * Renders the photo badge's status text from the shared showAfter flag and the report's ok result.
 * Because it reads the flag, it is redrawn whenever that state changes.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerCoralDeep
import com.brarito.bonfoyer.ui.theme.TileGreen

/**
 * Libellé du badge : « Après » quand la version améliorée est affichée, sinon le verdict du rapport.
 */
@Composable
private fun PhotoCoachBadgeLabel(report: PhotoReport, showAfter: MutableState<Boolean>) {
    // Reading the value here subscribes this composable to the state, so toggling showAfter
    // elsewhere updates the label.
    val after = showAfter.value
    Text(
        text = when {
            // The after branch is tested first, so the enhanced view shows After even when
            // report.ok is false. The colour test below follows the same order: green for after or
            // ok, coral otherwise.
            after -> tr("✨ Après", "✨ After")
            report.ok -> tr("✓ Belle photo", "✓ Great photo")
            else -> tr("À améliorer", "Could be better")
        },
        color = if (after || report.ok) TileGreen else FoyerCoralDeep,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 5.dp),
    )
}

/*
 * Draws the send button's text, chosen from the shared picked index.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private class MatchSheetButtonLabel(private val pickedDelegate: MutableIntState) {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // Any index of 0 or more counts as a chosen greeting, so a negative index, such as -1,
        // gives the prompt to pick one.
        val label = if (picked >= 0) {
            tr("Envoyer ce salut", "Send this hello")
        } else {
            tr("Choisis un salut", "Pick a hello")
        }
        Text(label, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
    }

    /**
     * Reading intValue during composition means the label recomposes when the picked index
     * changes.
     */
    private val picked: Int get() = pickedDelegate.intValue
}

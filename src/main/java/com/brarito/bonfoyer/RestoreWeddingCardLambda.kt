/*
 * Shows a one-row notice that the wedding card was removed, with an undo button. Pressing the
 * button runs the restore callback and then writes false into the shared MutableState, which is
 * the only state this class changes. The row never reads that flag itself, so whether the strip
 * stays on screen depends on the code that holds the same state.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class RestoreWeddingCardLambda(
    private val onRestoreWeddingCard: () -> Unit,
    private val weddingUndoVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 5.dp, end = 7.dp, bottom = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f lets the label fill whatever width the button leaves, which keeps the
            // button at the right end of the row.
            Text(tr("Carte de mariage retirée", "Wedding card removed"), fontSize = 13.sp, modifier = Modifier.weight(1f))
            // The callback runs before the flag is cleared, so the restore has already been
            // requested when the flag changes and triggers recomposition.
            Button(
                onClick = {
                    onRestoreWeddingCard()
                    weddingUndoVisible.value = false
                },
                modifier = Modifier.pressScale(),
            ) {
                Text(tr("Annuler", "Undo"))
            }
        }
    }
}

/*
 * Shows one card of a multi-step guide: a floating circle, the title and body of `current`, a row
 * of progress dots, a Next/Finish button and a Skip button. The step index lives in the shared
 * `step` state, which both the caller and the buttons here can change. The dots and buttons read
 * `step`, but the text comes from `current`, so the caller must pass the `GuideStep` that matches
 * `step.intValue`. Pressing the main button moves `step` forward until the last step, and then
 * calls `onDismiss` instead.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class GuideOverlayCardContent(
    private val floatOffset: State<Float>,
    private val current: GuideStep,
    private val step: MutableIntState,
    private val steps: List<GuideStep>,
    private val onDismiss: () -> Unit
) {
    @Composable
    fun ColumnScope.invoke() {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(all = 24.dp),
            Arrangement.spacedBy(16.dp),
            Alignment.CenterHorizontally
        ) {
            Surface(
                Modifier
                    .size(76.dp)
                    .graphicsLayer {
                        // The offset is read inside the graphicsLayer block, so a change to
                        // `floatOffset` only moves the drawn layer sideways. It does not recompose
                        // or re-measure the card.
                        this.translationX = this@GuideOverlayCardContent.floatOffset.value
                    },
                CircleShape,
                MaterialTheme.colorScheme.primaryContainer
            ) {}
            Text(
                current.title,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            Text(
                current.body,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Draws one dot per step and ignores the step value itself. Only the index is
                // compared with `step.intValue`. For example, with 4 steps and step 1, the dot
                // widths are 7, 20, 7 and 7 dp.
                steps.forEachIndexed { index, _ ->
                    // The dot of the current step is drawn wider than the others
                    val size = if (index == step.intValue) 20.dp else 7.dp
                    Box(
                        Modifier
                            .size(size, 7.dp)
                            .clip(CircleShape)
                            .background(
                                if (index == step.intValue) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.outline
                            )
                    )
                }
            }
            Button(
                {
                    // With 3 steps, `lastIndex` is 2: at step 0 or 1 a press adds one, and at step
                    // 2 it calls `onDismiss`. This button therefore never pushes `step` past
                    // `lastIndex`.
                    if (step.intValue == steps.lastIndex) onDismiss() else step.intValue += 1
                },
                Modifier
                    .fillMaxWidth()
                    .pressScale()
            ) {
                // Uses the same last-step test as the click handler, so the label always matches
                // what the press will do.
                Text(if (step.intValue == steps.lastIndex) "Terminer" else "Suivant")
            }
            // On the last step the main button already dismisses, so the Skip button is shown only
            // before that step.
            if (step.intValue < steps.lastIndex) {
                TextButton(
                    onDismiss,
                    Modifier.fillMaxWidth()
                ) {
                    Text("Passer")
                }
            }
        }
    }
}

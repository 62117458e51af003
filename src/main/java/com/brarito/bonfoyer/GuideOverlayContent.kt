/*
 * Draws one page of a step-by-step guide overlay: a circle badge shifted sideways by floatOffset,
 * the title and body of current, a pill indicator with one mark per entry of steps, and the action
 * buttons. The page index lives in the caller-owned step state. Next increments it, and the
 * indicator and the button labels read it, so a click recomposes them at once. current is a fixed
 * constructor value, so the caller must pass the GuideStep that matches step. Done on the last
 * page and Skip on earlier pages both end the guide through onDismiss.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Each instance is a composable lambda that receives a ColumnScope, which invoke ignores, and
 * places its own Column inside the caller's.
 */
internal class GuideOverlayContent(private val floatOffset: State<Float>, private val current: GuideStep, private val step: MutableIntState, private val steps: List<GuideStep>, private val onDismiss: () -> Unit): @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // With four steps and step at 1, the pills are 7, 20, 7 and 7 dp wide, the button reads
        // Next and sets step to 2, and Skip stays visible. At step 3 the button reads Done and
        // calls onDismiss instead.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth().padding(24.dp), content = {

            Surface(
                modifier = Modifier
                    .size(76.dp)
                    .graphicsLayer { translationX = floatOffset.value }, shape = CircleShape, color = MaterialTheme.colorScheme.primaryContainer, content = {
                    GuideStepIcon(current)
                })
            Text(
                text = current.`title`, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 24.sp,
            )
            Text(
                text = current.`body`, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
            )

            // Step indicator: the current step is drawn as a wider pill
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically, content = {
                steps.forEachIndexed { index, _ ->
                    Spacer(
                        modifier = Modifier
                            .size(
                                width = if (index == step.intValue) 20.dp else 7.dp,
                                height = 7.dp
                            )
                            .clip(CircleShape)
                            .background(if (index == step.intValue) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline),
                    )
                }
            })

            Button(modifier = Modifier.fillMaxWidth().pressScale(), onClick = { if (step.intValue == steps.size - 1) onDismiss() else step.intValue += 1 }, content = {

                Text(if (step.intValue == steps.lastIndex) tr("Terminer", "Done") else tr("Suivant", "Next"))
            })
            if (step.intValue < steps.lastIndex) {
                // Skip calls onDismiss without touching step. It is hidden on the last page, where
                // the main button already dismisses.
                TextButton(modifier = Modifier.fillMaxWidth(), onClick = onDismiss, content = {

                    Text(
                        tr("Passer", "Skip")
                    )
                })
            }
        })
    }
}

/*
 * Labels the guide's advance button "Start" on the last step and "Next" on every earlier one.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

@Composable
private fun GuideNextLabel(steps: List<GuideStep>, stepState: MutableIntState) {
    Text(if (stepState.intValue == steps.lastIndex) tr("Commencer", "Start") else tr("Suivant", "Next"))
}

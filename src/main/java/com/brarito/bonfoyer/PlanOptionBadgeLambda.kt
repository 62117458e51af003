/*
 * Draws a plan option's badge as bold white 10.5sp text, and as a composable lambda object it can
 * be passed wherever a content slot is expected.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class PlanOptionBadgeLambda(
    private val badge: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding is fixed at 7dp by 2dp, so the badge's size follows only the length of its text.
        Text(badge, Modifier.padding(horizontal = 7.dp, vertical = 2.dp), color = Color.White, fontSize = 10.5.sp, fontWeight = FontWeight.Bold)
    }
}

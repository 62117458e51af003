/*
 * Renders the AI advisor floating button; its tap opens the advisor.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

@Composable
fun AdvisorBubble(onClick: () -> Unit) {
    AiAdvisorFab(onClick = onClick)
}

/*
 * Shows the advisor's greeting line, addressing the user by name or by a generic fallback.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class AiAdvisorHeaderLambda(private val userName: String) {
    @Composable
    operator fun invoke() {
        // isNotBlank sends an empty or whitespace-only name such as "  " to the fallback, so no
        // blank gap appears before the wave.
        Text(
            text = tr(
                "Bonjour ${if (userName.isNotBlank()) userName else "à toi"} 👋 Choisis ton sujet, ou écris ta question.",
                "Hello ${if (userName.isNotBlank()) userName else "there"} 👋 Pick a subject, or type your question."
            ),
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 13.dp
            ), fontSize = 14.sp, lineHeight = 20.sp
        )
    }
}

/*
 * Builds a two-language welcome line around the user's name and shows it as padded body text,
 * recomputing it on each read because the getter of body is composable.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

private class GreetingTextContent(private val userName: String) {

    val body: String
        @Composable get() {
            // A blank user name falls back to a generic greeting in each language
            val safeFr = if (userName.isBlank()) "à toi" else userName
            val safeEn = if (userName.isBlank()) "there" else userName
            // Both variants go to tr, each already holding its own fallback; with a blank name the
            // English one reads "Hello there 👋 Pick a subject, or type your question."
            return tr(
                "Bonjour $safeFr 👋 Choisis ton sujet, ou écris ta question.",
                "Hello $safeEn 👋 Pick a subject, or type your question.",
            )
        }

    @Composable
    fun Sketch() {
        // The 20 sp line height over 14 sp text spaces the greeting out if it wraps.
        Text(
            body,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 13.dp),
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
    }
}

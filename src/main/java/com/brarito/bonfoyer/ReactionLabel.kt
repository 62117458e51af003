/*
 * Draws a single reaction string as large padded text, as a class standing in for a composable
 * lambda so it can be passed as slot content.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ReactionLabel(
    private val reaction: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(reaction, fontSize = 20.sp, modifier = Modifier.padding(12.dp, 5.dp))
    }
}

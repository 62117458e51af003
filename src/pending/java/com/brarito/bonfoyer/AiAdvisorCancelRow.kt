/*
 * Renders the label of the chip that cancels a check: a 16 dp icon tinted with the theme's error
 * color next to the translated Cancel text, spaced 6 dp apart.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import D2.n3_2

@Composable
fun AiAdvisorCancelRow(answerText: Color) {
    // The same 11 by 7 dp padding as AiAdvisorTopicText keeps the spacing in line with the topic
    // chips.
    Row(modifier = Modifier.padding(horizontal = 11.dp, vertical = 7.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null description leaves the icon unannounced, so the text alone carries the meaning.
        Icon(n3_2.b(), contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.error)
        Text(tr("Annuler", "Cancel"), color = answerText, fontSize = 12.5.sp, fontWeight = FontWeight.Medium)
    }
}

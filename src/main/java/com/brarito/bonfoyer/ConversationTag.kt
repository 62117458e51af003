/*
 * Draws a short label on a rounded, tinted pill. The caller chooses both the pill colour and the
 * text colour, so each kind of tag brings its own pair.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A small label on a tinted pill under a conversation row (for example "En attente"). */
@Composable
internal fun ConversationTag(text: String, background: Color, color: Color) {
    // background is applied before padding, so the tinted 8 dp rounded shape covers the padding as
    // well as the text.
    Text(
        text,
        Modifier.background(background, RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 2.dp),
        color = color,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

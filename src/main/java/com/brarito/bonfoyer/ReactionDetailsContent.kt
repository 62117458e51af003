/*
 * Draws a single row of the reaction details: a round placeholder avatar, a fixed label and hint
 * for the current user, and the reaction at the end. It receives only the reaction string, so it
 * always describes the user's own reaction. Removing the reaction is handled by the clickable
 * surface that wraps this row in `ReactionDetailsSheet`.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ReactionDetailsContent(reaction: String) {
    Row(
        Modifier.padding(13.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // `clip` comes before `background`, so the 42 dp fill is painted inside the circle rather
        // than as a square.
        Box(
            Modifier.size(42.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.Center
        ) {
            // The icon has a null content description because the label text beside it already
            // names the user.
            Icon(Icons.Filled.Person, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }
        // The weighted column takes the width left over by the avatar and the emoji, which pushes
        // the reaction text to the row's end.
        Column(Modifier.weight(1f)) {
            Text(tr("Toi", "You"), fontWeight = FontWeight.SemiBold)
            Text(tr("Appuie pour retirer ta réaction", "Tap to remove your reaction"), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
        Text(reaction, fontSize = 20.sp)
    }
}

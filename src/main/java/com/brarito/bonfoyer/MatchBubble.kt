/*
 * Draws one match of the Messages strip as a single composable that keeps no state of its own
 * beyond the remembered interaction source. The caller decides whether the match is pinned and
 * what a tap or long press does. The photo, ring and pin are stacked in an inner Box, and the name
 * sits under them in the same 72 dp column.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

/**
 * One match of the Messages strip: the round photo in a ring and the first name under it, with a
 * pin mark on a pinned match. A tap opens the match, a long press selects it for its sheet.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun MatchBubble(profile: Profile, pinned: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    // The interaction source is remembered so it survives recomposition, and the null indication
    // means no ripple is drawn. pressScale is chained after the clickable, so it applies to the
    // whole column, photo and name alike.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.width(72.dp)
            .combinedClickable(remember { MutableInteractionSource() }, null, onLongClick = onLongClick, onClick = onClick)
            .pressScale(),
    ) {
        Box {
            // The order of clip, border, padding and clip matters. The 2.5 dp ring is drawn inside
            // the 64 dp circle, and the 3 dp padding shrinks the photo to a 58 dp circle, which
            // leaves a 0.5 dp gap inside the ring. Without the second clip, the cropped photo
            // would fill a square.
            Box(
                Modifier.size(64.dp).clip(CircleShape).border(2.5.dp, MaterialTheme.colorScheme.primary, CircleShape)
                    .padding(3.dp).clip(CircleShape),
            ) {
                AsyncImage(profile.photo, profile.name, Modifier.fillMaxSize(), ContentScale.Crop)
            }
            if (pinned) {
                // The outer Box takes the 64 dp size of the photo circle, so TopEnd puts the pin
                // over the ring's corner. The surface-coloured disc of 20 dp, less 3 dp of padding
                // on each side, leaves a 14 dp glyph.
                Icon(
                    Icons.Rounded.PushPin, tr("Épinglé", "Pinned"),
                    Modifier.align(Alignment.TopEnd).size(20.dp).background(MaterialTheme.colorScheme.surface, CircleShape).padding(3.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        // A single line inside the fixed 72 dp width keeps every bubble the same height, so the
        // strip's bubbles line up whatever the name length.
        Text(publicFirstName(profile.name), fontSize = 11.5.sp, maxLines = 1, modifier = Modifier.padding(top = 4.dp))
    }
}

/*
 * Renders one tile of a horizontally scrolled list of new members: the instance holds the whole
 * profile list and a tap callback, and each call to invoke draws the profile at the given index.
 * The tile is a narrow clickable column with a ringed circular avatar above a single-line first
 * name. The avatar shows the member's photo when one is set and a generic person icon otherwise.
 * Tapping anywhere on the tile passes that tile's profile to onProfile.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.TileGreen

/**
 * Holds the shared list and callback once, so each lazy item only needs to supply its index.
 */
class NewMembersRowItem(
    private val items: List<Profile>,
    private val onProfile: (Profile) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie in 0 until items.size, so the lazy list's item count has to match
        // items.size or this throws.
        val p = items[index]
        // remember is keyed on both onProfile and p, so the click lambda is rebuilt only when
        // either changes. clip comes before clickable so the ripple stays inside the rounded
        // corners.
        Column(
            modifier = Modifier
                .width(64.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable(
                    onClick = remember(onProfile, p) {
                        { onProfile(p) }
                    }
                )
                .padding(vertical = 2.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Order matters here: the border draws the 1.5dp green ring at the full 52dp, padding
            // then insets by 2.5dp, and the clip after it makes the background and photo fill a
            // 47dp inner circle, leaving a gap inside the ring.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .border(1.5.dp, TileGreen, CircleShape)
                    .padding(2.5.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceContainerHighest),
                contentAlignment = Alignment.Center
            ) {
                // An empty or whitespace-only photo string counts as no photo and shows the
                // placeholder.
                if (p.photo.isNotBlank()) {
                    // Crop fills the circle without distortion, and the member's name serves as
                    // the image description.
                    AsyncImage(
                        p.photo,
                        p.name,
                        Modifier.fillMaxSize(),
                        ContentScale.Crop
                    )
                } else {
                    // Placeholder shown when the member has no photo
                    Icon(
                        Icons.Filled.Person,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            // The name from publicFirstName is kept to one ellipsized line so it fits within the
            // 64dp tile width.
            Text(
                text = publicFirstName(p.name),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

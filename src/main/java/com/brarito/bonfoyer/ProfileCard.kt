/*
 * A member's card in the Discover grid and the profile lists: the main photo with the name, age,
 * city and verified badge over it, a menu button, and a bottom row with the favourite star, the
 * like heart and, when allowed, the write button. Tapping the photo opens the profile.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerGold

/**
 * Only onFavorite and onOpen are required; the menu, write and like buttons are drawn only when
 * their callbacks are non-null, so a caller hides one by passing null.
 */
@Composable
internal fun ProfileCard(
    profile: Profile,
    isFavorite: Boolean,
    onFavorite: () -> Unit,
    onOpen: () -> Unit,
    modifier: Modifier = Modifier,
    photoHeight: Dp = 420.dp,
    isDiscover: Boolean = false,
    isPremium: Boolean = false,
    isLiked: Boolean = false,
    onGoPremium: () -> Unit = {},
    tutorialTag: String? = null,
    onLike: (() -> Unit)? = null,
    onMenuClick: (() -> Unit)? = null,
    onWrite: (() -> Unit)? = null,
    enablePhotoSlider: Boolean = false,
) {
    // One shape serves as both the card outline and the photo clip, so the photo's top corners
    // follow the card's 22 dp rounding.
    val shape = RoundedCornerShape(22.dp)
    // Width fills the parent up to 560 dp; the test tag is added only when tutorialTag is set.
    Surface(
        modifier = modifier.fillMaxWidth().widthIn(max = 560.dp).let { if (tutorialTag != null) it.testTag(tutorialTag) else it },
        shape = shape,
        color = proCardColor(),
        border = faintCardBorder(),
        shadowElevation = softCardShadow(),
    ) {
        Column {
            // heightIn caps the fixed height that follows it: in Discover the photo is 360 dp
            // unless photoHeight is lower (photoHeight 300 gives 300 dp), and elsewhere it is
            // photoHeight. clip comes before clickable, so the press ripple stays inside the
            // rounded corners.
            Box(Modifier.fillMaxWidth().heightIn(max = photoHeight).height(if (isDiscover) 360.dp else photoHeight).clip(shape).clickable(onClick = onOpen)) {
                // A blank photo string becomes null, so the image is given no model instead of an
                // empty path; Crop fills the box and trims the overflow.
                AsyncImage(
                    model = profile.photo.ifBlank { null },
                    contentDescription = profile.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // The overlay stays transparent down to 55% of the height, then darkens to 55%
                // black at the bottom so the white name and city stay readable on light photos.
                Box(
                    Modifier.fillMaxSize().background(
                        Brush.verticalGradient(0.55f to Color.Transparent, 1f to Color.Black.copy(alpha = 0.55f)),
                    ),
                )
                if (onMenuClick != null) {
                    // The button takes its own taps, so opening the menu does not also open the
                    // profile through the photo's clickable.
                    IconButton(onClick = onMenuClick, modifier = Modifier.align(Alignment.TopEnd).pressScale()) {
                        Icon(Icons.Rounded.MoreVert, contentDescription = tr("Plus d’options", "More options"), tint = Color.White)
                    }
                }
                Column(Modifier.align(Alignment.BottomStart).padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Name and age stay on one line and end in an ellipsis when too long.
                        Text(
                            "${profile.name}, ${profile.age}",
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        if (profile.verified) {
                            Icon(Icons.Rounded.Verified, contentDescription = tr("Profil vérifié", "Verified profile"), tint = FoyerGold, modifier = Modifier.size(20.dp))
                        }
                    }
                    // Blank parts are dropped before joining, so the dot appears only between two
                    // values: city Paris with a blank profession gives just Paris, and both blank
                    // give an empty line.
                    Text(
                        listOf(profile.city, profile.profession).filter { it.isNotBlank() }.joinToString(" · "),
                        color = Color.White.copy(alpha = 0.9f),
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The button only forwards onFavorite; the icon it shows comes from
                // ProfileFavoriteIconLambda(isFavorite).
                IconButton(onClick = onFavorite, modifier = Modifier.pressScale()) { ProfileFavoriteIconLambda(isFavorite)() }
                // The spacer pushes the write and like buttons to the right, leaving the star on
                // the left.
                Spacer(Modifier.weight(1f))
                if (onWrite != null) {
                    IconButton(onClick = onWrite, modifier = Modifier.pressScale()) {
                        Icon(Icons.AutoMirrored.Rounded.Send, contentDescription = tr("Écrire", "Write"))
                    }
                }
                if (onLike != null) {
                    IconButton(onClick = onLike, modifier = Modifier.pressScale()) {
                        // A liked heart uses a fixed red tint, otherwise the current
                        // LocalContentColor; the label switches between Like and Unlike so
                        // accessibility services announce the action a tap will take.
                        AnimatedLikeIcon(
                            liked = isLiked,
                            label = if (isLiked) tr("Retirer le j’aime", "Unlike") else tr("J’aime", "Like"),
                            tint = if (isLiked) Color(0xFFE5484D) else androidx.compose.material3.LocalContentColor.current,
                        )
                    }
                }
            }
        }
    }
}

/*
 * Renders one compatibility card. The top row holds a round photo ringed by a coral arc sized to
 * the score, a block with name, age, location and profession, and the percentage. A row of actions
 * follows only when the card is expanded. Every tap hands the same profile back through a
 * callback, so the caller owns the like, match, hide and navigation state and this code only reads
 * the flags it is given. English wording is chosen in two ways: the en flag for location,
 * profession and "View profile", and tr for the other labels.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChatBubble
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.data.professionLabel
import com.brarito.bonfoyer.ui.theme.DarkProChipBorder
import com.brarito.bonfoyer.ui.theme.FoyerCoralDeep
import com.brarito.bonfoyer.ui.theme.FoyerGreen

@Composable
internal fun CompatibilityScreenContent(
    expanded: Boolean,
    score: Int,
    reasons: List<MatchReason>,
    moreReasons: List<MatchReason>,
    profile: Profile,
    onProfile: (Profile) -> Unit,
    liked: Boolean,
    onLike: ((Profile) -> Unit)?,
    onWrite: ((Profile) -> Unit)?,
    matched: Boolean,
    hideWithUndo: (Profile) -> Unit,
    darkCompat: Boolean,
    softChip: Color
) {
    val colors = MaterialTheme.colorScheme
    val lang = LocalAppLanguage.current
    // en is true only for the exact string "English"; any other value gives the French labels for
    // location, profession and the profile button.
    val en = lang == "English"
    Column(
        Modifier.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Photo ronde cliquable, entourée de l'anneau de score s'il y en a un.
            Box(Modifier.clip(CircleShape).clickable { onProfile(profile) }, contentAlignment = Alignment.Center) {
                AsyncImage(
                    model = profile.photo,
                    contentDescription = profile.name,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(52.dp).clip(CircleShape)
                )
                // The ring is drawn only for a positive score, and the percentage text below uses
                // the same test, so a score of 0 leaves a bare photo. The Canvas comes after the
                // image in the Box, so the arc is painted over it.
                if (score > 0) Canvas(Modifier.size(60.dp)) {
                    // The arc starts at -90°, which is the top of the circle, and runs clockwise
                    // in proportion to the score. For example, a score of 75 gives 360 × 75 / 100
                    // = 270°, a three-quarter ring. 360f is a float, so the division keeps
                    // fractions instead of rounding as an integer would.
                    drawArc(
                        color = FoyerCoralDeep,
                        startAngle = -90f,
                        sweepAngle = 360f * score / 100f,
                        useCenter = false,
                        style = Stroke(width = 2.dp.toPx())
                    )
                }
            }
            // Nom, âge, lieu et métier.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight with fill = false lets the name take only the width it needs but
                    // shrink when space is short. With maxLines = 1 a long name gives way instead
                    // of pushing the verified badge out of the row.
                    Text(
                        "${profile.name}, ${ageLabel(profile.age)}",
                        Modifier.weight(1f, fill = false),
                        fontWeight = FontWeight.Medium,
                        fontSize = 17.sp,
                        lineHeight = 20.sp,
                        maxLines = 1
                    )
                    if (profile.verified) VerifiedBadge(size = 16.dp)
                }
                // Location and profession share one line and are cut to a single line. The
                // profession label also depends on the profile's gender.
                Text(
                    "${locationLabel(profile, en)} · ${professionLabel(profile.profession, profile.gender, en)}",
                    color = colors.onSurfaceVariant, fontSize = 13.sp, maxLines = 1
                )
            }
            if (score > 0) {
                // The no-break space keeps the number and the percent sign together, so "85 %"
                // never splits across lines.
                Text(
                    "${score}\u00A0%",
                    color = colors.primary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Light
                )
            }
        }
        // Actions affichées seulement quand la carte est dépliée.
        if (expanded) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A matched profile gets a static badge with no onClick in place of the like
                // button, so it can no longer be liked from here. The badge uses the same soft
                // palette as the liked state.
                if (matched) {
                    Surface(
                        modifier = Modifier.heightIn(min = 38.dp),
                        shape = androidx.compose.foundation.shape.CircleShape,
                        color = if (darkCompat) Color(0xFF4A2724) else Color(0xFFFBE6E3),
                        contentColor = if (darkCompat) Color(0xFFF2A79E) else Color(0xFFC84B3E)
                    ) { Box(contentAlignment = Alignment.Center) { Text(tr("Parfaite compatibilité", "Perfect compatibility"), fontSize = 13.sp, fontWeight = FontWeight.Medium) } }
                } else {
                    // onLike is nullable. When it is null the button still shows and animates on
                    // press, but a tap does nothing. The liked flag only switches the colours,
                    // icon and label; the caller decides what a second tap does.
                    Surface(
                        onClick = { onLike?.invoke(profile) },
                        modifier = Modifier.heightIn(min = 38.dp).pressScale(),
                        shape = androidx.compose.foundation.shape.CircleShape,
                        color = if (liked) (if (darkCompat) Color(0xFF4A2724) else Color(0xFFFBE6E3)) else FoyerCoralDeep,
                        contentColor = if (liked) (if (darkCompat) Color(0xFFF2A79E) else Color(0xFFC84B3E)) else Color.Unspecified
                    ) {
                        Row(Modifier.padding(horizontal = 14.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                            Icon(if (liked) ProfileSymbol.Heart else ProfileSymbol.HeartOutline, null, modifier = Modifier.size(16.dp))
                            Text(if (liked) tr("Aimé ✓", "Liked ✓") else tr("J’aime", "Like"), fontSize = 13.5.sp, fontWeight = FontWeight.Medium, softWrap = false, maxLines = 1)
                        }
                    }
                }
                // The Write button needs both a match and a non-null onWrite. The null check
                // smart-casts onWrite, so it can be called directly. In every other case the slot
                // shows "View profile", which opens the profile just like tapping the photo.
                if (matched && onWrite != null) {
                    Surface(
                        onClick = { onWrite(profile) },
                        modifier = Modifier.heightIn(min = 38.dp).pressScale(),
                        shape = androidx.compose.foundation.shape.CircleShape,
                        color = FoyerGreen,
                        contentColor = Color.Unspecified
                    ) { Box(contentAlignment = Alignment.Center) { Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) { Icon(Icons.Rounded.ChatBubble, null, modifier = Modifier.size(18.dp)); Text(tr("Écrire", "Write"), fontSize = 13.sp) } } }
                } else {
                    Surface(
                        onClick = { onProfile(profile) },
                        modifier = Modifier.heightIn(min = 38.dp).pressScale(),
                        shape = androidx.compose.foundation.shape.CircleShape,
                        color = softChip,
                        contentColor = colors.onSurface,
                        border = if (darkCompat) BorderStroke(1.dp, DarkProChipBorder) else null
                    ) { Box(contentAlignment = Alignment.Center) { Text(if (en) "View profile" else "Voir le profil", fontSize = 13.sp) } }
                }
                // The weighted Spacer takes all remaining width, which pushes the hide button to
                // the far right of the row.
                Spacer(Modifier.weight(1f))
                // Hiding is handed entirely to hideWithUndo, so any undo is the caller's job. The
                // icon's description is the only accessible label for this button.
                IconButton(
                    onClick = { hideWithUndo(profile) },
                    modifier = Modifier.size(38.dp)
                ) {
                    Icon(
                        Icons.Rounded.VisibilityOff,
                        tr("Masquer ce profil", "Hide this profile"),
                        modifier = Modifier.size(18.dp),
                        tint = if (darkCompat) Color(0xFFD0D4D8) else colors.onSurfaceVariant
                    )
                }
            }
        }
    }
}

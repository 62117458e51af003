/*
 * Renders the top of the profile screen: a completion ring around a tappable avatar, the name and
 * age, a member-since line, a copyable member ID, status badges and a preview button. All data is
 * read from the NativeStore, plus the completion percentage and approval flag passed in by the
 * caller. Nothing here changes the store. Taps are sent out through onSection with the keys
 * "photos" and "preview". Which badges appear depends on how approved, completion and the store's
 * verification fields combine.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerDarkGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerDarkOnGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk
import com.brarito.bonfoyer.ui.theme.FoyerGoldSoft

/**
 * completion is read as a percentage. It sets the ring's sweep and the badge thresholds at 100,
 * while approved controls the avatar check mark and suppresses the verification-status badges.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProfileOverviewContent(
    store: NativeStore,
    scheme: ColorScheme,
    onSection: (String) -> Unit,
    completion: Int,
    approved: Boolean
) {
    Column(
        modifier = Modifier.padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(contentAlignment = Alignment.Center) {
            Canvas(
                modifier = Modifier.size(100.dp)
            ) {
                // A stroke is centred on its path, so a 3dp stroke reaches 1.5dp outward.
                // Insetting the arc by 2dp keeps the whole ring inside the 100dp canvas.
                val strokeWidth = 3.dp.toPx()
                val ringPadding = 2.dp.toPx()
                // The full grey track is drawn first so the progress arc paints over it.
                drawArc(
                    color = scheme.outlineVariant,
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = Offset(ringPadding, ringPadding),
                    size = Size(size.width - ringPadding * 2, size.height - ringPadding * 2),
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                )
                // Compose measures angles clockwise from 3 o'clock, so -90 starts at 12 o'clock.
                // Dividing by 100f forces float math: completion 75 gives 0.75 × 360 = 270
                // degrees, ending at 9 o'clock, whereas integer 75/100 would be 0.
                drawArc(
                    color = scheme.primary,
                    startAngle = -90f,
                    sweepAngle = 360f * (completion / 100f),
                    useCenter = false,
                    topLeft = Offset(ringPadding, ringPadding),
                    size = Size(size.width - ringPadding * 2, size.height - ringPadding * 2),
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                )
            }
            // The 88dp avatar sits centred in the 100dp canvas, leaving 6dp per side for the ring
            // and its gap. Tapping it opens the "photos" section.
            Surface(
                onClick = { onSection("photos") },
                shape = CircleShape,
                color = scheme.primary,
                modifier = Modifier.size(88.dp).clip(CircleShape).pressScale()
            ) {
                ProfileOverviewPhoto(store, scheme)
            }
            // Modifier order builds the badge. The first clip and background fill the 26dp circle
            // with the surface colour. padding(2dp) shrinks the inner area to 22dp, which the
            // second clip and background paint primary, leaving a 2dp surface-coloured rim that
            // separates the badge from the avatar.
            if (approved) {
                // Small verified badge overlapping the bottom-end of the avatar
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .offset((-2).dp, (-2).dp)
                        .size(26.dp)
                        .clip(CircleShape)
                        .background(scheme.surface)
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(scheme.primary)
                ) {
                    Icon(
                        Icons.Filled.Check,
                        contentDescription = tr("Vérifié", "Verified"),
                        modifier = Modifier.size(15.dp),
                        tint = scheme.onPrimary
                    )
                }
            }
        }
        Spacer(Modifier.height(4.dp))
        // userAge is a string, so blank or non-numeric values such as "" or "abc" give null, and
        // only the first name is shown. "29" yields "Name, " followed by ageLabel(29).
        val age = store.userAge.toIntOrNull()
        Text(
            text = if (age != null) "${publicFirstName(store.userName)}, ${ageLabel(age)}" else publicFirstName(store.userName),
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        if (!store.memberId.isBlank()) {
            // A CompositionLocal can only be read during composition, so the clipboard is captured
            // here for use inside the click lambda.
            val clipboard = LocalClipboardManager.current
            val copiedMessage = tr("Identifiant copié", "ID copied")
            // The 48dp minimum height gives a usable touch target. clip comes before clickable so
            // the ripple is pill-shaped, and padding comes after it so the padded area is part of
            // the tap target.
            Row(
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .clip(RoundedCornerShape(50))
                    .clickable {
                        // The raw memberId is copied, without the "ID " prefix shown in the label.
                        clipboard.setText(AnnotatedString(store.memberId))
                        AppFeedback.show(copiedMessage)
                    }
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "ID ${store.memberId}",
                    color = scheme.onSurfaceVariant,
                    fontSize = 12.5.sp,
                    fontWeight = FontWeight.Medium
                )
                // No content description, because the ID text beside the icon already carries the
                // meaning.
                Icon(
                    Icons.Filled.ContentCopy,
                    contentDescription = null,
                    modifier = Modifier.size(13.dp),
                    tint = scheme.onSurfaceVariant
                )
            }
        }
        FlowRow(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Dark mode is inferred from the applied scheme's background luminance rather than a
            // system setting, so the gold tones match whatever theme is actually in use.
            val darkMode = scheme.background.luminance() < 0.5f
            val softContainer = if (darkMode) FoyerDarkGoldContainer else FoyerGoldSoft
            val onSoftContainer = if (darkMode) FoyerDarkOnGoldContainer else FoyerGoldInk
            // One slot for approval or completeness: approved wins, and "complete" shows only when
            // not approved and completion is at least 100.
            if (approved) {
                ProfileBadge(
                    text = tr("✓ Profil vérifié", "✓ Verified profile"),
                    containerColor = scheme.primary,
                    contentColor = scheme.onPrimary
                )
            } else if (completion >= 100) {
                ProfileBadge(
                    text = tr("✓ Profil complet", "✓ Complete profile"),
                    containerColor = scheme.primaryContainer,
                    contentColor = scheme.onPrimaryContainer
                )
            }
            // This badge is independent of approval, so an approved profile at 80% shows both
            // "Verified profile" and "To complete".
            if (completion < 100) {
                ProfileBadge(
                    text = tr("À compléter", "To complete"),
                    containerColor = softContainer,
                    contentColor = onSoftContainer
                )
            }
            // Rejected takes precedence over requested, and neither shows once approved. For
            // example, a not-approved profile with status "rejected" and verificationRequested
            // true shows only the rejection badge.
            if (!approved && store.verificationStatus == "rejected") {
                ProfileBadge(
                    text = tr("Vérification refusée", "Verification rejected"),
                    containerColor = scheme.errorContainer,
                    contentColor = scheme.onErrorContainer
                )
            } else if (!approved && store.verificationRequested) {
                ProfileBadge(
                    text = tr("⏳ Vérification en cours", "⏳ Verification in progress"),
                    containerColor = softContainer,
                    contentColor = onSoftContainer
                )
            }
        }
        // The full-width pill opens the "preview" section, and the caption below explains what the
        // preview shows.
        OutlinedButton(
            onClick = { onSection("preview") },
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .pressScale(),
            shape = RoundedCornerShape(50),
            border = BorderStroke(1.5.dp, scheme.primary)
        ) {
            Text(tr("Aperçu de mon profil", "Preview my profile"))
        }
        Text(
            tr("Comment les autres membres te voient", "How other members see you"),
            color = scheme.onSurfaceVariant,
            fontSize = 12.5.sp
        )
    }
}

/*
 * Builds the profile overview list: four section rows, then a verification row when the profile is
 * not approved. Each row gets its label, hint and status text from BonFoyerAppKt.tr, which is
 * passed a French and an English string. The hints come from sectionHints, looked up by the same
 * id strings used in sectionEntries. Taps never change anything locally: each row only calls
 * onSection with its id ("identity", "life", "preferences", "photos" or "verification"). The click
 * lambdas are kept between passes and rebuilt only when what they capture changes.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material.icons.rounded.VerifiedUser
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.TileBlue
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGold
import com.brarito.bonfoyer.ui.theme.TileGreen
import com.brarito.bonfoyer.ui.theme.TileMint

/**
 * The four done flags and photoCount choose each section row's hint and status. approved alone
 * decides whether the verification row appears, and store is read only for that row.
 */
@Composable
internal fun ProfileOverviewSections(
    identityDone: Boolean,
    lifeDone: Boolean,
    preferencesDone: Boolean,
    photosDone: Boolean,
    photoCount: Int,
    approved: Boolean,
    scheme: ColorScheme,
    store: NativeStore,
    onSection: (String) -> Unit,
) {
    Column {
        // Row order is fixed here. Each id must match a key in sectionHints and a branch of the
        // iconTint when, or the row loses its hint or falls to the default tint.
        val sectionEntries = listOf(
            ProfileSectionEntry(id = "identity", label = tr("Identité", "Identity"), icon = Icons.Rounded.Person, done = identityDone),
            ProfileSectionEntry(id = "life", label = tr("Projet de vie", "Life project"), icon = Icons.Rounded.Favorite, done = lifeDone),
            ProfileSectionEntry(id = "preferences", label = tr("Préférences", "Preferences"), icon = Icons.Rounded.Tune, done = preferencesDone),
            ProfileSectionEntry(id = "photos", label = tr("Photos", "Photos"), icon = Icons.Rounded.PhotoCamera, done = photosDone),
        )
        val identityHint = tr("Prénom, ville, métier, présentation", "Name, city, job, introduction")
        val lifeHint = tr("Mariage, enfants, lieu de vie", "Marriage, children, where to live")
        val preferencesHint = tr("Âge, au pays ou en diaspora", "Age, at home or diaspora")
        // Only a photoCount of exactly 0 asks for a main photo; any other count, negative
        // included, gets the outfit tip.
        val photosHint = if (photoCount == 0) {
            tr("Ajoute ta photo principale", "Add your main photo")
        } else {
            tr("Astuce : une photo en pied, souriante, dans ta tenue préférée", "Tip: a full-length, smiling photo in your favourite outfit")
        }
        val sectionHints = mapOf(
            "identity" to identityHint,
            "life" to lifeHint,
            "preferences" to preferencesHint,
            "photos" to photosHint,
        )
        sectionEntries.forEachIndexed { index, entry ->
            // Index 0 skips the divider, so with four entries it is drawn three times, once
            // between each pair of rows.
            if (index > 0) HorizontalDivider(color = scheme.outlineVariant.copy(alpha = 0.45f))
            // Unfinished sections always show their hint. A finished photos section keeps the tip
            // only for 1 to 4 photos. Example: photosDone true with photoCount 3 shows the tip,
            // while photoCount 5 gives null. photosDone false with photoCount 0 shows "Add your
            // main photo".
            val customHint = if (!entry.done) {
                sectionHints[entry.id]
            } else if (entry.id == "photos" && photoCount in 1..4) {
                sectionHints["photos"]
            } else {
                null
            }
            // Any id outside the first three falls to coral, which here is only photos.
            val iconTint = when (entry.id) {
                "identity" -> TileGreen
                "life" -> TileMint
                "preferences" -> TileBlue
                else -> TileCoral
            }
            // A finished section passes a null status, so only unfinished rows carry "To
            // complete".
            val status = if (entry.done) null else tr("À compléter", "To complete")
            val onClick = remember(onSection, entry) { { onSection(entry.id) } }
            ProfileOverviewRow(entry.icon, iconTint, entry.label, customHint, status, false, onClick)
        }
        // The divider comes first, so the verification row follows the last section row with the
        // same spacing as the others.
        if (!approved) {
            HorizontalDivider(color = scheme.outlineVariant.copy(alpha = 0.45f))
            val subtitle: String? = if (store.verificationStatus == "rejected") {
                tr("Consulte le motif", "See the reason")
            } else if (store.verificationSelfiePresent) {
                null
            } else {
                tr("Selfie privé, jamais montré", "Private selfie, never shown")
            }
            // Checked in the same order as the subtitle, so a rejected status shows "Rejected"
            // even when verificationRequested is also true.
            val status = if (store.verificationStatus == "rejected") {
                tr("Refusée", "Rejected")
            } else if (store.verificationRequested) {
                tr("En attente", "Pending")
            } else {
                tr("À faire", "To do")
            }
            // Only the rejected case marks the row as a warning.
            val warning = store.verificationStatus == "rejected"
            val onClick = remember(onSection) { { onSection("verification") } }
            ProfileOverviewRow(Icons.Rounded.VerifiedUser, TileGold, tr("Vérification", "Verification"), subtitle, status, warning, onClick)
        }
    }
}

/** One overview row: icon tile, label and hint, the status text (red when warning) and a chevron. */
@Composable
internal fun ProfileOverviewRow(
    icon: ImageVector,
    tint: Color,
    label: String,
    hint: String?,
    status: String?,
    warning: Boolean,
    onClick: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconTile(icon, tint)
        Column(Modifier.weight(1f)) {
            Text(label, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (hint != null) {
                Text(hint, color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp)
            }
        }
        if (status != null) {
            val scheme = androidx.compose.material3.MaterialTheme.colorScheme
            Text(status, color = if (warning) scheme.error else scheme.primary, fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
        }
        Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null, tint = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

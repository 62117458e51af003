/*
 * Draws the profile summary card. It shows a circular avatar with the user's photo or initials and
 * the public first name. While the profile is incomplete, it also shows a completion bar and one
 * button pointing to the next step. All data is read from NativeStore during composition, and the
 * card keeps no state of its own. The button does not navigate by itself: it passes a section key
 * ("photos", "verification" or whatever firstIncompleteProfileSection returns) to
 * onOpenProfileSection. A tap on the header row calls onOpenProfile.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * completion is a percentage. At 100 or above, the progress block and action button are left out,
 * so a finished profile shows only the header row.
 */
@Composable
internal fun SpaceIdentityCard(store: NativeStore, completion: Int, onOpenProfileSection: (String) -> Unit, onOpenProfile: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The header row holds the avatar, the name column and a trailing chevron, 14dp apart,
            // clipped to rounded corners; a tap on it opens My profile.
            Row(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).clickable(onClick = onOpenProfile),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 56dp circle is filled with the primary color. Its clip applies to the photo
                // and to the initials alike, so a rectangular image is cut to a circle.
                Box(
                    Modifier.size(56.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary),
                    contentAlignment = Alignment.Center
                ) {
                    // Photo when one is set, otherwise the user's initials
                    if (store.userPhotoUri.isNotBlank()) {
                        // The photo fills the whole box, so the circle clip above gives it its
                        // round shape.
                        ProfilePhoto(store, Modifier.fillMaxSize())
                    } else {
                        // The initials are drawn in onPrimary so they contrast with the primary
                        // fill behind them.
                        Text(
                            initialsOf(store.userName),
                            color = MaterialTheme.colorScheme.onPrimary,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // weight(1f) gives the name column all the width left after the avatar and
                // chevron, which keeps the chevron at the right edge.
                Column(Modifier.weight(1f)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.CenterVertically) {
                        // A blank result from publicFirstName falls back to the localized "My
                        // profile" label. fill = false lets a long name take space without
                        // stretching a short one.
                        Text(
                            publicFirstName(store.userName).ifBlank { tr("Mon profil", "My profile") },
                            Modifier.weight(1f, fill = false),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp
                        )
                    }
                }
                // The chevron is decorative, so it has no content description. AutoMirrored flips
                // it in right-to-left layouts.
                Icon(
                    Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // The test is strictly below 100: at exactly 100, the label, the bar and the button
            // all disappear.
            if (completion < 100) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        tr("Profil complété", "Profile completed"),
                        Modifier.weight(1f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The raw integer is shown with a space before the percent sign, so 65 is
                    // shown as "65 %".
                    Text(
                        "$completion %",
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The lambda turns the percentage into the 0..1 fraction the indicator expects: 65
                // becomes 0.65. A zero gap and an empty stop indicator draw one continuous bar,
                // and CircleShape rounds its ends.
                LinearProgressIndicator(
                    progress = { completion / 100f },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(CircleShape),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.primaryContainer,
                    gapSize = 0.dp,
                    drawStopIndicator = {}
                )
                // Next suggested step: photo first, then verification, then the first incomplete section
                val (actionIcon, actionLabel, actionSection) = when {
                    // The photo check comes first, so a user with no photo is sent to "photos"
                    // even if also unverified.
                    store.userPhotoUri.isBlank() -> Triple(
                        Icons.Filled.AddAPhoto,
                        tr("Ajoute ta photo pour être plus visible", "Add your photo to be more visible"),
                        "photos"
                    )
                    // This case is reached only when a photo exists. A missing verification selfie
                    // then leads to "verification".
                    !store.verificationSelfiePresent -> Triple(
                        Icons.Filled.Verified,
                        tr("Fais vérifier ton profil", "Get your profile verified"),
                        "verification"
                    )
                    else -> Triple(
                        Icons.Filled.Edit,
                        tr("Compléter mon profil", "Complete my profile"),
                        firstIncompleteProfileSection(store)
                    )
                }
                // The click only forwards the chosen section key, so the caller decides where it
                // leads.
                OutlinedButton(
                    onClick = { onOpenProfileSection(actionSection) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 46.dp)
                        .pressScale(),
                    shape = CircleShape,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
                ) {
                    // The icon has no description because the label beside it already names the
                    // action.
                    Icon(actionIcon, contentDescription = null, modifier = Modifier.size(18.dp))
                    Spacer(Modifier.width(8.dp))
                    Text(actionLabel)
                }
            }
        }
    }
}

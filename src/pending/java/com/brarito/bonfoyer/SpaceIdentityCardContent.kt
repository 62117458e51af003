/*
 * Renders the space's identity card: an avatar (photo or initials), the user's public first name,
 * and, while the profile is unfinished, a completion bar with one button suggesting the next step.
 * Every value is read from the store at composition time, and the class keeps no state of its own.
 * The `completion` value is treated as a percentage: 75 gives a bar at 0.75 and the label "75 %".
 * Clicking the button passes a section key to `onOpenProfileSection`, so the caller handles
 * navigation. The card only suggests the next missing step.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Carte d'identité de l'espace : identité + complétion de profil.
 */
internal class SpaceIdentityCardContent(
    private val completion: Int,
    private val store: NativeStore,
    private val onOpenProfileSection: (String) -> Unit,
) {
    /**
     * Declared as an operator so the host can call the instance like a composable function, as
     * `content(scope)`.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Header row with the avatar, a title column that takes the remaining width, and a
            // trailing icon.
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // 56 dp avatar clipped to a shape; the photo fills it whenever a URI is set.
                Box(
                    modifier = Modifier.size(56.dp).clip(A.e_2.a).background(M.k0_2.a.current.a),
                    contentAlignment = Alignment.Center,
                ) {
                    // An empty or whitespace-only URI counts as no photo, so the initials are
                    // shown instead.
                    if (!store.userPhotoUri.isBlank()) {
                        ProfilePhoto(
                            store,
                            Modifier.fillMaxSize(),
                            true
                        )
                    } else {
                        // Initials come from the full user name, not from the public first name
                        // used for the title.
                        Text(
                            text = initialsOf(store.userName),
                            color = M.k0_2.a.current.b,
                            fontSize = 22.sp,
                            fontWeight = P0.z_2.n
                        )
                    }
                }
                // `weight(1f)` gives this column all the width left by the avatar and the icon, so
                // a long name cannot push the icon out of the row.
                Column(
                    modifier = Modifier.weight(1f),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                    ) {
                        val firstName = publicFirstName(store.userName)
                        // When no public first name can be derived, a fixed bilingual label is
                        // shown so the title is never empty.
                        val title = if (firstName.isBlank()) tr("Mon profil", "My profile") else firstName
                        // `fill = false` lets the text shrink to its own width while still being
                        // capped by the space left in the row.
                        Text(
                            text = title,
                            modifier = Modifier.weight(1f, fill = false),
                            fontSize = 18.sp,
                            fontWeight = P0.z_2.n,
                            lineHeight = 21.sp
                        )
                    }
                }
                // The icon is decorative, and its null content description keeps it out of
                // accessibility announcements.
                Icon(
                    imageVector = D2.m3_2.b(),
                    contentDescription = null,
                    tint = M.k0_2.a.current.s
                )
            }
            // The whole completion block is hidden at 100 or above, and any value below 100 shows
            // it.
            if (completion < 100) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = tr("Profil complété", "Profile completed"),
                        modifier = Modifier.weight(1f),
                        fontSize = 13.sp,
                        fontWeight = P0.z_2.l
                    )
                    // Shows the raw integer, so 60 is displayed as "60 %".
                    Text(
                        text = "$completion %",
                        color = M.k0_2.a.current.a,
                        fontSize = 13.sp,
                        fontWeight = P0.z_2.n
                    )
                }
                // Progress is `completion / 100f`, so 60 gives 0.6; a zero gap and an empty stop
                // indicator draw one continuous bar.
                LinearProgressIndicator(
                    progress = { completion / 100f },
                    modifier = Modifier.fillMaxWidth().height(8.dp).clip(A.e_2.a()),
                    color = M.k0_2.a.current.a,
                    trackColor = M.k0_2.a.current.c,
                    gapSize = 0.dp,
                    drawStopIndicator = {}
                )
                // Action de complétion : la photo d'abord, puis la vérification, sinon la
                // première section incomplète du profil.
                val (actionIcon, actionLabel, section) = when {
                    // The first matching case wins, so a missing photo takes priority over
                    // everything else: a user with neither a photo nor a selfie is sent to
                    // "photos".
                    store.userPhotoUri.isBlank() -> Triple(
                        D2.d3.c(),
                        tr("Ajoute ta photo pour être plus visible", "Add your photo to be more visible"),
                        "photos"
                    )
                    // Reached only once a photo exists; when a verification selfie is also
                    // present, the else branch asks the store for the first incomplete section.
                    !getVerificationSelfiePresent(store) -> Triple(
                        E2.b3_2.a(),
                        tr("Fais vérifier ton profil", "Get your profile verified"),
                        "verification"
                    )
                    else -> Triple(
                        D2.x3_2.c(),
                        tr("Compléter mon profil", "Complete my profile"),
                        firstIncompleteProfileSection(store)
                    )
                }
                // The click only forwards the chosen section key, and the card itself does not
                // navigate.
                Button(
                    onClick = { onOpenProfileSection(section) },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 46.dp).pressScale(),
                    shape = A.e_2.a(),
                    border = BorderStroke(1.dp, M.k0_2.a.current.a),
                ) {
                    // Icon and label share the same tint, which also matches the button border.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                    ) {
                        Icon(
                            imageVector = actionIcon,
                            contentDescription = null,
                            tint = M.k0_2.a.current.a
                        )
                        Text(
                            text = actionLabel,
                            color = M.k0_2.a.current.a,
                            fontSize = 14.sp,
                            fontWeight = P0.z_2.n
                        )
                    }
                }
            }
        }
    }
}

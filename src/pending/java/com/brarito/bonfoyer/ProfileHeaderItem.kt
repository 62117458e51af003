/*
 * Builds a profile header for a lazy list: a circular avatar, a title and an explanatory line,
 * stacked and centred with 10dp between them. The title depends only on matched. The explanation
 * switches to the message-request notice only when requestMode is true and matched is false.
 * Values taken from the profile are inserted into both the French and English strings handed to
 * tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import java.util.Locale

class ProfileHeaderItem(
    private val matched: Boolean,
    private val requestMode: Boolean,
    private val profile: Profile
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Column(
            Modifier
                .fillMaxWidth(1f)
                .padding(top = 18.dp),
            Arrangement.spacedBy(10.dp),
            Alignment.CenterHorizontally,
        ) {
            // Avatar framed by a primary ring and a surface gap.
            Box(
                Modifier
                    .size(96.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary)
                    .padding(3.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(3.dp),
                Alignment.TopStart
            ) {
                // The image fills what is left inside the two 3dp paddings, an 84dp circle in the
                // 96dp box (96 − 2×3 − 2×3). It is cropped so it covers the circle without
                // distortion, and the profile name serves as its content description.
                AsyncImage(
                    profile.photo,
                    profile.name,
                    Modifier
                        .fillMaxSize(1f)
                        .clip(CircleShape),
                    ContentScale.Crop,
                )
            }
            Text(
                text = tr(
                    if (matched) "C’est un coup de cœur !" else "Fais bonne impression",
                    if (matched) "It’s a match!" else "Make a good impression"
                ),
                fontSize = 21.sp,
                fontWeight = P0.z_2.n,
                textAlign = TextAlign.Center,
            )
            Text(
                text = when {
                    // For example, requestMode true with matched false shows the request notice,
                    // but once matched is true the intention line appears even in request mode.
                    // Locale.ROOT makes the lowercasing independent of the device locale.
                    requestMode && !matched -> tr("Ton premier message sera envoyé comme demande. ${profile.name} pourra l’accepter ou la refuser.","Your first message will be sent as a request. ${profile.name} can accept or decline it.")
                    else -> tr("Son projet : ${profile.intention.lowercase(Locale.ROOT)}. Lance la conversation avec respect.","Their goal: ${profile.intention.lowercase(Locale.ROOT)}. Start the conversation respectfully.")
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

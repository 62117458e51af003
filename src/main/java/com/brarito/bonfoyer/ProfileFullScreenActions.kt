/*
 * Builds the Like and Message actions for a profile opened full screen. One lookup in
 * ChatDirectory, asking whether a message request to this profile is already awaiting, drives the
 * message button's colours, icon and label together. The like button reflects only the liked flag
 * passed in. Both buttons just forward clicks to the caller's onLike and onMessage, leaving all
 * state changes to it. Under the row, a hint about request limits appears for users who can
 * neither write freely nor are premium.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.HourglassTop
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerCoral

/** Actions J’aime + Message du profil ouvert plein écran, avec la règle des demandes pour les non-premium. */
@Composable
internal fun ProfileFullScreenActions(
    profile: Profile,
    liked: Boolean,
    isPremium: Boolean,
    canWrite: Boolean,
    onLike: () -> Unit,
    onMessage: () -> Unit,
) {
    // This is computed on each composition and shared by the colours, icon and label below, so
    // those three always agree with one another.
    val requestPending = ChatDirectory.requestAwaitingFor(profile.id)
    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 10.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weights 1 and 1.35 split the width left after the 9 dp gap, giving the message
            // button about 57% (1.35 / 2.35) and the like button about 43%.
            OutlinedButton(
                onClick = onLike,
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 52.dp)
                    .pressScale(),
                shape = CircleShape,
            ) {
                // The liked state shows in two places: the animated icon takes the coral accent,
                // and the label switches from J’aime/Like to Aimé/Liked.
                AnimatedLikeIcon(
                    liked,
                    null,
                    tint = if (liked) FoyerCoral else MaterialTheme.colorScheme.primary,
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    if (liked) tr("Aimé", "Liked") else tr("J’aime", "Like"),
                    fontWeight = FontWeight.SemiBold,
                )
            }
            Button(
                onClick = onMessage,
                modifier = Modifier
                    .weight(1.35f)
                    .heightIn(min = 52.dp)
                    .pressScale(),
                shape = CircleShape,
                colors = if (requestPending) {
                    // A pending request replaces the default filled colours with scheme members r
                    // and s, setting this button apart from its normal look, while clicks still go
                    // to onMessage.
                    ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                } else {
                    ButtonDefaults.buttonColors()
                },
            ) {
                Icon(if (requestPending) Icons.Rounded.HourglassTop else Icons.AutoMirrored.Rounded.Send, null)
                Spacer(Modifier.width(6.dp))
                Text(
                    when {
                        // The order of cases matters: a pending request outranks canWrite, so a
                        // user who can write but has a request awaiting still sees Request sent.
                        // maxLines 2 lets the longer labels wrap in the narrower half.
                        requestPending -> tr("Demande envoyée", "Request sent")
                        canWrite -> tr("Écrire", "Write")
                        else -> tr("Envoyer un message", "Send a message")
                    },
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                )
            }
        }
        // Both flags must be false. For example, canWrite=false with isPremium=true hides the
        // hint, and canWrite=true hides it whatever the premium state.
        if (!canWrite && !isPremium) {
            Text(
                tr(
                    "Sans demande si vous vous aimez tous les deux · sinon 3 demandes par jour",
                    "No request needed if you both like each other · otherwise 3 requests a day",
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

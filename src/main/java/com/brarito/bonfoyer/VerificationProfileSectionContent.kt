/*
 * Renders the selfie step of profile setup inside a caller's column. Before a selfie exists, it
 * shows the gesture instructions, a capture button and an error line. Once a selfie exists, it
 * shows a card built by selfieBlock. The store's verificationStatus string decides the status
 * icon, the retake button and whether the rejection reason appears. The caller owns the attempted
 * flag: markAttempted sets it through the callback handed to ProfileNavigationButtons, and
 * ProfileStepError reads it.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.TileGreen

/**
 * selfiePresent picks every branch below: gesture card and capture button when false, selfie card
 * when true; sentMessage is only shown inside that selfie card.
 */
@Composable
internal fun ColumnScope.VerificationProfileSectionContent(
    selfiePresent: Boolean,
    store: NativeStore,
    takeSelfie: () -> Unit,
    onFinish: () -> Unit,
    onPrevious: () -> Unit,
    attempted: MutableState<Boolean>,
    gesture: String,
    sentMessage: String,
) {
    // The gesture instructions only matter before a selfie is taken, so they disappear once
    // selfiePresent is true.
    if (!selfiePresent) {
        Card(
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLowest),
        ) { Text(gesture, modifier = Modifier.padding(16.dp)) }
    }
    if (selfiePresent) {
        Card(
            shape = RoundedCornerShape(28.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
        ) { selfieBlock(store, sentMessage) }
    } else {
        // Disabled only when serverProfile.busy is true; a null serverProfile gives null != true,
        // so the button stays enabled.
        Button(
            onClick = takeSelfie,
            modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp).pressScale(),
            enabled = store.serverProfile?.busy != true,
        ) {
            Text(tr("Prendre le selfie de vérification", "Take verification selfie"))
        }
    }
    // This check does not depend on selfiePresent, so a rejected status with no selfie shows both
    // this button and the capture button, and both call takeSelfie.
    if (store.verificationStatus == "rejected")
        Button(takeSelfie, enabled = store.serverProfile?.busy != true) {
            Text(tr("Reprendre le selfie", "Retake selfie"))
        }
    // Without a selfie the badge note appears here; with one, selfieBlock shows the same note
    // inside the card, so it appears exactly once in either case.
    if (!selfiePresent)
        Text(
            tr("Le badge Vérifié apparaît après validation par l’équipe.", "The Verified badge appears after the team validates your profile."),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            modifier = Modifier,
        )
    // The flag is true only after attempted has been set and the selfie is still missing, so the
    // error stays hidden on first display.
    ProfileStepError(
        attempted.value && !selfiePresent,
        tr("Prends ton selfie pour terminer le profil.", "Take your selfie to finish the profile."),
    )
    // Edit mode with a selfie replaces the navigation row with a single finish button; edit mode
    // without a selfie still falls through to the navigation buttons.
    if (LocalProfileEditMode.current && selfiePresent) {
        Spacer(Modifier.height(8.dp))
        Button(
            onClick = onFinish,
            modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp).pressScale(),
        ) { Text(tr("Terminer la modification", "Finish editing"), modifier = Modifier) }
    } else {
        // Arguments are positional: previous and finish callbacks, selfiePresent, a constant true,
        // and a lambda that sets attempted.
        ProfileNavigationButtons(onPrevious, onFinish, selfiePresent, { markAttempted(attempted) }, false, finalStep = true)
    }
}

@Composable
private fun selfieBlock(store: NativeStore, sentMessage: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A blank URI, meaning empty or whitespace only, shows a 96 dp circle with a face icon
        // instead of loading an image.
        if (store.verificationSelfieUri.isBlank()) {
            Box(
                modifier = Modifier.size(96.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surface),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Filled.Face,
                    contentDescription = tr("Selfie de vérification", "Verification selfie"),
                    modifier = Modifier.size(40.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        } else {
            // The photo is cropped to the same 96 dp circle, so both branches take up the same
            // space.
            AsyncImage(
                store.verificationSelfieUri,
                tr("Selfie de vérification", "Verification selfie"),
                Modifier.size(96.dp).clip(CircleShape),
                ContentScale.Crop,
            )
        }
        // approved gives a green check, rejected gives a warning in the error color, and any other
        // value, including an empty string, gives an info icon.
        Row(
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Status icon next to the status message
            when (store.verificationStatus) {
                "approved" -> Icon(Icons.Filled.CheckCircle, contentDescription = null, tint = TileGreen)
                "rejected" -> Icon(Icons.Filled.Warning, contentDescription = null, tint = MaterialTheme.colorScheme.error)
                else -> Icon(Icons.Filled.Info, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            }
            Text(text = sentMessage, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
        }
        // The reason only shows for a rejection that carries a non-blank reason; a rejected status
        // with an empty reason shows just the warning icon and message.
        if (store.verificationStatus == "rejected" && !store.verificationReason.isBlank()) {
            Text(text = store.verificationReason, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
        }
        Text(
            tr("Selfie privé, invisible aux autres membres.", "Private selfie, hidden from other members."),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
        Text(
            tr("Le badge Vérifié apparaît après validation par l’équipe.", "The Verified badge appears after the team validates your profile."),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Nothing in this file sets the flag back to false; because it is a MutableState, the write
 * recomposes readers such as the ProfileStepError call.
 */
private fun markAttempted(attempted: MutableState<Boolean>) {
    attempted.value = true
}

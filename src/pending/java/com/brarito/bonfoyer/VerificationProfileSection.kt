/*
 * Renders the selfie step of the profile flow into the caller's ColumnScope, branching on
 * selfiePresent and on the store's verificationStatus string. With no selfie it shows the gesture
 * text, a take-selfie button and a badge note. With a selfie it shows a card with the stored image
 * or a placeholder, a status icon, sentMessage and any rejection reason. The attempted state is
 * shared with the caller: the navigation lambda sets it, and that flag drives the error argument.
 * Completion always goes through onFinish, either from a dedicated button in edit mode or through
 * ProfileNavigationButtons.
 */
package com.brarito.bonfoyer

import D2.j3_2
import D2.n3_2
import E2.K2_2
import E2.b3_2
import P0.z_2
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.TileGreen

/**
 * selfiePresent decides every branch, while the store fields are read again each time
 * ProfileSectionLayoutContent runs. attempted belongs to the caller: it is written here and read
 * back on recomposition.
 */
internal class VerificationProfileSection(
    private val selfiePresent: Boolean,
    private val store: NativeStore,
    private val takeSelfie: () -> Unit,
    private val onFinish: () -> Unit,
    private val onPrevious: () -> Unit,
    private val attempted: MutableState<Boolean>,
    private val gesture: String,
    private val sentMessage: String,
) {
    @Composable
    fun ColumnScope.ProfileSectionLayoutContent() {
        // This block and the one below test the same val with opposite conditions, so exactly one
        // of them renders. This plain card holds only the gesture string.
        if (!selfiePresent) {
            Card(
                    shape = RoundedCornerShape(18.dp),
                    colors =
                            CardDefaults.cardColors(
                                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow
                            )
            ) {
                Text(gesture, modifier = Modifier.padding(16.dp))
            }
        }
        if (selfiePresent) {
            Card(
                    shape = RoundedCornerShape(28.dp),
                    colors =
                            CardDefaults.cardColors(
                                    containerColor = MaterialTheme.colorScheme.primaryContainer
                            )
            ) {
                Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A blank URI, including an empty one, falls back to a 96 dp circle with an
                    // icon, so the card keeps the same height either way.
                    if (store.verificationSelfieUri.isNotBlank()) {
                        AsyncImage(
                                store.verificationSelfieUri,
                                tr(
                                        "Selfie de vérification",
                                        "Verification selfie"
                                ),
                                Modifier.size(96.dp).clip(CircleShape),
                                ContentScale.Crop
                        )
                    } else {
                        Box(
                                modifier =
                                        Modifier.size(96.dp)
                                                .clip(CircleShape)
                                                .background(MaterialTheme.colorScheme.surface),
                                contentAlignment = Alignment.Center
                        ) {
                            Icon(b3_2.a(), contentDescription = tr("Selfie de vérification", "Verification selfie"), modifier = Modifier.size(40.dp), tint = MaterialTheme.colorScheme.primary)
                        }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(7.dp), verticalAlignment = Alignment.CenterVertically) {
                        // verificationStatus is matched as an exact string. Any value other than
                        // approved or rejected, including an empty one, gets the third icon in the
                        // primary colour.
                        when (store.verificationStatus) {
                                "approved" ->
                                        Icon(j3_2.a(), contentDescription = null, tint = TileGreen)
                                "rejected" ->
                                        Icon(n3_2.b(), contentDescription = null, tint = MaterialTheme.colorScheme.error)
                                else ->
                                        Icon(K2_2.a(), contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                        }
                        Text(
                                text = sentMessage,
                                fontWeight = z_2.l,
                                textAlign = TextAlign.Center
                        )
                    }
                    // The reason text needs both a rejected status and a non-blank reason. A
                    // rejected profile with an empty reason shows only the status row.
                    if (store.verificationStatus == "rejected" &&
                                    store.verificationReason.isNotBlank()
                    )
                            Text(
                                    text = store.verificationReason,
                                    color = MaterialTheme.colorScheme.error,
                                    textAlign = TextAlign.Center
                            )
                    // These two notes sit inside the selfie card. The no-selfie path shows the
                    // second note on its own further down.
                    Text(tr("Selfie privé, invisible aux autres membres.", "Private selfie, hidden from other members."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, textAlign = TextAlign.Center)
                    Text(tr("Le badge Vérifié apparaît après validation par l’équipe.", "The Verified badge appears after the team validates your profile."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, textAlign = TextAlign.Center)
                }
            }
        } else {
            // Copying serverProfile to a local lets the nullable value be smart-cast. The button
            // is disabled only while a profile exists and is busy, so a null profile leaves it
            // enabled.
            val profile = store.serverProfile
            Button(
                    onClick = takeSelfie,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp).pressScale(),
                    enabled = !(profile != null && profile.busy)
            ) {
                Text(tr("Prendre mon selfie", "Take my selfie"))
            }
        }
        // This check is independent of selfiePresent, so the retake button appears for any
        // rejected status below whichever branch rendered above. It uses the same busy rule as the
        // take-selfie button.
        if (store.verificationStatus == "rejected") {
            val profile = store.serverProfile
            Button(
                    onClick = takeSelfie,
                    enabled = !(profile != null && profile.busy)
            ) {
                Text(tr("Reprendre le selfie", "Retake selfie"))
            }
        }
        if (!selfiePresent) {
            val message =
                    tr(
                            "Le badge Vérifié apparaît après validation par l’équipe.",
                            "The Verified badge appears after the team validates your profile."
                    )
            Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
        // The first argument is true only once attempted has been set and while no selfie exists.
        // Taking a selfie makes it false again without resetting attempted.
        ProfileStepError(
                attempted.value && !selfiePresent,
                tr("Prends ton selfie pour terminer le profil.", "Take your selfie to finish the profile."),
        )
        // In edit mode with a selfie present, a single Finish button calls onFinish directly and
        // markAttempted is never reached. In every other case the navigation buttons receive both
        // callbacks, selfiePresent, the literal true and the marking lambda.
        if (LocalProfileEditMode.current && selfiePresent) {
            Spacer(Modifier.height(8.dp))
            Button(
                    onClick = onFinish,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp).pressScale()
            ) {
                Text(tr("Terminer", "Finish"))
            }
        } else
                ProfileNavigationButtons(
                        onPrevious,
                        onFinish,
                        selfiePresent,
                        true,
                        { markAttempted(attempted) },
                )
    }

    companion object {
        /**
         * This only ever sets true, and nothing in this class clears the flag. Once it is set, the
         * error condition depends on selfiePresent alone.
         */
        private fun markAttempted(attempted: MutableState<Boolean>) {
            attempted.value = true
        }
    }
}

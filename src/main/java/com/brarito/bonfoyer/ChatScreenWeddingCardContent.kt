/*
 * Shows the chat's wedding photo card. invoke builds a share caption in the current language from
 * the profile name, the user's own name and the outfit label, then passes WeddingPhotoCard both
 * photos, a status line and callbacks. The card never shares, retries or removes anything itself.
 * It only forwards the caption or sets MutableState flags owned by the caller, so the screen
 * holding those states must react to them.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

internal class ChatScreenWeddingCardContent(
    private val weddingOutfitId: String,
    private val profile: Profile,
    private val myName: String,
    private val myPhotoUri: String,
    private val weddingFree: Boolean,
    private val weddingLeft: Int,
    private val onShareWedding: (String) -> Unit,
    private val weddingRetry: MutableState<Boolean>,
    private val weddingSheetOpen: MutableState<Boolean>,
    private val removeWeddingConfirm: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val label = weddingOutfitLabel(weddingOutfitId)
        // A blank own name falls back to "moi" or "me", so profile name Awa with an empty myName
        // gives "Awa et moi en <label> ✨".
        val shareFr = "${profile.name} et ${if (myName.isBlank()) "moi" else myName} en $label ✨"
        val shareEn = "${profile.name} and ${if (myName.isBlank()) "me" else myName} in $label ✨"
        // Localised once here so the share callback only forwards the text.
        val shareText = tr(shareFr, shareEn)
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Retry sets both weddingRetry and weddingSheetOpen in one click. Remove only sets the
            // confirmation flag and leaves the actual removal to whoever observes it.
            WeddingPhotoCard(
                outfitId = weddingOutfitId,
                photoUrls = listOf(myPhotoUri, profile.photo),
                status = tr(
                    "${profile.name} a accepté",
                    "${profile.name} accepted",
                ),
                header = tr("Photo de mariage prête ✨", "Wedding photo ready ✨"),
                onShare = { onShareWedding(shareText) },
                meta = if (weddingFree) {
                    // The remaining count shows only while weddingFree is true; otherwise the line
                    // shows the paid three-photo pack price.
                    weddingLeftLabel(weddingLeft)
                } else {
                    tr("Pack de 3 photos : 500 F", "Pack of 3 photos: 500 F")
                },
                onRetry = {
                    weddingRetry.value = true
                    weddingSheetOpen.value = true
                },
                onRemove = { removeWeddingConfirm.value = true },
            )
        }
    }
}

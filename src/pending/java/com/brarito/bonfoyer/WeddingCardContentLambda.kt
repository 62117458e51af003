/*
 * Builds the chat's wedding photo card. It derives the share text, the photo pair, the header, the
 * status and a meta line from the constructor inputs, then passes them with three click handlers
 * to WeddingPhotoCard. The share handler forwards the text to onShareWedding. The retry and remove
 * handlers only set caller-owned MutableState flags, so whatever reads those flags opens the sheet
 * or the confirmation.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

/* Content of the wedding photo card shown in the chat. */
private class WeddingCardContentLambda(
    private val weddingOutfitId: String,
    private val profile: Profile,
    private val myName: String,
    private val myPhotoUri: String,
    private val weddingFree: Boolean,
    private val weddingLeft: Int,
    private val onShareWedding: (String) -> Unit,
    private val weddingRetry: MutableState<Boolean>,
    private val weddingSheetOpen: MutableState<Boolean>,
    private val removeWeddingConfirm: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val weddingLabel = com.brarito.bonfoyer.weddingOutfitLabel(weddingOutfitId)
        // A blank myName falls back to "moi" or "me". For example, profile name Awa, a blank
        // myName and label L give the French variant "Awa et moi en L ✨".
        val weddingShareText = "${profile.name} et ${myName.ifBlank { "moi" }} en $weddingLabel ✨".let { fr ->
            tr(fr, "${profile.name} and ${myName.ifBlank { "me" }} in $weddingLabel ✨")
        }
        // The local user's photo is always first and the other profile's photo second.
        val weddingPhotos = listOf(myPhotoUri, profile.photo)
        val weddingShareStatus = tr(
            "${profile.name} a accepté",
            "${profile.name} accepted"
        )
        val weddingHeader = tr("Photo de mariage prête ✨", "Wedding photo ready ✨")
        // When weddingFree is true, the meta line comes from weddingLeftLabel(weddingLeft).
        // Otherwise it is the fixed price of a three-photo pack.
        val weddingMeta = if (weddingFree) {
            weddingLeftLabel(weddingLeft)
        } else {
            tr("Pack de 3 photos : 500 F", "Pack of 3 photos: 500 F")
        }
        Box(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            // Keyed on the callback and the share text, so a changed name or outfit produces a new
            // lambda rather than one that shares old text.
            val onShare = remember(onShareWedding, weddingShareText) {
                { shareWeddingOnSelect(onShareWedding, weddingShareText) }
            }
            // This lambda captures the MutableState objects from the first composition, so callers
            // must pass the same instances on every recomposition.
            val onRetry = remember {
                { resetWeddingState(weddingRetry, weddingSheetOpen) }
            }
            val onRemove = remember {
                { showRemoveWeddingConfirm(removeWeddingConfirm) }
            }
            WeddingPhotoCard(
                outfitId = weddingOutfitId,
                photoUrls = weddingPhotos,
                header = weddingHeader,
                status = weddingShareStatus,
                onShare = onShare,
                meta = weddingMeta,
                onRetry = onRetry,
                onRemove = onRemove
            )
        }
    }

    companion object {
        private fun shareWeddingOnSelect(
            onShareWedding: (String) -> Unit,
            weddingShareText: String
        ) {
            onShareWedding(weddingShareText)
        }

        private fun resetWeddingState(
            weddingRetry: MutableState<Boolean>,
            weddingSheetOpen: MutableState<Boolean>
        ) {
            // Both flags are set together, so a retry always reopens the sheet as well.
            weddingRetry.value = true
            weddingSheetOpen.value = true
        }

        private fun showRemoveWeddingConfirm(removeWeddingConfirm: MutableState<Boolean>) {
            removeWeddingConfirm.value = true
        }
    }
}

/*
 * Shows the solo wedding-outfit feature as one card and opens a picker for the outfit. When the
 * store has no saved outfit it shows a tappable entry card. Otherwise it shows the generated photo
 * card with share and "another photo" actions. Both paths set a saved flag that opens the outfit
 * sheet. Picking an outfit either asks for a profile photo, spends a photo and creates the
 * preview, or hands off to the payment callback.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Carte « essayer une tenue de mariage ». */
@Composable
fun SoloWeddingCard(store: NativeStore, onPayWedding: () -> Unit) {
    // Saved with rememberSaveable so the dialog and the sheet stay open after a configuration
    // change such as rotation.
    var photoRequired by rememberSaveable { mutableStateOf(false) }
    var pickingOutfit by rememberSaveable { mutableStateOf(false) }
    val ctx = LocalContext.current

    // Pas de photo de profil : on demande d'en ajouter une avant de créer l'aperçu.
    if (photoRequired) AlertDialog(
        onDismissRequest = { photoRequired = false },
        confirmButton = { TextButton(onClick = { photoRequired = false }) { Text("OK") } },
        title = { Text(tr("Photo de profil requise", "Profile photo required")) },
        text = { Text(tr("Ajoute d’abord une photo de profil.", "Add a profile photo first.")) },
    )

    // A blank outfit means no preview exists yet, so the entry card is shown. Any other value
    // shows the finished photo card.
    val solo = store.soloWeddingOutfit
    if (solo.isNotBlank()) {
        val shareText = tr("Moi en tenue de mariage, imaginé avec Bon Foyer ✨", "Me in wedding attire, pictured with Bon Foyer ✨")
        // The action label depends on weddingFree. When it is true it shows the remaining count
        // from weddingPhotosLeft, otherwise the pack offer. Both cases only reopen the sheet;
        // paying happens after a pick.
        WeddingPhotoCard(
            outfitId = solo,
            photoUrls = listOf(store.userPhotoUri),
            header = tr("Toi en ${weddingOutfitLabel(store.soloWeddingOutfit)} ✨", "You in ${weddingOutfitLabel(store.soloWeddingOutfit)} ✨"),
            status = null,
            onShare = { shareOnWhatsApp(ctx, shareText) },
            meta = if (store.weddingFree()) weddingLeftLabel(store.weddingPhotosLeft()) else tr("Pack de 3 photos", "Pack of 3 photos"),
            onRetry = { pickingOutfit = true },
            onRemove = null,
        )
    } else WeddingEntryCard(store.userGender) { pickingOutfit = true }

    if (pickingOutfit) {
        // Read once per composition so the button text and the caption below it always agree on
        // the free or paid state.
        val weddingFree = store.weddingFree()
        WeddingOutfitSheet(
            title = tr("Toi en tenue de mariage", "You in wedding attire"),
            subtitle = tr("L’aperçu utilise ta photo de profil et reste privé tant que tu ne le partages pas.", "The preview uses your profile photo and stays private until you share it."),
            action = if (weddingFree) tr("Créer un aperçu", "Create a preview") else tr("3 photos · 500 F", "3 photos · 500 F"),
            onDismiss = { pickingOutfit = false },
            caption = if (weddingFree) weddingLeftLabel(store.weddingPhotosLeft()) else tr("Ta photo offerte est utilisée. Prends un pack de 3 photos.", "Your free photo is used. Get a pack of 3 photos."),
            onPick = { outfit ->
                pickingOutfit = false
                when {
                    // The branches run in order. A missing profile photo is caught before
                    // consumeWeddingPhoto is ever called. createSoloWedding runs only when that
                    // call returns true, and any false result goes to onPayWedding. The sheet is
                    // closed first in every branch.
                    store.userPhotoUri.isBlank() -> photoRequired = true
                    store.consumeWeddingPhoto() -> store.createSoloWedding(outfit)
                    else -> onPayWedding()
                }
            },
        )
    }

}

/**
 * Entry point shown while no outfit exists. The whole card is the click target, and pressScale
 * adds the press feedback.
 */
@Composable
private fun WeddingEntryCard(gender: String, onClick: () -> Unit) = Card(
    onClick = onClick, modifier = Modifier.fillMaxWidth().pressScale(),
    shape = RoundedCornerShape(18), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
) {
    Row(
        Modifier.fillMaxWidth().heightIn(min = 64.dp).padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only the exact string "Femme" selects the dress icon. Any other gender value, blank
        // included, gets the suit. The null content description leaves the icon to the text beside
        // it.
        Icon(
            painterResource(if (gender == "Femme") R.drawable.wedding_dress else R.drawable.wedding_suit),
            null,
            Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        // weight(1f) takes the free width, which pushes the "Try" label to the right edge.
        Text(
            tr("Toi en tenue de mariage", "You in wedding attire"),
            Modifier.weight(1f), fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
        )
        Text(
            tr("Essayer ›", "Try ›"),
            color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
        )
    }
}

/*
 * Fills the box with the user's photo when store.userPhotoUri is set, and otherwise draws initials
 * taken from store.userName in 30 sp text.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Aperçu du récapitulatif : photo de l’utilisateur, sinon ses initiales. */
@Composable
internal fun ProfileOverviewPhoto(
    store: NativeStore,
    scheme: ColorScheme,
) {
    // isBlank treats an empty or whitespace-only URI as having no photo, so such values fall
    // through to the initials.
    if (!store.userPhotoUri.isBlank()) {
        ProfilePhoto(store, Modifier.fillMaxSize())
    } else {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                initialsOf(store.userName),
                color = scheme.onPrimary,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

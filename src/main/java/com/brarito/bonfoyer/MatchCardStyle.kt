/*
 * Small helpers the match cards and the people pages share: the age label, the verified badge,
 * the member's own photo and initials, and the soft card border and elevation.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Verified
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** "28 ans" in French, "28" in English. */
@Composable
fun ageLabel(age: Int): String = tr("$age ans", age.toString())

@Composable
fun VerifiedBadge(size: Dp = 16.dp) {
    Icon(Icons.Rounded.Verified, tr("Profil vérifié", "Verified profile"), Modifier.size(size), tint = MaterialTheme.colorScheme.primary)
}

/** The signed-in member's own main photo. */
@Composable
fun ProfilePhoto(store: NativeStore, modifier: Modifier = Modifier) {
    AsyncImage(store.userPhotoUri, store.userName, modifier, ContentScale.Crop)
}

/** Up to two initials: "Awa Traoré" gives "AT". */
fun initialsOf(name: String): String =
    name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2).joinToString("") { it.first().uppercase() }

@Composable
fun softCardBorder(): BorderStroke = faintCardBorder()

@Composable
fun softCardElevation(): CardElevation = CardDefaults.cardElevation(defaultElevation = softCardShadow())

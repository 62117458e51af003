/*
 * Labels the filter sheet's confirm button, switching text only on whether the filtered list is
 * empty; the count is never shown.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun FilteredProfilesButtonContent(filtered: List<Profile>) {
    Text(
        if (filtered.isEmpty()) tr("Aucun profil", "No profile") else tr("Voir les profils", "See profiles"),
        fontWeight = FontWeight.Bold
    )
}

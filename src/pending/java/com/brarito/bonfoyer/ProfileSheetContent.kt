/*
 * Fills the action sheet opened for one profile: its name, then four action rows for favorite,
 * hide, never suggest again and block. Each row first clears profileMenuState and then hands the
 * profile or its id to a caller callback, so the sheet's own state never changes the profile
 * lists. Blocking does not happen here; it only stores the profile in blockConfirmProfileState,
 * leaving a confirmation step to whatever watches that state.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PersonOff
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarOutline
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

@Composable
private fun ColumnScope.ProfileSheetContent(
    profile: Profile,
    favorites: Set<String>,
    onFavorite: (String) -> Unit,
    hideWithUndo: (Profile) -> Unit,
    onNeverSuggestProfile: (Profile) -> Unit,
    profileMenuState: MutableState<Profile?>,
    blockConfirmProfileState: MutableState<Profile?>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 18.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(profile.name, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold, modifier = Modifier.padding(8.dp))
        // Favorite status is checked by profile id in the favorites set, and the icon and label
        // are picked from that check on each recomposition; onFavorite gets only the id, so what a
        // second tap does is left to the caller.
        ProfileActionRow(
            icon = if (favorites.contains(profile.id)) Icons.Rounded.Star else Icons.Rounded.StarOutline,
            label = if (favorites.contains(profile.id)) tr("Retirer des favoris", "Remove from favorites") else tr("Ajouter aux favoris", "Add to favorites"),
        ) {
            // The menu state is cleared before each callback runs, and every row follows the same
            // order.
            profileMenuState.value = null
            onFavorite(profile.id)
        }
        ProfileActionRow(
            icon = DiscoverIcons.HiddenCircle,
            label = tr("Masquer", "Hide"),
        ) {
            profileMenuState.value = null
            hideWithUndo(profile)
        }
        ProfileActionRow(
            icon = Icons.Rounded.PersonOff,
            label = tr("Ne plus me proposer ce profil", "Don't suggest this profile again"),
        ) {
            profileMenuState.value = null
            onNeverSuggestProfile(profile)
        }
        // Instead of a blocking callback, this row stores the profile for a separate confirmation.
        ProfileActionRow(
            icon = DiscoverIcons.BlockPerson,
            label = tr("Bloquer le profil", "Block profile"),
        ) {
            profileMenuState.value = null
            blockConfirmProfileState.value = profile
        }
        Spacer(modifier = Modifier.height(18.dp))
    }
}

/*
 * Renders the action sheet for one discovery profile: its name, then rows to favorite or
 * unfavorite, hide, stop suggesting and block. Every row first clears profileMenuState and only
 * then runs its action, so the menu state is emptied before the callback sees the profile. The
 * favorite row's icon and label both depend on whether profile.id is in favorites. Each row's
 * action is either a caller-supplied callback or a write to blockConfirmState.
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
import androidx.compose.material.icons.rounded.Block
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material.icons.rounded.PersonOff
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

internal class DiscoverScreenProfileSheetLambda(
    private val profile: Profile,
    private val favorites: Set<String>,
    private val onFavorite: (String) -> Unit,
    private val hideWithUndo: (Profile) -> Unit,
    private val onNeverSuggestProfile: (Profile) -> Unit,
    private val profileMenuState: MutableState<Profile?>,
    private val blockConfirmState: MutableState<Profile?>,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                profile.name,
                modifier = Modifier.padding(8.dp),
                fontSize = 20.sp,
                fontWeight = FontWeight.Black
            )
            // isFav is checked against the favorites set given at construction. onFavorite gets
            // the id whether or not the profile is already a favorite, and only the icon and label
            // differ between the two cases.
            val isFav = profile.id in favorites
            ProfileActionRow(
                icon = if (isFav) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder,
                label = tr(
                    if (isFav) "Retirer des favoris" else "Ajouter aux favoris",
                    if (isFav) "Remove from favorites" else "Add to favorites"
                ),
                onClick = {
                    profileMenuState.value = null
                    onFavorite(profile.id)
                }
            )
            // Hiding passes the whole Profile to hideWithUndo, not just its id.
            ProfileActionRow(
                icon = Icons.Rounded.VisibilityOff,
                label = tr("Masquer", "Hide"),
                onClick = {
                    profileMenuState.value = null
                    hideWithUndo(profile)
                }
            )
            ProfileActionRow(
                icon = Icons.Rounded.PersonOff,
                label = tr("Ne plus me proposer ce profil", "Don't suggest this profile again"),
                onClick = {
                    profileMenuState.value = null
                    onNeverSuggestProfile(profile)
                }
            )
            // Unlike the other rows, this one calls no callback. It stores the profile in
            // blockConfirmState, so any blocking is left to whatever reads that state.
            ProfileActionRow(
                icon = Icons.Rounded.Block,
                label = tr("Bloquer le profil", "Block profile"),
                onClick = {
                    profileMenuState.value = null
                    blockConfirmState.value = profile
                }
            )
            Spacer(Modifier.height(18.dp))
        }
    }
}

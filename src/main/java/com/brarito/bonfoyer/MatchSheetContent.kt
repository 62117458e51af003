/*
 * Renders an action sheet for one selected match: the match's name, then message, view-profile,
 * pin-or-unpin and hide options, and a cancel control. Each option forwards the profile or its id
 * to a caller callback. Every path ends with the shared selectedMatch state set to null, so the
 * caller's selection is reset whatever is chosen.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Chat
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.PushPin
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.TextButton

@Composable
internal fun ColumnScope.MatchSheetContent(
    profile: Profile,
    onOpenMatch: (Profile) -> Unit,
    onViewMatchProfile: (Profile) -> Unit,
    pinnedMatchIds: Set<String>,
    onMatchPin: (String) -> Unit,
    onMatchHide: (String) -> Unit,
    selectedMatch: MutableState<Profile?>
) {
    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 18.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            profile.name,
            fontWeight = FontWeight.SemiBold,
            fontSize = 20.sp,
            modifier = Modifier.padding(bottom = 5.dp)
        )
        ConversationOption(
            Icons.AutoMirrored.Rounded.Chat,
            tr("\u00C9crire un message", "Write a message")
        ) {
            // Selection is cleared before navigating, whereas pin and hide below run their
            // callback first and clear the selection afterwards.
            selectedMatch.value = null
            onOpenMatch(profile)
        }
        ConversationOption(
            Icons.Rounded.Person,
            tr("Voir le profil", "View profile")
        ) {
            selectedMatch.value = null
            onViewMatchProfile(profile)
        }
        // The label follows pinnedMatchIds: with id "a" and the set {"a"} it reads Unpin. The same
        // onMatchPin callback handles both directions.
        ConversationOption(
            Icons.Rounded.PushPin,
            if (profile.id in pinnedMatchIds) tr("Désépingler", "Unpin")
            else tr("Épingler", "Pin")
        ) {
            onMatchPin(profile.id)
            selectedMatch.value = null
        }
        ConversationOption(
            Icons.Rounded.VisibilityOff,
            tr("Masquer ce coup de cœur", "Hide this match")
        ) {
            // Hide and pin pass only profile.id, not the whole Profile.
            onMatchHide(profile.id)
            selectedMatch.value = null
        }
        // Cancel only resets selectedMatch and calls no callback.
        TextButton({ selectedMatch.value = null }, Modifier.fillMaxWidth()) {
            Text(tr("Annuler", "Cancel"), maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/*
 * Fills the profile overflow menu. Each item first closes the menu by clearing menuOpen, then
 * passes its action to the caller by writing one of the shared MutableState flags, so the dialogs
 * themselves are driven by whoever owns those states. Which items appear depends on
 * sameSexProfile, blocked and previewMode. Only the unblock path calls onBlock directly.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// shareConfirm holds the kind of share to confirm: "proposal", "share" or "family".
@Composable
internal fun ProfileMenuContent(
    sameSexProfile: Boolean,
    blocked: Boolean,
    previewMode: Boolean,
    onBlock: () -> Unit,
    proposalLabel: String,
    menuOpen: MutableState<Boolean>,
    shareConfirm: MutableState<String?>,
    reportOpen: MutableState<Boolean>,
    blockConfirm: MutableState<Boolean>,
) {
    // Same-sex profiles get the proposal and plain-share items. Any other profile gets a single
    // invite item, so shareConfirm is set to "family" only when sameSexProfile is false.
    if (sameSexProfile) {
        // The menu is closed before shareConfirm is set, so one click both dismisses the dropdown
        // and requests the confirmation. The label text comes from the caller as proposalLabel,
        // not from tr.
        DropdownMenuItem(
            text = { Text(proposalLabel, color = Color(0xFFFFB74D)) },
            onClick = { menuOpen.value = false; shareConfirm.value = "proposal" },
            leadingIcon = {
                Icon(
                    Icons.Filled.Favorite,
                    contentDescription = null,
                    tint = Color(0xFFFFB74D),
                    modifier = Modifier.size(22.dp),
                )
            },
        )
        DropdownMenuItem(
            text = { Text(tr("Partager", "Share")) },
            onClick = { menuOpen.value = false; shareConfirm.value = "share" },
            leadingIcon = {
                Icon(
                    Icons.Filled.Share,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                )
            },
        )
    } else {
        DropdownMenuItem(
            text = askOpinionText,
            onClick = { menuOpen.value = false; shareConfirm.value = "family" },
            leadingIcon = {
                Icon(
                    Icons.Filled.Person,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                )
            },
        )
    }
    // The report item is offered whatever the profile flags are, and it only raises reportOpen.
    DropdownMenuItem(
        text = { Text(tr("Signaler / modération", "Report / moderation")) },
        onClick = { menuOpen.value = false; reportOpen.value = true },
        leadingIcon = {
            Icon(
                Icons.Filled.Warning,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
            )
        },
    )
    // The block item shows whenever the profile is not blocked. A blocked profile shows it,
    // labelled Débloquer, only in preview mode. For example, blocked = true with previewMode =
    // false hides the item entirely.
    if (!blocked || previewMode) {
        DropdownMenuItem(
            text = { Text(if (blocked) tr("Débloquer", "Unblock") else tr("Bloquer", "Block"), color = Color(0xFFFF8A80)) },
            onClick = {
                menuOpen.value = false
                // Unblocking happens directly; blocking asks for confirmation first.
                if (blocked) onBlock() else blockConfirm.value = true
            },
            leadingIcon = {
                Icon(
                    Icons.Filled.Lock,
                    contentDescription = null,
                    tint = Color(0xFFFF8A80),
                    modifier = Modifier.size(22.dp),
                )
            },
        )
    }
}

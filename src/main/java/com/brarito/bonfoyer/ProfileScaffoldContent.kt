/*
 * Wraps the profile top bar in a tonally elevated Surface and passes every argument unchanged to
 * ProfileBodyContent.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ProfileScaffoldContent(
    previewMode: Boolean,
    onBack: () -> Unit,
    profile: Profile,
    onFavorite: () -> Unit,
    favorite: Boolean,
    menuOpen: MutableState<Boolean>,
    sameSexProfile: Boolean,
    blocked: Boolean,
    onBlock: () -> Unit,
    proposalLabel: String,
    shareConfirm: MutableState<String?>,
    reportOpen: MutableState<Boolean>,
    blockConfirm: MutableState<Boolean>,
) {
    // Nothing is drawn in preview mode. On this path the body therefore always receives
    // previewMode = false, so its menu hides the block item for a blocked profile.
    if (!previewMode) {
        Surface(color = MaterialTheme.colorScheme.surface, tonalElevation = 2.dp) {
            ProfileBodyContent(
                onBack, profile, onFavorite, favorite, menuOpen, sameSexProfile, blocked,
                previewMode, onBlock, proposalLabel, shareConfirm, reportOpen, blockConfirm,
            )
        }
    }
}

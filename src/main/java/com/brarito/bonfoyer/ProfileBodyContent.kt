/*
 * Draws the profile top bar: a back button, the logo with a title built from the profile name, a
 * favorite toggle, and an overflow button whose dropdown holds ProfileMenuContent. It keeps no
 * state of its own. The overflow button sets menuOpen to true, and dismissal or any menu item sets
 * it to false. Every other flag and callback is passed unchanged to the menu.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ProfileBodyContent(
    onBack: () -> Unit,
    profile: Profile,
    onFavorite: () -> Unit,
    favorite: Boolean,
    menuOpen: MutableState<Boolean>,
    sameSexProfile: Boolean,
    blocked: Boolean,
    previewMode: Boolean,
    onBlock: () -> Unit,
    proposalLabel: String,
    shareConfirm: MutableState<String?>,
    reportOpen: MutableState<Boolean>,
    blockConfirm: MutableState<Boolean>,
) {
    // The bar is a fixed 62 dp tall below the status bar inset. Children are placed by align
    // inside the Box rather than laid out in sequence, so the side padding of the title Row is all
    // that keeps it clear of the buttons.
    Box(modifier = Modifier.fillMaxWidth(1f).statusBarsPadding().height(62.dp)) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterStart).padding(start = 4.dp).pressScale(),
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr("Retour", "Back"))
        }
        // Title area leaves room for the back button on the left and the actions on the right.
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 52.dp, end = 104.dp)
                .widthIn(max = 260.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painterResource(R.drawable.bon_foyer_logo), "Bon Foyer", Modifier.size(32.dp))
            // The French title runs the name through deName, while the English one appends 's.
            // With maxLines = 2, long names wrap inside the row's content width, which is capped
            // at 260 dp within the 52/104 dp padding.
            Text(
                tr("Profil " + deName(profile.name), profile.name + "'s profile"),
                fontSize = 19.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 22.sp,
                maxLines = 2,
            )
        }
        Row(modifier = Modifier.align(Alignment.CenterEnd).padding(end = 4.dp)) {
            // The icon only reflects the favorite flag; toggling is left to onFavorite. The heart
            // changes only when the caller passes a new favorite value.
            IconButton(onClick = onFavorite, modifier = Modifier.pressScale()) {
                Icon(
                    if (favorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    contentDescription = null,
                    tint = if (favorite) Color(0xFFFFB74D) else LocalContentColor.current,
                )
            }
            // This inner Box anchors the DropdownMenu to the overflow button, so the menu opens
            // next to it.
            Box {
                IconButton(onClick = { menuOpen.value = true }, modifier = Modifier.pressScale()) {
                    Icon(Icons.Filled.MoreVert, contentDescription = tr("Plus d’options", "More options"))
                }
                // Visibility reads menuOpen directly, so any writer of that state (this button,
                // dismissal or a menu item) opens or closes the menu.
                DropdownMenu(
                    expanded = menuOpen.value,
                    onDismissRequest = { menuOpen.value = false },
                ) {
                    // Arguments are positional and must follow ProfileMenuContent's parameter
                    // order, where menuOpen comes after proposalLabel rather than first. Several
                    // adjacent parameters are Booleans or MutableStates, so a swap would still
                    // compile.
                    ProfileMenuContent(
                        sameSexProfile, blocked, previewMode, onBlock, proposalLabel,
                        menuOpen, shareConfirm, reportOpen, blockConfirm,
                    )
                }
            }
        }
    }
}

/*
 * Renders a full-width, pill-shaped outlined button whose click is forwarded unchanged to onBlock,
 * labelled with the profile's name in French or English through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.HourglassTop
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.material.icons.filled.LockOpen
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

/** Bouton Débloquer du profil ouvert plein écran (bouton à bordure). */
@Composable
internal fun ProfileFullScreenBlock(
    profile: Profile,
    onBlock: () -> Unit,
) {
    // The 16/10 dp padding, 52 dp minimum height and pressScale repeat the sizing of the buttons
    // in ProfileFullScreenActions, so this button lines up with them on the full-screen profile.
    OutlinedButton(
        onClick = onBlock,
        modifier = Modifier.fillMaxWidth().navigationBarsPadding()
            .padding(horizontal = 16.dp, vertical = 10.dp)
            .heightIn(min = 52.dp)
            .pressScale(),
        shape = CircleShape,
    ) {
        Icon(Icons.Filled.LockOpen, null)
        Spacer(Modifier.width(8.dp))
        // The name is interpolated into both language variants before tr picks one, so both
        // strings are built on every recomposition.
        Text(
            tr("Débloquer ${profile.name}", "Unblock ${profile.name}"),
            fontWeight = FontWeight.SemiBold,
        )
    }
}

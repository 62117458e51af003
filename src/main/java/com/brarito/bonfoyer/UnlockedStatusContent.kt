/*
 * Draws the body of the card shown once both sides agreed to exchange numbers: a swap icon tile, a
 * bold title, a second line and, when needed, an unlock button. As a composable function type, an
 * instance can be handed straight to a Surface as its content. chatUnlocked drives both the second
 * line and whether the button exists, and the button's action is entirely the caller's
 * onUnlockForExchange.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.TileGreen

/** Contenu de la carte affich\u00e9e quand les deux ont accept\u00e9 l\u2019\u00e9change de num\u00e9ros. */
internal class UnlockedStatusContent(
    private val chatUnlocked: Boolean,
    private val onUnlockForExchange: () -> Unit,
    private val profile: Profile,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The weighted column fills the width left after the 36 dp tile.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                IconTile(icon = Icons.Default.SwapHoriz, tint = TileGreen, size = 36.dp)
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        tr("Vous \u00eates d\u2019accord pour \u00e9changer vos num\u00e9ros", "You both agreed to exchange numbers"),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // Already unlocked means the line only says the numbers are coming; otherwise
                    // it asks the user to unlock, with the French text running the name through
                    // deName.
                    val line2 = if (chatUnlocked) tr("Les num\u00e9ros s\u2019afficheront ici tr\u00e8s bient\u00f4t.", "Numbers will appear here very soon.")
                    else tr("D\u00e9bloque la conversation pour voir le num\u00e9ro ${deName(profile.name)} (messages illimit\u00e9s inclus).", "Unlock the conversation to see ${profile.name}\u2019s number (unlimited messages included).")
                    Text(
                        line2,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.5.sp,
                        lineHeight = 16.sp,
                    )
                }
            }
            // The button is dropped once the conversation is unlocked, so onUnlockForExchange can
            // only fire while chatUnlocked is false; it is passed as onClick without wrapping.
            if (!chatUnlocked) {
                Button(onClick = onUnlockForExchange, modifier = Modifier.fillMaxWidth().pressScale(), shape = CircleShape) {
                    Text(tr("Voir le num\u00e9ro (messages illimit\u00e9s)", "View the number (unlimited messages)"))
                }
            }
        }
    }
}

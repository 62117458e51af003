/*
 * Draws the body of the card in which another profile offers to swap phone numbers: a phone tile
 * with a bold title and an explanation, then two equal-width pill buttons. The class is itself a
 * composable function type, so a caller builds it with a profile and two callbacks and then
 * invokes it inside its own container. Accepting goes through needPhoneThen, which receives the
 * positive answer as a deferred callback, while declining reports false straight away.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.TileGreen

/** Contenu de la carte de proposition d\u2019\u00e9change de num\u00e9ros, avec boutons Accepter/Refuser. */
internal class ExchangeButtonsContent(
    private val profile: Profile,
    private val needPhoneThen: (afterUnlock: () -> Unit) -> Unit,
    private val onAnswerNumberExchange: (accept: Boolean) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The icon tile keeps its fixed 36 dp size, and the weighted text column takes
            // whatever width is left.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                IconTile(icon = Icons.Rounded.Phone, tint = TileGreen, size = 36.dp)
                Column(modifier = Modifier.weight(1f)) {
                    // Both language variants interpolate profile.name; tr is given the French text
                    // first and the English one second.
                    Text(
                        tr("${profile.name} propose d\u2019\u00e9changer vos num\u00e9ros", "${profile.name} proposes to exchange numbers"),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        tr("Si tu acceptes, chacun pourra ensuite d\u00e9bloquer la conversation pour voir le num\u00e9ro de l\u2019autre.", "If you accept, each of you can then unlock the conversation to see the other\u2019s number."),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.5.sp,
                        lineHeight = 16.sp,
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Accept never answers directly: the true answer is wrapped in a lambda handed to
                // needPhoneThen, so it is sent only if and when that function calls its
                // afterUnlock callback.
                Button(
                    onClick = {
                        needPhoneThen { onAnswerNumberExchange(true) }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .pressScale(),
                    shape = CircleShape,
                ) {
                    Text(tr("Accepter", "Accept"))
                }
                // Decline bypasses needPhoneThen and reports false at once; weight(1f) on both
                // buttons splits the row evenly.
                OutlinedButton(
                    onClick = { onAnswerNumberExchange(false) },
                    modifier = Modifier
                        .weight(1f)
                        .pressScale(),
                    shape = CircleShape,
                ) {
                    Text(tr("Refuser", "Decline"))
                }
            }
        }
    }
}

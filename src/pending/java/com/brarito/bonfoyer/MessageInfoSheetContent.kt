/*
 * Builds the content of the message info sheet as a function object that Compose calls with a
 * ColumnScope, the Composer and change flags. A title, a rounded translucent card of status rows,
 * and a bottom button are stacked in one column. The message given at construction decides which
 * rows appear. Each row pairs an icon, a label and a timestamp. The only state written is
 * infoMessage, which the button sets to null.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material.icons.rounded.DoneAll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage
import E2.K2_2
import M.e2_2
import P0.z_2
import c0.b_2
import t.c_2
import kotlin.jvm.functions.Function3

/**
 * Sheet « Infos du message ».
 *
 * Mon message : « En cours d’envoi » ou « Envoyé », puis « Lu » une fois
 * que l'autre l'a lu.
 * Message de l'autre : « Reçu ».
 *
 * Le bouton du bas ferme la sheet en remettant infoMessage à null.
 */
internal class MessageInfoSheetContent(
    val message: ChatMessage,
    val infoMessage: MutableState<ChatMessage?>
) : Function3<ColumnScope, Composer, Int, Unit> {

    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int): Unit {
        Column(
            modifier = c_2.j(Modifier.fillMaxWidth()).padding(horizontal = 18.dp, vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = tr("Infos du message", "Message info"),
                modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp),
                fontSize = 20.sp,
                fontWeight = z_2.n
            )
            // Groups the status rows on a single rounded card, using that scheme color at 72%
            // opacity, so they read as one block below the title.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.r.copy(alpha = 0.72f),
                content = {
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 4.dp)
                    ) {
                        if (message.mine) {
                            // The pending flag only switches the icon and label. Both branches
                            // show sentAtMillis, so a message still being sent already displays a
                            // time.
                            if (message.pending) {
                                MessageInfoRow(
                                    icon = K2_2.a(),
                                    label = tr("En cours d’envoi", "Sending"),
                                    value = chatDateTimeLabel(message.sentAtMillis)
                                )
                            } else {
                                MessageInfoRow(
                                    icon = Icons.Rounded.Done,
                                    label = tr("Envoyé", "Sent"),
                                    value = chatDateTimeLabel(message.sentAtMillis)
                                )
                            }
                            // A read time counts only when it is above zero. With readAtMillis = 0
                            // the card shows just the Sending or Sent row. With any positive value
                            // it adds a Read row carrying that time.
                            if (message.readAtMillis > 0L) {
                                MessageInfoRow(
                                    icon = Icons.Rounded.DoneAll,
                                    label = tr("Lu", "Read"),
                                    value = chatDateTimeLabel(message.readAtMillis)
                                )
                            }
                        } else {
                            // Incoming messages always get exactly one row, and pending and
                            // readAtMillis are ignored. The time shown under the received label is
                            // sentAtMillis, not a separate receipt time.
                            MessageInfoRow(
                                icon = K2_2.a(),
                                label = tr("Reçu", "Received"),
                                value = chatDateTimeLabel(message.sentAtMillis)
                            )
                        }
                    }
                }
            )
            // remember with no keys keeps the same lambda across recompositions, so onClick keeps
            // one identity. Invoking it writes null to infoMessage, the shared state.
            val closeSheet = remember { { infoMessage.value = null } }
            // Modifier.align here works through the surrounding Column's scope, and it places the
            // button horizontally within the full-width column.
            e2_2.k(
                onClick = closeSheet,
                modifier = Modifier.align(b_2.s).pressScale(),
                content = `ComposableSingletons$ChatScreenKt`.`getLambda_79$app_release`()
            )
        }
    }
}

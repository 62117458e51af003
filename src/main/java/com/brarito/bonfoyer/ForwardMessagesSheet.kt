/*
 * Renders a sheet for forwarding the selected messages to another conversation. Selection, notice
 * and open state belong to the caller and are read and written through delegated properties, so
 * any change made here reaches whoever owns those states. Each target row passes the selected ids
 * and the target's id to onForwardMessages. The Boolean result decides between success feedback
 * and the rejected notice.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.Conversation

internal class ForwardMessagesSheet(
    private val forwardTargets: List<Conversation>,
    private val selectedMessageIdsState: MutableState<Set<Long>>,
    private val conversation: Conversation,
    private val onForwardMessages: (List<Long>, String) -> Boolean,
    private val forwardedNotice: String,
    private val conversationNoticeState: MutableState<String?>,
    private val forwardRejectedNotice: String,
    private val forwardOpenState: MutableState<Boolean>,
) {
    /**
     * These delegates write straight into the caller's MutableState objects, so every assignment
     * below changes state outside this class.
     */
    private var selectedMessageIds: Set<Long> by selectedMessageIdsState
    private var conversationNotice: String? by conversationNoticeState
    private var forwardOpen: Boolean by forwardOpenState

    @Composable
    operator fun invoke(scope: ColumnScope) {
      Column(
        Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 18.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // Zero or one selected message gives the singular title; two or more, for example 3, gives
        // "Forward 3 messages".
        val title = if (selectedMessageIds.size <= 1) {
          tr("Transférer le message", "Forward message")
        } else {
          tr(
            "Transférer ${selectedMessageIds.size} messages",
            "Forward ${selectedMessageIds.size} messages",
          )
        }
        Text(title, fontSize = 21.sp, fontWeight = FontWeight.SemiBold)
        Text(
          tr("Choisis une conversation pour confirmer l’envoi.", "Choose a conversation to confirm sending."),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          fontSize = 13.sp,
        )
        // The current conversation is never a target, so a list holding only it shows this empty
        // message and no rows.
        if (forwardTargets.none { it.id != conversation.id }) {
          Text(tr("Aucune conversation disponible pour le transfert.", "No conversations available for forwarding."))
        }
        // The profile lookup can find nothing, in which case profileRowContent receives null.
        forwardTargets.filter { it.id != conversation.id }.forEach { target ->
          val targetProfile = AppData.profiles.firstOrNull { it.id == target.profileId }
          Surface(
            onClick = {
              if (onForwardMessages(selectedMessageIds.toList(), target.id)) {
                // On success the sheet closes and the selection is cleared, so a later forward
                // starts empty, and the notice goes to AppFeedback.
                forwardOpen = false
                selectedMessageIds = emptySet()
                AppFeedback.show(forwardedNotice)
              } else {
                // On rejection the selection is kept and the notice is stored in the
                // conversation's notice state rather than AppFeedback.
                conversationNotice = forwardRejectedNotice
                forwardOpen = false
              }
            },
            modifier = Modifier.fillMaxWidth().pressScale(),
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
          ) {
            profileRowContent(targetProfile)
          }
        }
        // Closing from here leaves both the selection and the conversation notice unchanged.
        TextButton(
          onClick = { forwardOpen = false },
          modifier = Modifier.align(Alignment.CenterHorizontally),
        ) {
          Text("OK")
        }
      }
    }
}

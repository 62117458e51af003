/*
 * Renders the inside of one chat bubble: an optional forwarded label, an optional quote of the
 * replied-to message, then either a voice player or inline text, each given the same meta
 * composable. Colours depend on whether the message is the user's own and whether it is the active
 * target in activeTargetId. Deleted and masked messages swap their text for fixed wording, and
 * voice content is only shown for messages that are neither.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerGreenDark

@Composable
internal fun MessageBubbleContent(
    message: ChatMessage,
  mineContentColor: Color,
  theirContentColor: Color,
  darkUi: Boolean,
    activeTargetId: androidx.compose.runtime.MutableState<Long?>,
    messages: List<ChatMessage>,
    profile: Profile,
    deletedCopyLabel: String,
    maskedCopyLabel: String,
    englishChat: Boolean
) {
  Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp)) {
    // True only for the user's own message whose id equals activeTargetId; a selected own bubble
    // then takes the same colours as other people's.
    val mineSelected = message.mine && activeTargetId.value == message.id
    // For example, an own unselected message gets mineContentColor at 80% alpha, while an own
    // selected one falls back to onSurfaceVariant.
    val contentColor = when {
        !message.mine -> MaterialTheme.colorScheme.onSurfaceVariant
        mineSelected -> MaterialTheme.colorScheme.onSurfaceVariant
        else -> mineContentColor.copy(alpha = 0.80f)
    }
    // Order matters: deletion is checked before masking, so a message that is both deleted and
    // masked shows the deleted wording.
    val displayText = when {
      message.deletedForEveryone && message.mine -> tr("Tu as supprimé ce message", "You deleted this message")
      message.deletedForEveryone -> tr("Ce message a été supprimé", "This message was deleted")
      message.masked -> tr("•• Numéro masqué", "•• Number hidden")
      else -> message.text
    }
    // The forwarded label is dropped once the message is deleted for everyone.
    if (message.forwarded && !message.deletedForEveryone) {
      Text(
        tr("Transféré", "Forwarded"),
        modifier = Modifier.padding(bottom = 3.dp),
        color = contentColor,
        fontSize = 12.sp, fontWeight = FontWeight.Bold
      )
    }
    // The quoted message is looked up only in the given list, so if it is not there no quote is
    // drawn.
    message.replyToId?.let { replyId ->
      val replied = messages.firstOrNull { it.id == replyId }
      if (replied != null) {
        val quoteColor = if (message.mine) mineContentColor.copy(alpha = 0.12f)
        else MaterialTheme.colorScheme.primaryContainer
        Surface(
          modifier = Modifier.padding(bottom = 5.dp).fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = quoteColor
        ) {
          Row(Modifier.padding(6.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.padding(start = 5.dp)) {
              Text(
                        if (replied.mine) tr("Vous", "You") else profile.name,
                fontSize = 10.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis
              )
              // The text is cut to 54 characters before the one-line ellipsis is applied;
              // deletion, masking and voice take priority over the text, in that order.
              val replyPreviewText = when {
                replied.deletedForEveryone -> if (englishChat) "This message was deleted" else "Ce message a été supprimé"
                replied.masked -> if (englishChat) maskedCopyLabel else maskedCopyLabel
                replied.voicePath != null -> "Voice message"
                else -> replied.text.take(54)
              }
              Text(
                replyPreviewText,
                fontSize = 10.sp,
                lineHeight = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
              )
            }
          }
        }
      }
    }
    // Meta is wrapped as a composable lambda so that whichever layout is chosen below places it
    // itself.
    val meta = @Composable {
      MessageMetaRow(message, contentColor)
    }
    val voicePath = message.voicePath
    // If there is no voice path, or the message is deleted or masked, control falls to the text
    // branch, which shows displayText.
    if (voicePath != null && !message.deletedForEveryone && !message.masked) {
      // Own unselected messages use mineContentColor for the waveform, and the play button uses
      // FoyerGreenDark only when the UI is also not dark.
      val waveformColor = if (message.mine && !mineSelected) mineContentColor else theirContentColor
      val playButtonColor = if (message.mine && !mineSelected && !darkUi) FoyerGreenDark else MaterialTheme.colorScheme.primary
      VoiceBubbleContent(
        voicePath,
        message.voiceDurationMs,
        waveformColor,
        contentColor,
        playButtonColor,
        meta
      )
    } else {
      // The third argument is 20.dp only for masked messages that are not deleted; otherwise it is
      // 0.dp.
      InlineMetaLayout(
        { InlineMetaTextValue(displayText, contentColor) },
        meta,
      if (message.masked && !message.deletedForEveryone) 20.dp else 0.dp
      )
    }
  }
}

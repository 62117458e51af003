/*
 * Builds the options sheet for one conversation as a column: the profile name as a heading, then
 * six actions and a Cancel button. For pin, important, read state, mute and archive, the label is
 * chosen by testing the conversation id against the matching id set passed in. For important and
 * archive the icon is chosen the same way. Each click forwards the id to the matching callback and
 * then sets selectedConversation to null, which closes the sheet. Delete instead stores the
 * conversation in deleteConfirm, so the class only reads the id sets and writes those two states.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material.icons.rounded.DeleteOutline
import androidx.compose.material.icons.rounded.MarkChatRead
import androidx.compose.material.icons.rounded.NotificationsOff
import androidx.compose.material.icons.rounded.PushPin
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.StarBorder
import androidx.compose.material.icons.rounded.Unarchive
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Conversation
import com.brarito.bonfoyer.data.Profile

/**
 * Bottom sheet listing the actions available on the selected conversation.
 * Every action closes the sheet by clearing [selectedConversation].
 */
class ConversationOptionsContent(
    val profile: Profile?,
    val pinnedConversationIds: Set<String>,
    val conversation: Conversation,
    val onConversationPin: (String) -> Unit,
    val importantConversationIds: Set<String>,
    val onConversationImportant: (String) -> Unit,
    val markedUnreadConversationIds: Set<String>,
    val readConversationIds: Set<String>,
    val onConversationRead: (String) -> Unit,
    val onConversationUnread: (String) -> Unit,
    val mutedConversationIds: Set<String>,
    val onConversationMute: (String) -> Unit,
    val archivedConversationIds: Set<String>,
    val onConversationArchive: (String) -> Unit,
    val selectedConversation: MutableState<Conversation?>,
    val deleteConfirm: MutableState<Conversation?>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // With no profile the heading is an empty Text, but every action below still renders.
        val name = profile?.name ?: ""

        // navigationBarsPadding keeps the Cancel button clear of the system navigation bar at the
        // bottom of the sheet.
        Column(
            Modifier.fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 18.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = name,
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 5.dp
                    ),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // Each flag is a set membership test on the id, and the label offers the opposite
            // action: a pinned id shows Unpin, an unpinned one shows Pin conversation.
            val isPinned = conversation.id in pinnedConversationIds

            // tr gets the French text first and the English text second, here and for every label
            // below.
            val pinLabel = tr(
                if (isPinned) {
                    "Désépingler"
                } else {
                    "Épingler la conversation"
                },
                if (isPinned) {
                    "Unpin"
                } else {
                    "Pin conversation"
                },
            )
            // The remembered lambda is reused across recompositions until the callback or
            // conversation changes; the id comes from the captured conversation.
            val onPinClick = remember(
                onConversationPin,
                conversation,
            ) {
                {
                    onConversationPin(conversation.id)
                    // Clearing the selection after the callback is what dismisses the sheet, so
                    // each action takes a single tap.
                    selectedConversation.value = null
                }
            }
            ConversationOption(
                icon = Icons.Rounded.PushPin,
                label = pinLabel,
                onClick = onPinClick,
            )

            val isImportant = conversation.id in importantConversationIds

            val importantLabel = tr(
                if (isImportant) {
                    "Retirer des importants"
                } else {
                    "Marquer comme importante"
                },
                if (isImportant) {
                    "Remove from important"
                } else {
                    "Mark as important"
                },
            )

            val onImportantClick = remember(
                onConversationImportant,
                conversation,
            ) {
                {
                    onConversationImportant(conversation.id)
                    selectedConversation.value = null
                }
            }
            // The icon repeats the isImportant test, so icon and label always agree.
            ConversationOption(
                icon = if (conversation.id in importantConversationIds) {
                    Icons.Rounded.Star
                } else {
                    Icons.Rounded.StarBorder
                },
                label = importantLabel,
                onClick = onImportantClick,
            )

            // Unread when explicitly marked so, or when it has unread messages not yet read locally.
            val isUnread = conversation.id in markedUnreadConversationIds ||
                conversation.unread > 0 && conversation.id !in readConversationIds

            // Because && binds tighter than ||, a marked id is unread no matter what. Otherwise
            // the conversation needs unread > 0 and no local read. For example, unread = 3 with
            // the id in readConversationIds counts as read, so the label offers Mark as unread.
            val readLabel = tr(
                if (isUnread) {
                    "Marquer comme lue"
                } else {
                    "Marquer comme non lue"
                },
                if (isUnread) {
                    "Mark as read"
                } else {
                    "Mark as unread"
                },
            )

            // isUnread is a key because the lambda branches on it. Without that key, a cached
            // lambda would keep the branch from an earlier state and toggle the wrong way.
            val onReadClick = remember(
                isUnread,
                onConversationRead,
                conversation,
                onConversationUnread,
            ) {
                {
                    if (isUnread) {
                        onConversationRead(conversation.id)
                        // Marking read updates both the local callback and the server through
                        // ChatDirectory.markReadOnServer. Marking unread only calls the local
                        // callback.
                        ChatDirectory.markReadOnServer(conversation.id)
                    } else {
                        onConversationUnread(conversation.id)
                    }
                    selectedConversation.value = null
                }
            }
            // The read option uses one icon in both states; only its label changes.
            ConversationOption(
                icon = Icons.Rounded.MarkChatRead,
                label = readLabel,
                onClick = onReadClick,
            )

            val isMuted = conversation.id in mutedConversationIds

            val muteLabel = tr(
                if (isMuted) {
                    "Réactiver les notifications"
                } else {
                    "Mettre en sourdine"
                },
                if (isMuted) {
                    "Unmute"
                } else {
                    "Mute"
                },
            )

            val onMuteClick = remember(
                onConversationMute,
                conversation,
            ) {
                {
                    // The mute callback gets only the id, so it must decide from its own state
                    // whether to mute or unmute.
                    onConversationMute(conversation.id)
                    selectedConversation.value = null
                }
            }
            ConversationOption(
                icon = Icons.Rounded.NotificationsOff,
                label = muteLabel,
                onClick = onMuteClick,
            )

            val isArchived = conversation.id in archivedConversationIds

            val archiveLabel = tr(
                if (isArchived) {
                    "Désarchiver"
                } else {
                    "Archiver"
                },
                if (isArchived) {
                    "Unarchive"
                } else {
                    "Archive"
                },
            )

            val onArchiveClick = remember(
                onConversationArchive,
                conversation,
            ) {
                {
                    // Like pin and mute, one callback covers both directions; the label alone
                    // shows which one applies.
                    onConversationArchive(conversation.id)
                    selectedConversation.value = null
                }
            }
            ConversationOption(
                icon = if (conversation.id in archivedConversationIds) {
                    // The archive icon swaps with the archived state, unlike the fixed pin and
                    // mute icons.
                    Icons.Rounded.Unarchive
                } else {
                    Icons.Rounded.Archive
                },
                label = archiveLabel,
                onClick = onArchiveClick,
            )

            // Deletion asks for confirmation first.
            val onDeleteClick = remember(conversation) {
                {
                    // Nothing is deleted here: the conversation is handed to whoever observes
                    // deleteConfirm, and the sheet closes.
                    deleteConfirm.value = conversation
                    selectedConversation.value = null
                }
            }
            ConversationOption(
                icon = Icons.Rounded.DeleteOutline,
                label = tr(
                    "Supprimer la conversation",
                    "Delete conversation",
                ),
                danger = true,
                onClick = onDeleteClick,
            )

            // Remembered with no keys, so the same lambda is kept for the life of this
            // composition. Cancel only clears the selection and calls no callback.
            val onCancelClick = remember {
                { selectedConversation.value = null }
            }
            TextButton(
                onClick = onCancelClick,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(tr("Annuler", "Cancel"))
            }
        }
    }
}

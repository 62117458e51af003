/*
 * Draws the chat screen's top bar in one of two modes chosen by the showChat flag: a selection
 * toolbar that acts on the currently selected messages, or a contact header with the other
 * profile's photo, name, status line and a conversation options menu. It holds almost no state of
 * its own. Every flag, target and draft it changes is a MutableState handed in by the caller, so a
 * tap here only writes a value (clearing the selection, setting a reply or delete target, opening
 * a sheet) and the owning screen reacts to it. Both overflow menus pass the same holders on to
 * SelectionMoreMenuItems and ConversationOptionsMenuItems.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Forward
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Reply
import androidx.compose.material.icons.rounded.Verified
import coil.compose.AsyncImage
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.data.activityLabel
import com.brarito.bonfoyer.data.professionLabel
import com.brarito.bonfoyer.ui.theme.FoyerMint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Top bar of the chat screen: the selection toolbar or the contact header. */
internal class ChatTopBarContent(
    private val selectedMessageIds: MutableState<Set<Long>>,
    private val serverChat: Boolean,
    private val selectedMessages: List<ChatMessage>,
    private val singleSelected: ChatMessage?,
    private val canReplyMessages: Boolean,
    private val replyingToId: MutableState<Long?>,
    private val flyScope: CoroutineScope,
    private val keyboardController: SoftwareKeyboardController?,
    private val deletedCopyLabel: String,
    private val maskedCopyLabel: String,
    private val clipboard: ClipboardManager,
    private val copiedNotice: String,
    private val onPinMessage: (Long) -> Unit,
    private val deleteSelectionIds: MutableState<Set<Long>>,
    private val onBack: () -> Unit,
    private val onOpenProfile: () -> Unit,
    private val composerFocusRequester: FocusRequester,
    private val forwardOpen: MutableState<Boolean>,
    private val messageMoreOpen: MutableState<Boolean>,
    private val infoMessage: MutableState<ChatMessage?>,
    private val canEditMessages: Boolean,
    private val editingMessageId: MutableState<Long?>,
    private val draft: MutableState<String>,
    private val messageAlreadyReported: (ChatMessage) -> Boolean,
    private val reportMessageTarget: MutableState<ChatMessage?>,
    private val profile: Profile,
    private val otherTyping: Boolean,
    private val optionsOpen: MutableState<Boolean>,
    private val onArchive: () -> Unit,
    private val blocked: Boolean,
    private val requestPending: Boolean,
    private val exchangeUnlocked: Boolean,
    private val exchangeStatus: String?,
    private val chatUnlocked: Boolean,
    private val numberExchangeRequested: Boolean,
    private val onUnlockForExchange: () -> Unit,
    private val weddingStatus: WeddingStatus,
    private val conversationNotice: MutableState<String?>,
    private val weddingPendingNotice: String,
    private val exclusiveStatus: String?,
    private val onOpenExclusiveDetails: () -> Unit,
    private val onBlock: () -> Unit,
    private val blockNotice: String,
    private val archived: Boolean,
    private val exchangeExplainOpen: MutableState<Boolean>,
    private val weddingRetry: MutableState<Boolean>,
    private val weddingSheetOpen: MutableState<Boolean>,
    private val exclusiveSheetOpen: MutableState<Boolean>,
    private val reportOpen: MutableState<Boolean>,
    private val blockConfirmOpen: MutableState<Boolean>
) {
    // Being an operator invoke, an instance is called like a composable function. showChat set to
    // true shows the selection toolbar and false shows the contact header; only the horizontal
    // padding (2dp against 8dp) differs between the two outer rows.
    @Composable
    operator fun invoke(scope: AnimatedContentScope, showChat: Boolean) {
        val modifier = Modifier.fillMaxWidth()
        // The background is applied before statusBarsPadding, so the surface colour also fills the
        // status bar area. height(64.dp) comes after the inset padding, so 64dp is the height of
        // the content below that inset and the bar is taller by the inset.
        Row(
            modifier = modifier
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .statusBarsPadding()
                .height(64.dp)
                .padding(horizontal = if (showChat) 2.dp else 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selection mode: a close button, the selected count, then the message action buttons
            // in a fixed order.
            if (showChat) {
                // Closing the toolbar only empties selectedMessageIds. Any change of mode that
                // follows comes from whatever the caller derives from that state.
                IconButton(
                    onClick = { selectedMessageIds.value = emptySet() },
                    modifier = Modifier.size(48.dp).pressScale()
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                }
                // The count comes from the shared id list, not from selectedMessages. weight(1f)
                // makes the count take the free width, which pushes every action button to the end
                // of the row.
                Text(
                    text = selectedMessageIds.value.size.toString(),
                    modifier = Modifier.weight(1f).padding(start = 6.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    softWrap = false,
                    maxLines = 1
                )
                // Actions only apply to a non-empty selection without deleted or masked messages
                val actionable = !serverChat && selectedMessages.isNotEmpty() &&
                    selectedMessages.all { !it.deletedForEveryone && !it.masked }
                // Reply needs exactly one resolved message (singleSelected not null), an
                // actionable selection and canReplyMessages. The click stores the reply target and
                // clears the selection first. Focus and the soft keyboard are then requested from
                // a coroutine on flyScope, not directly inside the click handler.
                IconButton(
                    onClick = {
                        replyingToId.value = singleSelected?.id
                        selectedMessageIds.value = emptySet()
                        flyScope.launch {
                            composerFocusRequester.requestFocus()
                            keyboardController?.show()
                        }
                    },
                    modifier = Modifier.size(48.dp).pressScale(),
                    enabled = singleSelected != null && actionable && canReplyMessages
                ) {
                    Icon(
                        imageVector = Icons.Default.Reply,
                        contentDescription = null
                    )
                }
                // Copy is never disabled, even for server chats or deleted and masked messages.
                // Those messages are replaced by their labels rather than left out. For a
                // selection of "Hi", one deleted message and one masked message, the clipboard
                // gets "Hi", deletedCopyLabel and maskedCopyLabel on three lines. An empty
                // selection copies an empty string, and the notice is still shown.
                IconButton(
                    onClick = {
                        val text = selectedMessages.joinToString("\n") { message ->
                            if (message.deletedForEveryone) {
                                deletedCopyLabel
                            } else if (message.masked) {
                                maskedCopyLabel
                            } else {
                                message.text
                            }
                        }
                        clipboard.setText(AnnotatedString(text))
                        AppFeedback.show(copiedNotice)
                        selectedMessageIds.value = emptySet()
                    },
                    modifier = Modifier.size(48.dp).pressScale()
                ) {
                    Icon(
                        imageVector = Icons.Default.ContentCopy,
                        contentDescription = null
                    )
                }
                // In server chats the pin button is left out of the layout entirely, not just
                // disabled.
                if (!serverChat) {
                    // Worked case: two selected messages with one already pinned gives allPinned
                    // as false, so onPinMessage is called only for the unpinned one. With both
                    // pinned, it is called for both. onPinMessage runs once per chosen id, in
                    // selection order.
                    IconButton(
                        onClick = {
                            // Unpin everything when all are pinned, otherwise pin the unpinned ones
                            val allPinned = selectedMessages.isNotEmpty() && selectedMessages.all { it.pinned }
                            selectedMessages
                                .filter { if (allPinned) it.pinned else !it.pinned }
                                .forEach { onPinMessage(it.id) }
                            selectedMessageIds.value = emptySet()
                        },
                        modifier = Modifier.size(48.dp).pressScale(),
                        enabled = actionable
                    ) {
                        Icon(
                            imageVector = Icons.Default.PushPin,
                            contentDescription = null
                        )
                    }
                }
                // Delete has no enabled condition and also shows in server chats. It copies the
                // current ids into deleteSelectionIds and does not clear the selection here.
                // Whatever handles deleteSelectionIds works from that copied list.
                IconButton(
                    onClick = { deleteSelectionIds.value = selectedMessageIds.value },
                    modifier = Modifier.size(48.dp).pressScale()
                ) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = null
                    )
                }
                // Forward is hidden in server chats. Its click only raises forwardOpen; the
                // forward sheet reads the selection on its own.
                if (!serverChat) {
                    IconButton(
                        onClick = { forwardOpen.value = true },
                        modifier = Modifier.size(48.dp).pressScale(),
                        enabled = actionable
                    ) {
                        Icon(
                            imageVector = Icons.Default.Forward,
                            contentDescription = null
                        )
                    }
                }
                // The Box anchors the DropdownMenu to the overflow button so the menu opens next
                // to it. messageMoreOpen is both the menu's expanded flag and the flag the dismiss
                // callback resets.
                Box {
                    IconButton(
                        onClick = { messageMoreOpen.value = true },
                        modifier = Modifier.size(48.dp).pressScale()
                    ) {
                        Icon(
                            imageVector = Icons.Default.MoreVert,
                            contentDescription = null
                        )
                    }
                    DropdownMenu(
                        expanded = messageMoreOpen.value,
                        onDismissRequest = { messageMoreOpen.value = false }
                    ) {
                        // The menu items get the selection, the edit, reply and draft holders, the
                        // focus requester and the report hooks. They can therefore start editing,
                        // replying or reporting by writing the same shared state the toolbar
                        // buttons use.
                        ChatMessageMenuContent(
                            singleSelected,
                            selectedMessageIds,
                            infoMessage,
                            messageMoreOpen,
                            canEditMessages,
                            editingMessageId,
                            replyingToId,
                            draft,
                            flyScope,
                            keyboardController,
                            messageAlreadyReported,
                            reportMessageTarget,
                            composerFocusRequester
                        )()
                    }
                }
            } else {
                // Header mode: back button, a clickable profile block, then the conversation
                // overflow menu.
                IconButton(
                    onClick = onBack,
                    modifier = Modifier.pressScale()
                ) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = null
                    )
                }
                // The profile block takes all the width left between the two icon buttons. clip
                // comes before clickable, so the press feedback is drawn inside the 18dp rounded
                // shape.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(18.dp))
                        .clickable(onClick = onOpenProfile)
                        .padding(vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box {
                        // The photo is cropped into a 44dp circle, and the profile name is passed
                        // as its description.
                        AsyncImage(
                            model = profile.photo,
                            contentDescription = profile.name,
                            modifier = Modifier.size(44.dp).clip(CircleShape),
                            contentScale = ContentScale.Crop
                        )
                        // The online marker is a 13dp circle filled with the surface colour, then
                        // padded by 2dp and filled with FoyerMint. That leaves a 9dp mint dot (13
                        // − 2 × 2) inside a surface-coloured ring, which separates it from the
                        // photo.
                        if (profile.online) {
                            Box(
                                Modifier
                                    .align(Alignment.BottomEnd)
                                    .size(13.dp)
                                    .clip(CircleShape)
                                    .background(MaterialTheme.colorScheme.surface, RectangleShape)
                                    .padding(2.dp)
                                    .background(FoyerMint, CircleShape)
                            )
                        }
                    }
                    Column(modifier = Modifier.padding(start = 10.dp)) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // weight(1f, fill = false) lets a long name shrink and wrap to two
                            // lines without taking the whole row. The verified badge therefore
                            // sits right after the name instead of being pushed to the far end.
                            Text(
                                text = profile.name,
                                modifier = Modifier.weight(1f, fill = false),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 19.sp,
                                maxLines = 2
                            )
                            if (profile.verified) {
                                Icon(Icons.Rounded.Verified, null, Modifier.size(17.dp), tint = MaterialTheme.colorScheme.primary)
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(5.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The small mint dot only shows while the contact is online and not
                            // typing. While they type, the italic typing text replaces the whole
                            // status line, dot included.
                            if (profile.online && !otherTyping) {
                                Box(Modifier.size(7.dp).background(FoyerMint, CircleShape))
                            }
                            if (otherTyping) {
                                Text(
                                    text = tr("\u00e9crit\u2026", "typing\u2026"),
                                    color = MaterialTheme.colorScheme.primary,
                                    fontSize = 12.sp,
                                    fontStyle = FontStyle.Italic,
                                    fontWeight = FontWeight.Medium
                                )
                            } else {
                                // Online contacts get a fixed "Online" label. Otherwise
                                // activityLabel builds the text from the profile, and the boolean
                                // argument is true only when LocalAppLanguage is exactly
                                // "English".
                                val status = if (profile.online) {
                                    tr("En ligne", "Online")
                                } else {
                                    profile.activityLabel(LocalAppLanguage.current == "English")
                                }
                                // Blank parts are dropped before joining with a middle dot. An
                                // online contact with a blank profession label gives just
                                // "Online", and a non-blank profession gives "Online ·
                                // <profession>". No dangling separator ever appears.
                                val summary = listOf(
                                    status,
                                    professionLabel(
                                        profile.profession,
                                        profile.gender,
                                        LocalAppLanguage.current == "English"
                                    )
                                ).filter { !it.isBlank() }.joinToString(" \u00b7 ")
                                // The compatibility suffix is only added for values above zero;
                                // zero or negative adds nothing. For 87, English gives " · 87%
                                // compatible" and French gives " · 87 % compatibles". The leading
                                // separator is part of the suffix, so it is added even when
                                // summary is empty.
                                val compatibility = if (profile.compatibility > 0) {
                                    tr(
                                        " \u00b7 " + profile.compatibility + " % compatibles",
                                        " \u00b7 " + profile.compatibility + "% compatible"
                                    )
                                } else {
                                    ""
                                }
                                // The line uses the primary colour while the contact is online and
                                // onSurfaceVariant otherwise. It is limited to two lines, with no
                                // explicit overflow handling.
                                Text(
                                    text = summary + compatibility,
                                    color = if (profile.online) {
                                        MaterialTheme.colorScheme.primary
                                    } else {
                                        MaterialTheme.colorScheme.onSurfaceVariant
                                    },
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    maxLines = 2
                                )
                            }
                        }
                    }
                }
                // The conversation menu follows the same anchored-Box pattern, with optionsOpen as
                // its expanded flag. Its width is capped at 300dp so long option labels wrap
                // instead of widening the menu.
                Box {
                    IconButton(
                        onClick = { optionsOpen.value = true },
                        modifier = Modifier.pressScale()
                    ) {
                        Icon(
                            imageVector = Icons.Default.MoreVert,
                            contentDescription = null
                        )
                    }
                    DropdownMenu(
                        expanded = optionsOpen.value,
                        onDismissRequest = { optionsOpen.value = false },
                        modifier = Modifier.widthIn(max = 300.dp)
                    ) {
                        // The menu items get the conversation's lock, exchange, wedding,
                        // exclusive, block and archive state together with the sheet and dialog
                        // flags. Each option can act by calling a callback or by raising one of
                        // those flags. optionsOpen is passed along as well.
                        ChatScreenDropdownMenuContent(
                            archived = archived,
                            onArchive = onArchive,
                            blocked = blocked,
                            requestPending = requestPending,
                            serverChat = serverChat,
                            exchangeUnlocked = exchangeUnlocked,
                            exchangeStatus = exchangeStatus,
                            chatUnlocked = chatUnlocked,
                            numberExchangeRequested = numberExchangeRequested,
                            onUnlockForExchange = onUnlockForExchange,
                            weddingStatus = weddingStatus,
                            weddingPendingNotice = weddingPendingNotice,
                            exclusiveStatus = exclusiveStatus,
                            profile = profile,
                            onOpenExclusiveDetails = onOpenExclusiveDetails,
                            blockNotice = blockNotice,
                            onBlock = onBlock,
                            optionsOpen = optionsOpen,
                            weddingSheetOpen = weddingSheetOpen,
                            weddingRetry = weddingRetry,
                            exchangeExplainOpen = exchangeExplainOpen,
                            exclusiveSheetOpen = exclusiveSheetOpen,
                            conversationNotice = conversationNotice,
                            reportOpen = reportOpen,
                            blockConfirmOpen = blockConfirmOpen,
                        )
                    }
                }
            }
        }
    }
}

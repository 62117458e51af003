/*
 * Builds the items of a chat's options menu. Which items appear depends on the block,
 * pending-request, server-chat, verification and status flags passed in. Items act either by
 * calling the given callbacks or by writing to the shared MutableState holders, which the caller
 * owns and reads to open sheets, dialogs or a notice. Every click first sets optionsOpen to false,
 * so the menu closes before the item's own action runs.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Archive
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.Unarchive
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ChatScreenDropdownContent(
    archived: Boolean,
    onArchive: () -> Unit,
    blocked: Boolean,
    requestPending: Boolean,
    serverChat: Boolean,
    exchangeUnlocked: Boolean,
    exchangeStatus: String?,
    chatUnlocked: Boolean,
    numberExchangeRequested: Boolean,
    onUnlockForExchange: () -> Unit,
    weddingStatus: WeddingStatus,
    weddingPendingNotice: String,
    exclusiveStatus: String?,
    profile: Profile,
    onOpenExclusiveDetails: () -> Unit,
    blockNotice: String,
    onBlock: () -> Unit,
    optionsOpen: MutableState<Boolean>,
    weddingSheetOpen: MutableState<Boolean>,
    weddingRetry: MutableState<Boolean>,
    exchangeExplainOpen: MutableState<Boolean>,
    exclusiveSheetOpen: MutableState<Boolean>,
    conversationNotice: MutableState<String?>,
    reportOpen: MutableState<Boolean>,
    blockConfirmOpen: MutableState<Boolean>,
) {
    // Always shown, even for blocked or pending chats. The label and icon flip on archived, and
    // onArchive takes no argument, so the caller decides which way to toggle.
    DropdownMenuItem(
        text = {
            Text(
                text = if (archived) {
                    "Unarchive conversation"
                } else {
                    "Archive conversation"
                },
                modifier = Modifier
                    .semantics { contentDescription = "Archive conversation option" }
                    .testTag("conversation-option-archive"),
            )
        },
        leadingIcon = {
            Icon(
                imageVector = when {
                    archived -> Icons.Outlined.Unarchive
                    else -> Icons.Outlined.Archive
                },
                contentDescription = "Archive",
                modifier = Modifier.testTag("conversation-option-archive-icon"),
            )
        },
        onClick = {
            optionsOpen.value = false
            onArchive()
        },
    )
    // Blocked chats and chats with a pending request get none of the exchange, wedding or
    // exclusive items.
    if (!blocked && !requestPending) {
        if (exchangeUnlocked) {
            // The item is enabled in three cases: "pending_theirs"; "accepted" while the chat is
            // still locked; or "none" with no request made yet. For example, "accepted" with
            // chatUnlocked true gives false, so the item shows but is greyed out, and any other
            // status string also disables it.
            val exchangeActionNeedsFeedback = exchangeStatus == "pending_theirs" ||
                (exchangeStatus == "accepted" && !chatUnlocked) ||
                (exchangeStatus == "none" && !numberExchangeRequested)
            DropdownMenuItem(
                text = { ExchangeLabel(exchangeStatus, chatUnlocked, numberExchangeRequested)() },
                leadingIcon = { Icon(Icons.Outlined.Phone, contentDescription = null) },
                enabled = exchangeActionNeedsFeedback,
                onClick = {
                    optionsOpen.value = false
                    when {
                        // "accepted" unlocks directly. "none" opens the explanation sheet.
                        // "pending_theirs" matches neither branch, so that tap only closes the
                        // menu.
                        exchangeStatus == "accepted" -> onUnlockForExchange()
                        // A request from the other side needs no explanation sheet.
                        exchangeStatus != "pending_theirs" ->
                            exchangeExplainOpen.value = true
                    }
                },
            )
        }
    }
    // Server chats additionally lose the wedding and exclusive items.
    if (!blocked && !requestPending && !serverChat) {
        DropdownMenuItem(
            text = { Text("Wedding") },
            leadingIcon = { Icon(Icons.Outlined.FavoriteBorder, contentDescription = null) },
            onClick = {
                optionsOpen.value = false
                when (weddingStatus) {
                    // A pending wedding opens no sheet. It only posts the caller's notice text
                    // into the shared conversation notice.
                    WeddingStatus.PENDING -> conversationNotice.value = weddingPendingNotice
                    // READY and NONE both open the same sheet, and weddingRetry tells the sheet
                    // which of the two cases it is in.
                    WeddingStatus.READY -> {
                        weddingRetry.value = true
                        weddingSheetOpen.value = true
                    }
                    WeddingStatus.NONE -> {
                        weddingRetry.value = false
                        weddingSheetOpen.value = true
                    }
                }
            },
        )
    }
    // Shown only for a verified profile. Status "none" opens the sheet, any other opens details.
    if (!blocked && !requestPending && !serverChat && profile.verified) {
        DropdownMenuItem(
            text = { Text("Exclusive access") },
            leadingIcon = { Icon(Icons.Outlined.Star, contentDescription = null) },
            onClick = {
                optionsOpen.value = false
                when (exclusiveStatus) {
                    "none" -> exclusiveSheetOpen.value = true
                    else -> onOpenExclusiveDetails()
                }
            },
        )
    }
    // Report is offered in every state, including blocked and pending chats.
    DropdownMenuItem(text = { Text("Report chat") }, leadingIcon = {
        Icon(Icons.Outlined.Flag, contentDescription = null)
    }, onClick = {
        optionsOpen.value = false
        reportOpen.value = true
    })
    // The block item disappears once the user is blocked.
    if (!blocked) {
        DropdownMenuItem(
            text = { Text("Block user", color = MaterialTheme.colorScheme.error) },
            leadingIcon = { Icon(Icons.Outlined.Block, contentDescription = null) },
            onClick = {
                optionsOpen.value = false
                if (blocked) {
                    onBlock()
                    conversationNotice.value = blockNotice
                } else {
                    // Blocking goes through a confirmation: this item only raises
                    // blockConfirmOpen, and the caller shows the dialog.
                    blockConfirmOpen.value = true
                }
            },
        )
    }
}

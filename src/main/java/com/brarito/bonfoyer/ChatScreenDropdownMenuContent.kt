/*
 * Wraps the chat options menu items in a smaller, bolder text style. Every argument is forwarded
 * unchanged to ChatScreenDropdownContent, which decides which items appear and what they do. The
 * ColumnScope receiver lets it be called directly inside a DropdownMenu content block, which is a
 * column.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

/**
 * Its parameters mirror ChatScreenDropdownContent one for one. A parameter added there must be
 * added here too and passed through, or the call below will not compile.
 */
@Composable
internal fun ColumnScope.ChatScreenDropdownMenuContent(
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
    // Text composables inside this block pick up 13 sp SemiBold bodyMedium as their default style,
    // so menu labels share one style without setting it on each Text.
    ProvideTextStyle(
        MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp, fontWeight = FontWeight.SemiBold),
    ) {
        // The state holders are passed as the same objects, not copies of their values. Writes
        // made by the menu items therefore reach the caller's state directly.
        ChatScreenDropdownContent(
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

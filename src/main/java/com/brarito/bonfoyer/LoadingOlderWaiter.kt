package com.brarito.bonfoyer

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import com.brarito.bonfoyer.data.Conversation

/**
 * snapshotFlow re-reads the set on each snapshot change, and first returns at once if the id is
 * already absent, so the result is always false.
 */
internal suspend fun isLoadingOlder(conversation: Conversation): Boolean =
    snapshotFlow { ChatDirectory.loadingOlder.contains(conversation.id) }.first { !it }

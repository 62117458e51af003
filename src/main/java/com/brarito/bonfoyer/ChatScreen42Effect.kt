/*
 * Emits the IME bottom inset in pixels whenever it changes and hands it to ChatScreen42Collector,
 * running until cancelled.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun chatScreen42Effect(
    chatImeInsets: WindowInsets,
    chatDensity: Density,
    chatListState: LazyListState,
    activeTargetId: MutableState<Long?>,
    followLatestMessage: MutableState<Boolean>,
) {
    // chatDensity converts the inset to pixels, and distinctUntilChanged stops equal insets from
    // triggering extra scrolls.
    snapshotFlow { chatImeInsets.getBottom(chatDensity) }
        .distinctUntilChanged()
        .collect(
            /* collector = */
            ChatScreen42Collector(chatListState, activeTargetId, followLatestMessage)
        )
}

package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MarkChatRead
import androidx.compose.runtime.Composable

// Empty state shown when no request was received
internal val NoReceivedRequestsItem: @Composable LazyItemScope.() -> kotlin.Unit = {
        EmptyStateCard(Icons.Rounded.MarkChatRead,
        tr("Aucune demande reçue", "No requests received"),
        tr("Quand quelqu’un t’écrit sans coup de cœur réciproque, sa demande apparaît ici.",
           "When someone writes to you without a match, their request appears here."))
    }

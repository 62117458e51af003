package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Send
import androidx.compose.runtime.Composable

// Empty state shown when no sent request is pending
internal val NoSentRequestsItem: @Composable LazyItemScope.() -> kotlin.Unit = {
        EmptyStateCard(Icons.AutoMirrored.Rounded.Send,
        tr("Aucune demande envoyée en attente", "No pending sent requests"),
        tr("Les messages envoyés sans coup de cœur réciproque attendent ici une réponse.",
           "Messages sent without a match wait here for a reply."))
    }

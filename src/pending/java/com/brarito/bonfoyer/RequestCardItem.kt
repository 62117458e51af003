/*
 * Adapts RequestStatusCard into a lazy list item, forwarding the optional request card, the
 * profile's name and the close callback unchanged.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.Profile

class RequestCardItem(
    private val requestCard: ChatRequestCard?,
    private val profile: Profile,
    private val onCloseRequestCard: Function0<Unit>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        RequestStatusCard(
            requestCard,
            profile.name,
            onCloseRequestCard,
        )
    }
}

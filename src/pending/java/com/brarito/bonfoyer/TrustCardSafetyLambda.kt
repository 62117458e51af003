/*
 * Renders the home safety card through TrustCard: the primary action opens the safety page through
 * onMore, and the secondary action hides the card.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.MorePage

/** Home list item showing the safety card. */
internal class TrustCardSafetyLambda(
    private val onMore: (MorePage) -> Unit,
    private val safetyHidden: MutableState<Boolean>,
    private val safetyPreferences: SharedPreferences,
    private val reminderMonth: String
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        TrustCard(
            onPrimary = { onMore(MorePage.SAFETY) },
            onSecondary = {
                safetyHidden.value = true
                finishReminder(safetyPreferences, "home_safety_hidden", reminderMonth)
            }
        )
    }
}

/*
 * Shows three test chips whose selection reflects daysLeft and whose callbacks set premium through
 * setPremiumForTest. The ranges never overlap: the day-0 chip covers values up to 0, the day-3
 * chip covers 1 to 5, and the day-30 chip covers 6 and above, so exactly one chip is checked. For
 * example, daysLeft 3 checks the day-3 chip and 6 checks the day-30 chip.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Test chips that set the remaining premium days. */
@OptIn(ExperimentalLayoutApi::class)
class PremiumTestChips(
    private val daysLeft: Int,
    private val store: NativeStore,
    private val premiumOnTitle: String,
    private val premiumOnSubtitle: String
) : @Composable (FlowRowScope) -> Unit {

    @Composable
    override fun invoke(flowRow: FlowRowScope) {
        val colors = testChipColors()
        // This callback captures only the store, so store is its only remember key.
        val onClick = remember(store) { { clearPremiumForTest(store) } }
        FilterChip(
            selected = daysLeft <= 0,
            onClick = onClick,
            label = { Text("Test jour 0") },
            enabled = false,
            leadingIcon = if (daysLeft <= 0) {
                { Icon(Icons.Filled.Check, contentDescription = null) }
            } else null,
            colors = colors
        )
        val colors2 = testChipColors()
        // The title and subtitle are keys too, so new text gives a fresh lambda instead of one
        // holding the old strings.
        val onClick2 = remember(store, premiumOnTitle, premiumOnSubtitle) {
            { grantPremiumWithCelebration(store, premiumOnTitle, premiumOnSubtitle) }
        }
        FilterChip(
            selected = daysLeft > 5,
            onClick = onClick2,
            label = { Text("Test jour 30") },
            enabled = false,
            leadingIcon = if (daysLeft > 5) {
                { Icon(Icons.Filled.Check, contentDescription = null) }
            } else null,
            colors = colors2
        )
        val colors3 = testChipColors()
        val onClick3 = remember(store) { { grantThreeDaysPremium(store) } }
        FilterChip(
            selected = daysLeft in 1..5,
            onClick = onClick3,
            label = { Text("Test jour 3") },
            enabled = false,
            leadingIcon = if (daysLeft in 1..5) {
                { Icon(Icons.Filled.Check, contentDescription = null) }
            } else null,
            colors = colors3
        )
    }

    private companion object {
        /**
         * Passes null rather than a day count, which gives the store the day-0 case.
         */
        fun clearPremiumForTest(store: NativeStore) =
            store.setPremiumForTest(null)

        fun grantThreeDaysPremium(store: NativeStore) =
            store.setPremiumForTest(3)

        fun grantPremiumWithCelebration(
            store: NativeStore,
            title: String,
            subtitle: String
        ) {
            // The 30-day grant is set before the celebration is shown with the caller's title and
            // subtitle.
            store.setPremiumForTest(30)
            Celebrations.show(title, subtitle)
        }
    }
}

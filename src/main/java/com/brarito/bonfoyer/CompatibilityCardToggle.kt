/*
 * Toggles which compatibility card is expanded through one shared id, where an empty string means
 * none is open.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Profile

private class CompatibilityCardToggle(
    private val expanded: Boolean,
    private val profile: Profile,
    private val expandedId: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Expanding stores this profile's id and replaces any other, so at most one card is open
        // at a time.
        expandedId.value =
            if (expanded) {
                ""
            } else {
                profile.id
            }
    }

}

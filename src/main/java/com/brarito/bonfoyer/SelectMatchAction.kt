/*
 * No-argument handler that, when invoked, stores its profile into the shared selected-match state.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.data.Profile

internal class SelectMatchAction(
    private val profile: Profile,
    private val selectedMatch: MutableState<Profile?>
) : () -> Unit {
    override fun invoke() {
        selectedMatch.value = profile
    }
}

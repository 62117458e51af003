/*
 * Binds one profile to hideWithUndo as a no-argument callback, and every invoke calls it again.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class HideWithUndoThunk(
    private val hideWithUndo: (Profile) -> Unit,
    private val profile: Profile,
) : () -> Unit {
    override fun invoke() {
        hideWithUndo(profile)
    }
}

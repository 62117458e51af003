/*
 * Binds one profile to the hide-with-undo callback so it can be passed as a no-argument action.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class HideWithUndoAction(
    private val hideWithUndo: (Profile) -> Unit,
    private val profile: Profile
) : () -> Unit {
    override fun invoke() {
        hideWithUndo(profile)
    }
}

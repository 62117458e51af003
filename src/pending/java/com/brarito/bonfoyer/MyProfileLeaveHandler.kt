/*
 * Renders a clickable element whose click discards pending profile edits before leaving. It clears
 * the pending leave target and marks the dirty state clean, so both are reset before go runs.
 */
package com.brarito.bonfoyer

import M.e2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private class MyProfileLeaveHandler(
    private val go: () -> Unit,
    private val dirtyState: ProfileDirtyState,
    private val pendingLeaveState: MutableState<String?>
) {
    @Composable
    operator fun invoke() {
        e2_2.k(onClick = { discardAndLeave(go, dirtyState, pendingLeaveState) }, content = `ComposableSingletons$ProfileScreensKt`.`lambda-1`)
    }

    companion object {
        private fun discardAndLeave(go: () -> Unit, dirtyState: ProfileDirtyState, pendingLeaveState: MutableState<String?>) {
            pendingLeaveState.value = null
            dirtyState.setDirty(false)
            go()
        }
    }
}

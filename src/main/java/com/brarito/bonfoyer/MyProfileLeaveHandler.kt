/*
 * Renders a clickable element whose click discards pending profile edits before leaving. It clears
 * the pending leave target and marks the dirty state clean, so both are reset before go runs.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MyProfileLeaveHandler(
    private val go: () -> Unit,
    private val dirtyState: ProfileDirtyState,
    private val pendingLeaveState: MutableState<(() -> Unit)?>
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = { discardAndLeave(go, dirtyState, pendingLeaveState) }, content = ProfileLeaveLabel.Instance)
    }

    companion object {
        private fun discardAndLeave(go: () -> Unit, dirtyState: ProfileDirtyState, pendingLeaveState: MutableState<(() -> Unit)?>) {
            pendingLeaveState.value = null
            dirtyState.setDirty(false)
            go()
        }
    }
}

/*
 * Provides a leave action that drops pending profile edits and then navigates.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MyProfileLeaveAction(
    private val go: () -> Unit,
    private val dirtyState: ProfileDirtyState,
    private val pendingLeaveState: MutableState<Boolean?>,
) {

    @Composable
    fun invoke() {
        M.e2_2.k(
            onClick = {
                pendingLeaveState.value = null
                dirtyState.setDirty(false)
                go()
            },
            content = `ComposableSingletons$ProfileScreensKt`.lambda_1,
        )
    }

}

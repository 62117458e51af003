/*
 * Renders a button through M.k whose click sets leaveComplete to null. The remembered handler has
 * no keys, so it is built once and keeps the first leaveComplete holder.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class ServerAccountGateLeaveLambda(
    private val leaveComplete: MutableState<String?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val onClick = remember { { resetLeaveComplete(leaveComplete) } }
        M.k(onClick, content = { leaveContent() })
    }

    companion object {
        fun resetLeaveComplete(leaveComplete: MutableState<String?>) {
            leaveComplete.value = null
        }
    }
}

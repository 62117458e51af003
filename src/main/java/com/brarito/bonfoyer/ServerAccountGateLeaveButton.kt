/*
 * Renders a button whose tap sets the shared leaveComplete state back to null, the same reset
 * ServerAccountGateLeaveConfirm performs before leaving.
 */
package com.brarito.bonfoyer

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ServerAccountGateLeaveButton(
    private val leaveComplete: MutableState<Boolean?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
                // remember has no keys, so the lambda built on first composition is reused on
                // every recomposition.
                Button(
                    onClick = remember { { clearLeaveComplete(leaveComplete) } },
                    content = { Text("") }
                )
            }

    companion object {
        /** Clears the pending leave state. */
        private fun clearLeaveComplete(leaveComplete: MutableState<Boolean?>) {
            leaveComplete.value = null
        }
    }
}

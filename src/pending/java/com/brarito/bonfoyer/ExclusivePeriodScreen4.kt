/*
 * Draws the "Stop" button of the end-of-exclusivity confirmation. A click first clears the
 * exclusive period in the store, then sets the caller-owned endConfirm flag to false so the
 * confirmation closes.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ExclusivePeriodScreen4(
    private val store: NativeStore,
    private val endConfirm: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
            val onClick = remember(store) {
                {
                    store.clearExclusive()
                    endConfirm.value = false
                    Unit
                }
            }
            TextButton(onClick = onClick) {
                Text(tr("Arrêter", "Stop"))
            }
        }

    // Runs the composable content with the composer handed in by the caller.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) =
        (content as (Composer, Int) -> Unit)(composer, changed)
}

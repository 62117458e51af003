/*
 * Draws the "Cancel" button of the end-of-exclusivity confirmation. It only sets the caller-owned
 * endConfirm flag to false and never touches the store, so the exclusive period keeps running.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ExclusivePeriodScreen5(
    private val endConfirm: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
            val onClick = remember {
                {
                    endConfirm.value = false
                    Unit
                }
            }
            TextButton(onClick = onClick) {
                Text(tr("Annuler", "Cancel"))
            }
        }

    // Runs the composable content with the composer handed in by the caller.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) =
        (content as (Composer, Int) -> Unit)(composer, changed)
}

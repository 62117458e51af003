/*
 * The cancel button for the block confirmation. A click only sets blockConfirmOpen to false and
 * never calls any block action, so nothing is blocked.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun ChatScreenBlockConfirmButton(blockConfirmOpen: MutableState<Boolean>) {
    val onClick: () -> Unit = remember {
        {
            blockConfirmOpen.value = false
            Unit
        }
    }
    TextButton(onClick, Modifier.pressScale()) {
        Text(tr("Annuler", "Cancel"))
    }
}

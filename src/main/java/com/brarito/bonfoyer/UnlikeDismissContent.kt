/*
 * Dismiss button of the unlike prompt: a click sets unlikeAsk to null, which closes the prompt
 * without calling any like action.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Profile

@Composable
private fun UnlikeDismissButton(
    unlikeAsk: MutableState<Profile?>,
    label: @Composable RowScope.() -> Unit,
) {
    // Having no keys, the lambda is built once and keeps the unlikeAsk captured in the first
    // composition.
    val onClick = remember {
        { unlikeAsk.value = null }
    }
    TextButton(onClick = onClick, content = label)
}

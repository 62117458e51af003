/*
 * Confirm button of the unlike prompt. It shares the unlikeAsk state with UnlikeDismissButton, so
 * clearing that state from either button closes the same prompt.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.Profile

/** Confirm button of the unlike prompt: closes the prompt, then hands [profile] to [applyLike]. */
@Composable
private fun LikeButton(
    applyLike: (Profile) -> Unit,
    profile: Profile,
    unlikeAsk: MutableState<Profile?>,
    label: @Composable RowScope.() -> Unit,
) {
    // The click lambda is rebuilt only when applyLike or profile changes; unlikeAsk is not a key,
    // so the lambda keeps the state object it first captured.
    val onClick = remember(applyLike, profile) {
        {
            // The prompt is cleared before the like action runs, so it is already closed when
            // applyLike starts.
            unlikeAsk.value = null
            applyLike(profile)
        }
    }
    TextButton(onClick = onClick, content = label)
}

/*
 * Shows a tappable card that tells the store to replay its guide and then notifies the caller
 * through onReplayGuide.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

private class ReplayGuideItem(
    private val store: NativeStore,
    private val onReplayGuide: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ProCard(
            onClick = { replayGuide(store, onReplayGuide) },
            content = {
                Text(tr("Revoir le guide", "Replay guide"))
            },
        )
    }

    companion object {
        private fun replayGuide(
            store: NativeStore,
            onReplayGuide: () -> Unit,
        ) {
            // The store call comes first, so onReplayGuide runs only after store.replayGuide
            // returns.
            store.replayGuide()
            onReplayGuide()
        }
    }
}

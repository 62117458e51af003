/*
 * Chooses what an async image shows from its painter's load state. It shows a loader while
 * loading, a centred icon on failure, and otherwise the loaded image.
 */
package com.brarito.bonfoyer

import W2.y2_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

/** Extrait de ProfileScreens.kt : contenu de l'image selon l'état du chargement. */
internal object ComposableSingletonsProfileScreensKt63 {
    @Composable
    operator fun invoke(scope: SubcomposeAsyncImageScope) {
        // Only Loading and Error are matched. Every other state, including Success and Empty,
        // falls through to the image content.
        when (scope.painter.state) {
            is AsyncImagePainter.State.Loading -> HeartLoader()
            is AsyncImagePainter.State.Error -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The icon has a null content description and a fixed 54 dp size, centred in a
                // full-size box.
                Icon(y2_2.b(), null, modifier = Modifier.size(54.dp))
            }
            else -> scope.SubcomposeAsyncImageContent()
        }
    }
}

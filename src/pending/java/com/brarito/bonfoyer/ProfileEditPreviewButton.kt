/*
 * Composes a full-width, pill-shaped button pinned above the navigation bar that calls
 * onEditPreview when tapped. Its label comes from a shared static lambda.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ProfileEditPreviewButton(
    private val onEditPreview: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 3) != 2 || !composer.skipping) {
            // The navigation bar padding is applied before the 18 dp horizontal and 10 dp vertical
            // margins, so the margins sit above the system inset. heightIn keeps the button at
            // least 52 dp tall.
            Button(
                onEditPreview,
                Modifier.fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 18.dp, vertical = 10.dp)
                    .heightIn(min = 52.dp)
                    .pressScale(),
                false,
                CircleShape,
                null,
                null,
                null,
                null,
                null,
                `ComposableSingletons$ProfileScreensKt`.INSTANCE.`getLambda_55$app_release`(),
                composer,
                805306368,
                500
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

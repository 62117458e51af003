/*
 * A member photo loaded from the network; [vivid] gives it the app's livelier colours.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

@Composable
internal fun RemoteProfileImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ContentScale,
    alignment: Alignment,
    vivid: Boolean,
) {
    AsyncImage(model, contentDescription, modifier, contentScale, alignment, if (vivid) VividFilter else null)
}

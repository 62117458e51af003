/*
 * Draws a 52dp round, translucent write button on a profile card that calls onWrite when tapped.
 * Content is an extension on AnimatedVisibilityScope, so it can only be called inside an animated
 * visibility content block. Each time it composes, it reads the awaiting state from ChatDirectory
 * for this profile and passes it to WriteButtonLabel, which picks the icon.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

/**
 * When onWrite is null, a tap does nothing, but the button is still drawn and still gives press
 * feedback.
 */
private fun writeClickAction(onWrite: (() -> Unit)?) { onWrite?.invoke() }

/** Write / waiting FAB on profile detail card. */
internal class ProfileCardAnimatedContent(
    private val profile: Profile,
    private val onWrite: (() -> Unit)?
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val requestAwaiting = ChatDirectory.requestAwaitingFor(profile.id)
        val writeShape = CircleShape
        val writeBg = Color.Black.copy(alpha = 0.15f)
        // An awaiting request dims the foreground to 75% alpha. The contentColor flows down to the
        // Icon's tint.
        val writeFg = Color.White.copy(alpha = if (requestAwaiting) 0.75f else 1.0f)
        val writeBorder = BorderStroke(1.dp, Color.White.copy(alpha = 0.22f))
        // The size is applied before pressScale, so the scale effect acts on the full 52dp button.
        val writeModifier = Modifier.size(52.dp).pressScale()
        Surface(
            onClick = { writeClickAction(onWrite) },
            modifier = writeModifier, shape = writeShape,
            color = writeBg, contentColor = writeFg, border = writeBorder
        ) {
            WriteButtonLabel(requestAwaiting).invoke()
        }
    }
}

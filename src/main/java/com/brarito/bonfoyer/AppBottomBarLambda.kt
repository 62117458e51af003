/*
 * Draws the app's bottom tab bar as a full-width surface in the theme background colour, sliding
 * it off screen by the fraction that hiddenFraction returns. The selection, the select callback,
 * the position reader and the badge values pass unchanged to AppBottomBarTabContent.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.brarito.bonfoyer.data.MainPage

class AppBottomBarLambda(private val hiddenFraction: () -> Float, private val selected: MainPage, private val onSelect: (MainPage) -> Unit, private val position: () -> Float, private val unreadMessages: Int, private val homeNotificationDot: Boolean) {
    @Composable
    operator fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        val background = MaterialTheme.colorScheme.background
        // hiddenFraction is read inside the graphicsLayer block, so it is evaluated when the layer
        // updates, not during composition. For example, 0.5 on an 80 px bar shifts it 40 px.
        Surface(
            // Moves the bar down by its own height as it hides.
            modifier = Modifier.fillMaxWidth().graphicsLayer { translationY = size.height * hiddenFraction() },
            color = background
        ) {
            // Position is handed over as a lambda, not a value, so the tabs read it themselves.
            AppBottomBarTabContent(selected, onSelect, position, unreadMessages, homeNotificationDot)()
        }
    }
}

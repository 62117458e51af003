/*
 * Draws a guide step's icon at 38 dp, tinted with the theme's primary color and centered in a box.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun GuideStepIcon(step: GuideStep) {
        Box(contentAlignment = Alignment.Center) {
            // A null contentDescription makes accessibility services treat the icon as decorative.
            Icon(
                step.icon,
                contentDescription = null,
                modifier = Modifier.size(38.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
}

/*
 * The gold ink and soft gold fill, read from the theme's background: dark or light.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.brarito.bonfoyer.ui.theme.FoyerDarkGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerDarkOnGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk
import com.brarito.bonfoyer.ui.theme.FoyerGoldSoft

// Teinte or lisible selon que le fond du thème est sombre ou clair.
@Composable
internal fun goldInk(): Color = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) FoyerDarkOnGoldContainer else FoyerGoldInk

// Fond or adouci selon que le fond du thème est sombre ou clair.
@Composable
internal fun goldSoft(): Color = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) FoyerDarkGoldContainer else FoyerGoldSoft

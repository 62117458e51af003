/*
 * Holds one guide step's title, body text and ImageVector icon as a plain value.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.graphics.vector.ImageVector

data class GuideStep(val title: String, val body: String, val icon: ImageVector)

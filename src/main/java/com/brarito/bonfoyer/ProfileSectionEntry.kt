/*
 * Holds one profile section's id, label, icon and completion flag.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.graphics.vector.ImageVector

data class ProfileSectionEntry(
    val id: String,
    val label: String,
    val icon: ImageVector,
    val done: Boolean,
)

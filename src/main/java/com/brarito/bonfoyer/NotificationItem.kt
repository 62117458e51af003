/*
 * Bundles a notification's text, icon and open action; atMillis is optional and defaults to null.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.graphics.vector.ImageVector

data class NotificationItem(
    val id: String,
    val title: String,
    val body: String,
    val time: String,
    val icon: ImageVector,
    val canBeUnread: Boolean,
    val onOpen: () -> Unit,
    val atMillis: Long? = null
)

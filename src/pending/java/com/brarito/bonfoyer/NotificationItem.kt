/*
 * Bundles a notification's text, icon and open action; atMillis is optional and defaults to null.
 */
package com.brarito.bonfoyer

import functions.Thunk
import graphics.AndroidImage

data class NotificationItem(
    val id: String,
    val title: String,
    val body: String,
    val time: String,
    val icon: AndroidImage,
    val canBeUnread: Boolean,
    val onOpen: Thunk,
    val atMillis: Long? = null
)

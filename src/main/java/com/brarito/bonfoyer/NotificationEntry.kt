/*
 * An immutable notification record whose profileIndex defaults to null when no profile is given.
 */
package com.brarito.bonfoyer

data class NotificationEntry(
    val id: String,
    val title: String,
    val body: String,
    val time: String,
    val profileIndex: Int? = null,
)

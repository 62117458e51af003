/*
 * Data for one reply awaiting an answer, with a profile, text and time.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

data class PendingReply(
    val profile: Profile,
    val lastText: String,
    val whenLabel: String,
    val at: Long = 0L
)

/*
 * Immutable value grouping streak, lastDay, graceWeek and rewardWeeks; equality compares all four.
 */
package com.brarito.bonfoyer

data class PresenceUpdate(
    val streak: Int,
    val lastDay: Long,
    val graceWeek: Long,
    val rewardWeeks: Int
)

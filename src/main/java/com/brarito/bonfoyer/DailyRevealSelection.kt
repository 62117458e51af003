package com.brarito.bonfoyer

/** The profile selected for a given day number. */
data class DailyRevealSelection(
    val day: Long,
    val profileId: String,
)

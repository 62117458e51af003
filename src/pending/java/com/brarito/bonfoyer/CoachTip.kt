package com.brarito.bonfoyer

/**
 * A coach tip. [target] may be null; [blocking] defaults to true.
 */
data class CoachTip(
    val id: String,
    val target: String?,
    val title: String,
    val body: String,
    val gesture: CoachGesture,
    val blocking: Boolean = true,
)

package com.brarito.bonfoyer

/**
 * Drops partial seconds and clamps negatives to zero. For example, 75_500 ms becomes "1:15", and
 * minutes are not wrapped into hours.
 */
fun voiceDurationLabel(ms: Long): String {
    val total = (ms / 1000).coerceAtLeast(0L)
    return "%d:%02d".format(total / 60, total % 60)
}

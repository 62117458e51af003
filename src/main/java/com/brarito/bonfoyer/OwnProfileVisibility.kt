/*
 * Keeps the user's own profile hide and the exclusive proposal and period states in step with the
 * clock while this composable is in the composition. A lifecycle observer runs the store's three
 * expiry checks on every resume. Two launched effects sleep until the next hide or exclusive
 * deadline, then run the same checks, and restart whenever the store values they are keyed on
 * change. ownProfileHideDeadline computes a hide deadline from a duration choice and a save time.
 */
package com.brarito.bonfoyer

import java.util.Calendar

/**
 * "1m" adds one calendar month in the default time zone, so its span depends on the month.
 * Calendar clamps the day, so January 31 becomes the last day of February. Unknown durations give
 * 0, which ownProfileHideExpired treats as no deadline.
 */
fun ownProfileHideDeadline(duration: String, savedAt: Long): Long =
    when (duration) {
        "24h" -> savedAt + 86_400_000L
        "7d" -> savedAt + 7L * 86_400_000L
        "1m" -> Calendar.getInstance().apply {
            timeInMillis = savedAt
            add(Calendar.MONTH, 1)
        }.timeInMillis

        else -> 0L
    }

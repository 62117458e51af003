/*
 * Pure helper rules for a chat and matching app: which message requests can be acted on or opened,
 * whether a message may be sent, which local notification ids exist and which are unread, when a
 * match counts as read, and how phone numbers, e-mails and birth dates are checked and normalized.
 * Most functions take plain sets of ids and flags and return a Boolean, an id or a value, so
 * callers pass in the current state each time. A few read shared state through ChatDirectory and
 * MemberDirectory. The read-tracking helpers work together: matchReadMark produces the value that
 * matchIsUnread later compares against.
 */
package com.brarito.bonfoyer

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.max

/**
 * Ten minutes, 600,000 ms, added to the current time when a match with no known date is marked
 * read.
 */
const val MATCH_UNKNOWN_DATE_GRACE_MS = 10 * 60 * 1000L

/** Unknown dates, or a date moved by at most five minutes, keep a read match read. */
internal fun matchStaysReadAfterDateChange(previousDateMillis: Long?, nextDateMillis: Long?): Boolean {
    val previous = previousDateMillis ?: 0L
    if (previous <= 0L) return true
    val next = nextDateMillis ?: 0L
    // A previous date of 1,000,000 and a next date of 1,250,000 differ by 250,000 ms, which is
    // within 300,000, so the match stays read.
    return next <= 0L || abs(next - previous) <= 300_000L
}

internal fun matchIsUnread(
    profileId: String,
    discoveredAtMillis: Long?,
    readUpTo: Map<String, Long>,
    readByDefault: Boolean,
): Boolean {
    val readAt = readUpTo[profileId]
    // Once a mark exists, a match is unread only if it was found after that mark; an unknown
    // discovery time counts as 0. Without a mark, readByDefault decides.
    return if (readAt != null) (discoveredAtMillis ?: 0L) > readAt else !readByDefault
}

internal fun matchReadMark(
    profileId: String,
    discoveredAtMillis: Long?,
    readUpTo: Map<String, Long>,
    now: Long = System.currentTimeMillis(),
): Long {
    val rawDate = discoveredAtMillis ?: 0L
    // An unknown date is marked read slightly into the future.
    val sealedDate = if (rawDate > 0L) rawDate else now + MATCH_UNKNOWN_DATE_GRACE_MS
    // The mark never moves backwards, because the larger of the stored mark and the new date is
    // kept.
    return max(readUpTo[profileId] ?: 0L, sealedDate)
}

/** Parses a strict yyyy-MM-dd date as UTC midnight, or returns null when it is invalid. */
internal fun strictBirthMillis(date: String): Long? {
    // Only a ten-character form with two hyphens passes. A non-lenient calendar makes timeInMillis
    // throw for a day such as 02-30, and runCatching turns that into null.
    if (!Regex("""\d{4}-\d{2}-\d{2}""").matches(date)) return null
    val parts = date.split("-").map(String::toInt)
    return runCatching {
        GregorianCalendar(TimeZone.getTimeZone("UTC")).apply {
            isLenient = false
            clear()
            set(parts[0], parts[1] - 1, parts[2])
        }.timeInMillis
    }.getOrNull()
}

internal fun memberAgeFromBirthDate(date: String, today: Calendar = Calendar.getInstance()): Int? {
    strictBirthMillis(date) ?: return null
    val parts = date.split("-").map(String::toInt)
    val year = parts.getOrElse(0) { return null }
    val month = parts.getOrElse(1) { return null }
    val day = parts.getOrElse(2) { return null }
    var age = today.get(Calendar.YEAR) - year
    val currentMonth = today.get(Calendar.MONTH) + 1
    val currentDay = today.get(Calendar.DAY_OF_MONTH)
    // The age drops by one when this year's birthday has not come yet. A birth on month 6 day 15,
    // checked on month 6 day 14 twenty-four years later, gives 23. Results outside 0..120 give
    // null.
    if (currentMonth < month || currentMonth == month && currentDay < day) age--
    return age.takeIf { it in 0..120 }
}

internal fun privacyHideDeadline(previousVisible: Boolean, visible: Boolean, deadlineMillis: Long): Long =
    if (previousVisible != visible || visible) 0L else deadlineMillis

internal fun privacyVisibility(enabled: Boolean, hidden: Boolean): Boolean = enabled && !hidden

/** A member name as shown: each word (after a space, hyphen or apostrophe) starts upper-case, e.g.
 *  " awa  ouédraogo" gives "Awa Ouédraogo"; the same rule as capitalizeCity. */
internal fun capitalizeName(name: String): String = capitalizeCity(name)

/*
 * Small helpers the server social code shares: member-id and date parsing, the UTC day used to
 * reset Discover paging, social-list paging, name capitalisation, the store-language text picker
 * used outside composition, and the Coil request for blurred hidden likes and visits.
 */
package com.brarito.bonfoyer

import android.content.Context
import coil.request.ImageRequest
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import org.json.JSONObject

private val SERVER_MEMBER_ID = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

/** A server member (auth user) id: a 36-character UUID. */
fun isServerMemberId(id: String?): Boolean = id != null && SERVER_MEMBER_ID.matches(id)

/** Epoch millis of an ISO-8601 date-time ("2025-01-02T03:04:05Z", with or without offset or
 *  fraction) or plain date; null when blank, "null" or unreadable. */
fun parseIso(value: String?): Long? {
    val text = value?.trim().orEmpty()
    if (text.isEmpty() || text == "null") return null
    return runCatching { OffsetDateTime.parse(text).toInstant().toEpochMilli() }.getOrNull()
        ?: runCatching { Instant.parse(text).toEpochMilli() }.getOrNull()
        ?: runCatching { Instant.parse(text.replace(' ', 'T') + "Z").toEpochMilli() }.getOrNull()
        ?: runCatching { LocalDate.parse(text.take(10)).toEpochDay() * DAY_MILLIS }.getOrNull()
}

/** Days since the epoch, UTC, now. */
fun utcDay(): Long = System.currentTimeMillis() / DAY_MILLIS

/** Epoch day of a server "YYYY-MM-DD" day; null when unreadable. */
fun serverEpochDay(day: String?): Long? =
    day?.trim()?.takeIf { it.length >= 10 }?.let { runCatching { LocalDate.parse(it.take(10)).toEpochDay() }.getOrNull() }

/** "aMINATA  ouédraogo" → "Aminata Ouédraogo": each word capitalised, the rest lower-cased. */
fun capitalizeName(name: String): String =
    capitalizeCity(name.trim().lowercase())

/** [tr] for code outside composition: picks the text for the store's language. */
internal fun tr3(store: NativeStore, french: String, english: String, arabic: String): String =
    when (store.language) {
        "English" -> english
        "العربية" -> arabic
        else -> french
    }

/** bf_social_list kinds that are paged with p_offset / next_offset. */
internal val PAGED_KINDS = setOf("likes_sent", "likes_received", "favorites", "visits", "matches")

/** The next page's offset from a bf_social_list answer; null at the end (missing, null, or not
 *  past [current]). */
internal fun JSONObject.nextOffsetOf(current: Int): Int? =
    if (!has("next_offset") || isNull("next_offset")) null
    else optInt("next_offset", -1).takeIf { it > current }

/** Coil request for a hidden like or visit's blurred photo, cached per account under its blur key. */
internal fun blurImageRequest(context: Context, url: String, key: String, source: String, accountId: String?): ImageRequest {
    val cacheKey = "blur:${accountId.orEmpty()}:$source:$key"
    return ImageRequest.Builder(context)
        .data(url)
        .memoryCacheKey(cacheKey)
        .diskCacheKey(cacheKey)
        .build()
}

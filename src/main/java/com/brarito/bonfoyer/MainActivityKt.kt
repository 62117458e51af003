/*
 * Holds cleanup helpers run around an account change, plus shared limits and a city-name
 * formatter. clearSharedAccountTraces removes per-account keys from the "bon_foyer_native"
 * preferences, resets DiscoverSeen and deletes the family-links preferences file. The other
 * helpers empty the image caches and delete one user's chat outbox files.
 */
@file:JvmName("MainActivityKt")

package com.brarito.bonfoyer

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import coil.Coil
import java.io.File

fun clearSharedAccountTraces(context: Context) {
    val prefs = context.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE)
    val scopedPrefixes = listOf(
        "push_hist_",
        "push_seen_events",
        "discover_seen",
        "wedding_invite_closed_",
        "half_notice_closed",
        "reminder_",
    )
    val targetedBooleanKeys = setOf(
        "respect_commitment_accepted",
        "chat_safety_hidden",
        "home_safety_hidden",
        "messages_discovery_prompt_hidden",
    )

    prefs.edit().apply {
        // Keys are matched by exact name, by name minus a "_month" suffix, or by prefix.
        // "home_safety_hidden_month" and "reminder_42" are removed; other keys stay. Removals take
        // effect together at apply().
        prefs.all.keys
            .filter { key ->
                key in targetedBooleanKeys ||
                    key.removeSuffix("_month") in targetedBooleanKeys ||
                    scopedPrefixes.any { key.startsWith(it) }
            }
            .forEach { remove(it) }
        apply()
    }
    DiscoverSeen.clear()
    // Wrapped in runCatching so a failure here cannot abort the cleanup.
    runCatching { context.deleteSharedPreferences("bf_family_links") }
}

/** Clears the shared image loader's memory cache, and its disk cache on a
 * background thread. Does nothing if no image loader can be obtained. */
fun clearImageCaches(context: Context) {
    val imageLoader = runCatching { Coil.imageLoader(context.applicationContext) }.getOrNull() ?: return
    runCatching { imageLoader.memoryCache?.clear() }
    Thread {
        // The disk cache is cleared on a separate thread because it touches files; any failure
        // there is swallowed.
        runCatching { imageLoader.diskCache?.clear() }
    }.start()
}

/** Deletes this account's chat outbox file and its ".tmp" and ".new" siblings. */
fun deleteChatOutbox(context: Context, uid: String) {
    val file = java.io.File(context.noBackupFilesDir, "chat-outbox-$uid.json")
    runCatching { file.delete() }
    runCatching { File(file.path + ".tmp").delete() }
    runCatching { File(file.path + ".new").delete() }
}

internal const val DAY_MILLIS = 86_400_000L

const val DISMISS_RECOMMENDATION_DAYS = 7
private const val FREE_MESSAGES = 20
private const val NEW_MEMBER_DAYS = 7
private const val NEW_MEMBER_FREE_MESSAGES = 20

/** Capitalize location names for display. */
fun capitalizeCity(city: String): String {
    // Trims the ends and collapses each whitespace run to one space before capitalizing.
    val cleaned = city.trim().replace(Regex("\\s+"), " ")
    return buildString {
        var capitalizeNext = true
        for (character in cleaned) {
            append(if (capitalizeNext && character.isLetter()) character.uppercaseChar() else character)
            // Only the first letter after a space, hyphen or apostrophe is uppercased, and other
            // letters keep their case. " saint-louis  d'or" becomes "Saint-Louis D'Or", while
            // "3rd" stays "3rd" because a digit clears the flag.
            capitalizeNext = character in charArrayOf(' ', '-', '\'')
        }
    }
}

/** The activity behind this context, unwrapping ContextWrappers; null for a non-activity context. */
internal fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}

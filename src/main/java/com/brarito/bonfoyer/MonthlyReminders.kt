/*
 * Tracks whether a keyed reminder is done for the current calendar month, using SharedPreferences
 * that hold a boolean flag plus a "<key>_month" string. reminderDone reads that pair and
 * finishReminder writes it. rememberReminderMonth gives composables a "yyyy-MM" value that
 * refreshes on resume and every minute, so reads recompose when the month changes.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Locale.ROOT keeps the digits fixed, so two times in the same month give equal strings.
 */
internal fun reminderMonth(timeMillis: Long = System.currentTimeMillis()): String =
    SimpleDateFormat("yyyy-MM", Locale.ROOT).format(Date(timeMillis))

internal fun reminderDone(preferences: SharedPreferences, key: String, month: String): Boolean {
    val monthKey = "${key}_month"
    // A done flag stored without a month is treated as done for the given month.
    if (!preferences.contains(monthKey) && preferences.getBoolean(key, false)) {
        // Pinning the flag to the given month makes it lapse once the month string changes.
        preferences.edit().putString(monthKey, month).apply()
    }
    return preferences.getString(monthKey, "") == month
}

internal fun finishReminder(preferences: SharedPreferences, key: String, month: String) {
    // Both values go through one editor, so they are applied together.
    preferences.edit().putBoolean(key, true).putString("${key}_month", month).apply()
}

@Composable
internal fun rememberReminderMonth(): String {
    val month = remember { mutableStateOf(reminderMonth()) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keying on the owner re-registers the observer if it changes, and onDispose removes it.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) month.value = reminderMonth()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Re-check the month every minute so a month change is picked up while on screen.
    LaunchedEffect(Unit) {
        // delay is cancellable, so this loop stops when the composable leaves composition.
        while (true) {
            delay(60_000)
            month.value = reminderMonth()
        }
    }
    return month.value
}

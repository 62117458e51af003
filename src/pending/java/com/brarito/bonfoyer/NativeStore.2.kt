/*
 * Keeps one account's local app state as Compose state objects, each loaded from a
 * SharedPreferences file chosen by the optional server user id, so screens can observe the values.
 * Properties and init blocks run in declaration order. Fields above the first init block load from
 * the raw stored data. That block then repairs the stored data in place: exclusivity visibility,
 * one-time resets, removing the verification selfie from the gallery, crop bounds, age and theme.
 * Every field declared after it reads the repaired values. Some fields are plain vars or in-memory
 * state that start fresh on each construction.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import com.brarito.bonfoyer.data.ThemeMode
import java.io.File

/** Persists the native app state in shared preferences. */
class NativeStore(context: Context, private val serverUserId: String? = null) {
    // --- Identité des comptes ---

    /**
     * Compose recomputes this when dismissedVisitTimes changes and reuses the cached result
     * otherwise.
     */
    private val dismissedVisitsState = derivedStateOf { communityDismissedVisitTimes(dismissedVisitTimes.value) }
}

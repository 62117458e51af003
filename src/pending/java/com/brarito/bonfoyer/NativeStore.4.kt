/*
 * Keeps the app's local user state in Compose snapshot state objects and writes selected values to
 * SharedPreferences. The private setters only replace a state value. The save and report methods
 * first update state through those setters, then write to preferences the value read back from
 * state, so memory and storage hold the same value. The read methods go the other way: they parse
 * stored strings, JSON or string sets into Kotlin values and drop entries they cannot parse.
 * Writes use apply(), which updates the in-memory preferences at once and saves to disk in the
 * background.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import org.json.JSONArray
import org.json.JSONObject

class NativeStore(
    private val preferences: SharedPreferences,
) {
    /**
     * Runs keepBody with the three values, asks serverSocial to refresh with true when it is set,
     * and calls done last. The callback therefore runs after both steps, even when serverSocial is
     * null and no refresh happens.
     */
    private fun afterIdentitySaved(
        heightCm: Int,
        weightKg: Int,
        weightVisible: Boolean,
        done: () -> Unit,
    ) {
        keepBody(heightCm, weightKg, weightVisible)
        serverSocial?.refresh(true)
        done()
    }
}

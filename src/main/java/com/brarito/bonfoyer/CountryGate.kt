/*
 * Holds one process-wide country gate: whether the app is closed, whether payments are open, and
 * an optional opening timestamp. The values live in Compose state, so composables that read them
 * recompose when they change. They are also mirrored to private preferences. attach must run first
 * to load the cache. After that, apply, markClosed and reset write through, while refresh fetches
 * the server status and feeds it to apply.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.concurrent.CancellationException
import org.json.JSONObject

object CountryGate {
    var appClosed by mutableStateOf(false)
        private set
    var paymentsOpen by mutableStateOf(false)
        private set
    var opensAt by mutableStateOf<Long?>(null)
        private set
    private var prefs: SharedPreferences? = null

    fun attach(context: Context) {
        // Only the first call loads anything; later calls keep the current in-memory state,
        // whatever context they pass.
        if (prefs != null) return
        prefs = context.applicationContext.getSharedPreferences("bf_country_gate", Context.MODE_PRIVATE)
        prefs?.let { p ->
            appClosed = p.getBoolean("closed", false)
            paymentsOpen = p.getBoolean("payments", false)
            // A stored 0 means no opening time, so it maps back to null.
            opensAt = p.getLong("opens_at", 0L).takeIf { it > 0 }
        }
    }

    fun reset() {
        appClosed = false
        paymentsOpen = false
        opensAt = null
        // Also wipes the preferences file, so a later load finds only the defaults.
        prefs?.edit()?.clear()?.apply()
    }

    fun markClosed() {
        // Already closed, so no redundant write is made.
        if (appClosed) return
        appClosed = true
        paymentsOpen = false
        save()
    }

    fun apply(json: JSONObject) {
        // A missing app_open counts as open and gives appClosed false; app_open false gives true.
        appClosed = !json.optBoolean("app_open", true)
        paymentsOpen = json.optBoolean("payments_open", false)
        // Blank or literal "null" text leaves opensAt null.
        opensAt = json.optString("opens_at").takeIf { it.isNotBlank() && it != "null" }
            ?.let { parseIso(it) }
        save()
    }

    private fun save() {
        // Before attach, prefs is null and nothing is persisted, though the in-memory values still
        // change.
        prefs?.edit()
            ?.putBoolean("closed", appClosed)
            ?.putBoolean("payments", paymentsOpen)
            ?.putLong("opens_at", opensAt ?: 0L)
            ?.apply()
    }

    suspend fun refresh(auth: ServerAuth) {
        if (!auth.hasSession) return
        try {
            // A null status leaves the state unchanged.
            auth.countryStatus()?.let { apply(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            // keep cached gate state
        }
    }
}

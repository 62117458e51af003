/*
 * Draws one country card of the admin list. The item at index is read as a country code, and its
 * loaded JSON gives the current and scheduled open flags. Any local draft overrides the values
 * shown on the switches. Everything is passed to AdminCountryCard inside a rounded, slightly
 * raised surface, along with the shared drafts, runner, admin and reload objects.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.unit.dp
import org.json.JSONObject

internal class AdminCountriesItemContent(
    private val items: List<Any?>,
    private val loaded: Map<String, JSONObject>,
    private val drafts: SnapshotStateMap<String, CountryDraft>,
    private val english: Boolean,
    private val runner: AdminRunner,
    private val admin: ServerAdmin,
    private val reload: MutableIntState
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The cast fails unless the item is a String. A code missing from loaded leaves info null,
        // which makes every flag false.
        val code = items.get(index) as String
        val info = loaded.get(code)
        val opensAt: String? = if (info != null) {
            val raw = str(info, "opens_at")
            // A blank opens_at is treated like a missing one, so parsed stays null.
            if (raw?.isBlank() ?: false) {
                null
            } else {
                raw
            }
        } else {
            null
        }
        val parsed = opensAt?.let { parseIso(it) }
        // Avec une date d'ouverture programmée, l'état « pending_* » compte comme ouvert
        val appFuture = if (info?.optBoolean("app_open") ?: false) { true } else if (parsed != null) {
            val pendingApp = info?.optBoolean("pending_app_open") ?: false
            pendingApp
        } else {
            false
        }
        val payFuture = if (info?.optBoolean("payments_open") ?: false) { true } else if (parsed != null) {
            val pendingPay = info?.optBoolean("pending_payments_open") ?: false
            pendingPay
        } else {
            false
        }
        // Raw server state, kept apart from the values that count scheduled openings.
        val appNow = info?.optBoolean("app_open") ?: false
        val payNow = info?.optBoolean("payments_open") ?: false
        val draft = drafts.get(code)
        // A null draft field falls back to the value derived from the server.
        val appOpen = draft?.app ?: appFuture
        val payOpen = draft?.pay ?: payFuture
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surface,
            shadowElevation = 1.dp
        ) {
            AdminCountryCard(
                draft, code, parsed, english, appNow, payNow, info, runner,
                appOpen, appFuture, admin, payOpen, drafts, reload
            )
        }
    }
}

/*
 * Builds one row of the admin country list from the code at the given index, the server JSON
 * loaded for that code, and any local draft. It derives effective app and payment flags, where
 * pending flags count only when an opening time is set. A draft overrides those flags. The result
 * goes to AdminCountriesRowContent inside a rounded surface, together with the raw server flags
 * and the shared runner, drafts and reload.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import org.json.JSONObject

/** One country row of the admin country list, built from the loaded server state and any local draft. */
class ItemsContent(
    private val items: List<String>,
    private val loaded: Map<String, JSONObject>,
    private val drafts: SnapshotStateMap<String, CountryDraft>,
    private val english: Boolean,
    private val runner: AdminRunner,
    private val admin: ServerAdmin,
    private val reload: MutableIntState,
) : (@Composable LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws when the index is outside the list.
        val code = items[index]
        // A code with no loaded JSON gives null here, which makes shownUntil null and every flag
        // below false.
        val data = loaded[code]
        // Scheduled opening time, if the server has a non-blank one.
        val shownUntil = data
            ?.let { str(it, "opens_at") }
            ?.takeUnless { it.isBlank() }
            ?.let { parseIso(it) }
        // Effective state: open now, or pending with a scheduled opening time.
        val pendingApp =
            data != null &&
                (
                    data.optBoolean("app_open") ||
                        (
                            shownUntil != null &&
                                data.optBoolean("pending_app_open")
                        )
                )
        // Example: with payments_open false, pending_payments_open true and opens_at set, the
        // result is true. With opens_at blank it is false, because optBoolean returns false for
        // missing keys.
        val pendingPay =
            data != null &&
                (
                    data.optBoolean("payments_open") ||
                        (
                            shownUntil != null &&
                                data.optBoolean("pending_payments_open")
                        )
                )
        // Raw server flags that ignore pending values, passed next to the effective ones so the
        // row can compare them.
        val serverApp = data != null && data.optBoolean("app_open")
        val serverPay = data != null && data.optBoolean("payments_open")
        // A local draft overrides the server state until it is saved.
        val draft = drafts[code]
        // When there is no draft for this code, the effective server value is used.
        val app = draft?.app ?: pendingApp
        val pay = draft?.pay ?: pendingPay
        // RoundedCornerShape(16) takes a percentage, so each corner rounds at 16 percent of the
        // smaller side.
        Surface(
            shape = RoundedCornerShape(16),
            color = MaterialTheme.colorScheme.surface,
            content = AdminCountriesRowContent(draft, code, shownUntil, english, serverApp, serverPay, data, runner, app, pendingApp, admin, pay, drafts, reload),
        )
    }
}

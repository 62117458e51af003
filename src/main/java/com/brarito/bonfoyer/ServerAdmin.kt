/*
 * The data side of the admin panel. Every admin RPC goes through ServerAuth.adminRpc with the
 * member's own session, so the server decides per call whether the caller is an admin. A refusal
 * comes back as AdminFailure carrying the server's bare code (STALE_REVIEW, FORBIDDEN …); session,
 * suspension and network failures stay AuthFailure so the session code handles them as usual.
 * Built in accept() once the account is known; checkAccess sets NativeStore.isAdmin, and close
 * drops it when the account is left.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class ServerAdmin(
    private val context: Context,
    private val auth: ServerAuth,
    private val store: NativeStore,
    private val scope: CoroutineScope,
) {
    /** Set by close; later calls are refused without reaching the server. */
    @Volatile
    private var closed = false

    /** Calls the admin RPC `name` and returns the raw body. */
    suspend fun call(name: String, payload: JSONObject = JSONObject()): String {
        if (closed) throw AdminFailure("CLOSED")
        return try {
            auth.adminRpc(name, payload)
        } catch (failure: AuthFailure) {
            // Only a plain refusal is the admin's business; the others belong to the session.
            if (failure.reason != "request") throw failure
            throw AdminFailure(failure.detail.ifBlank { failure.code.ifBlank { failure.reason } })
        }
    }

    /** Calls `name` and reads the body as an object; a blank or null body gives an empty one. */
    suspend fun obj(name: String, payload: JSONObject = JSONObject()): JSONObject {
        val body = call(name, payload).trim()
        return if (body.isEmpty() || body == "null") JSONObject() else JSONObject(body)
    }

    /** Asks bf_is_admin whether this member is an admin and records the answer in the store.
     *  A refusal means no; a network or service failure leaves the previous answer. */
    suspend fun checkAccess() {
        try {
            store.isAdmin = call("bf_is_admin").trim() == "true"
        } catch (e: CancellationException) {
            throw e
        } catch (_: AdminFailure) {
            store.isAdmin = false
        } catch (_: Exception) {
        }
    }

    /** Leaves the account: no more calls, and the panel is hidden. */
    fun close() {
        closed = true
        store.isAdmin = false
    }

    /** Downloads a member's stored image (`bucket` as the admin screens name it) into `file`
     *  with the admin's own token; false when it cannot be read. */
    internal suspend fun image(bucket: String, path: String, file: java.io.File): Boolean {
        val token = auth.profileToken()
        return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            runCatching {
                downloadBody(if (bucket == "bf-verification-selfies") "selfie" else "photo", path, token, file)
                true
            }.getOrDefault(false)
        }
    }

    /** Sets one country's flags; with days > 0 the server schedules the opening that many days
     *  ahead (pending_* + opens_at) instead of applying it now. */
    suspend fun setCountry(code: String, app: Boolean, pay: Boolean, days: Int) {
        call(
            "bf_admin_set_country",
            JSONObject().put("p_country", code).put("p_app_open", app)
                .put("p_payments_open", pay).put("p_days", days.coerceIn(0, 3)),
        )
    }

    /** The app switch: payments never stay open without the app, so both follow `open` off, and
     *  turning the app on leaves payments for their own switch. */
    internal fun setAppOpen(code: String, open: Boolean, runner: AdminRunner, onDone: () -> Unit) {
        runner.run(onDone) { setCountry(code, open, false, 0) }
    }

    /** The payments switch: opening payments opens the app too; closing them keeps the app as it
     *  is now (nowApp), whatever the row shows as scheduled (appOpen). */
    internal fun setPaymentsOpen(
        code: String, open: Boolean, appOpen: Boolean, nowApp: Boolean,
        runner: AdminRunner, onDone: () -> Unit,
    ) {
        runner.run(onDone) { setCountry(code, open || nowApp, open, 0) }
    }

    /** Saves an edited draft: its flags, opening in `days` days (0 = now). */
    internal fun saveCountry(code: String, draft: CountryDraft, runner: AdminRunner, onDone: () -> Unit) {
        runner.run(onDone) { setCountry(code, draft.app, draft.pay, draft.days) }
    }
}

/** Sends one country's flags through the runner, then drops its draft and reloads the list. */
internal fun sendCountry(
    runner: AdminRunner, drafts: SnapshotStateMap<String, CountryDraft>, reload: MutableIntState,
    admin: ServerAdmin, code: String, app: Boolean, pay: Boolean, days: Int,
) {
    admin.saveCountry(code, CountryDraft(app, pay, days), runner, onDone = {
        drafts.remove(code)
        reload.intValue++
    })
}

/** The string at `key` of an admin row, "" when it is missing or JSON null. */
@JvmName("strOf")
internal fun JSONObject.str(key: String): String = if (isNull(key)) "" else optString(key)

internal fun str(o: JSONObject, key: String): String = o.str(key)

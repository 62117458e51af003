/*
 * Handles one-time-code sign-in, keeps the resulting session on disk, and routes every
 * authenticated RPC through it. A code request records a pending identifier and resend deadline,
 * `verify` turns the code into a session, and `token()` refreshes that session when it nears
 * expiry before member calls use it. The `mutex` serialises every change to `session`.
 * `dropSession` empties the session and the account cache together. Pending-verification,
 * suspension, install-id and account-cache data live in separate files, so each can survive or be
 * cleared on its own.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.util.AtomicFile
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException

/** OTP sign-in over the Supabase Auth REST API:
 *  `/auth/v1/otp` requests a code,
 *  `/auth/v1/verify` confirms it,
 *  `/auth/v1/token?grant_type=refresh_token` refreshes the session.
 *  The session is persisted in `SessionVault`. */
class ServerAuth(context: Context) {
    private val appContext = context.applicationContext
    internal val vault = SessionVault(context.applicationContext)
    private val pending = PendingVerification(context.applicationContext)
    internal val mutex = Mutex()

    init {
        // Points the HTTP layer at the configured server and lets it report a suspension here.
        ServerEndpoint.bind(appContext, ::markSuspended)
    }

    /**
     * Loaded once at construction, and null means signed out. Code here changes it only inside
     * `mutex.withLock`, so a refresh and a verify cannot interleave.
     */
    internal var session: AuthSession? = vault.read()
        private set
    /** Suspension flag, persisted across restarts in no-backup storage. */
    private val suspendedFile =
        File(context.applicationContext.noBackupFilesDir, "bonfoyer_suspended")
    /**
     * Compose state so the UI recomposes. On a cold start it is rebuilt purely from whether the
     * flag file exists.
     */
    var suspended by mutableStateOf(suspendedFile.exists())
        private set
    var pendingIdentifier: String = ""
        private set
    /**
     * The default stands only when no pending record is restored. `optString` in `init` falls back
     * to the same value.
     */
    var pendingChannel: String = "sms"
        private set
    /** Counts live sessions that were dropped. */
    var sessionLost by mutableIntStateOf(0)
        private set
    /** The verified E.164 or normalized email of the current account. */
    var verifiedIdentifier: String = ""
        private set
    /** Epoch-millisecond time of the last successful code verification. */
    @Volatile
    var verifiedAt: Long = 0L
        private set
    /** The in-progress send asked for account creation, not sign-in.
     *  Persisted beside the resend deadline. */
    var pendingCreate: Boolean = false
        private set
    /** Epoch-millisecond resend deadline, persisted for `pendingIdentifier`. */
    var resendAfter: Long = 0L
        private set
    /** The registration draft awaiting this OTP. */
    var pendingDraft: RegistrationDraft? = null
        private set

    /**
     * Kotlin runs initialisers and `init` blocks in textual order, so this runs after the fields
     * above and before `accountCacheFile` and `installFile`, which it does not touch. Missing JSON
     * fields fall back to "", false and 0, leaving `pendingIdentifier` blank and thus no
     * verification pending.
     */
    init {
        // Restore a verification that was in progress before the process died.
        pending.read()?.let {
            pendingIdentifier = it.optString("identifier")
            pendingChannel = it.optString("channel", "sms")
            pendingCreate = it.optBoolean("create")
            resendAfter = it.optLong("resendAt")
            pendingDraft = pending.draft()
        }
    }

    /** Plain JSON cache of the account, bound to its owner's user id. */
    private val accountCacheFile =
        File(context.applicationContext.noBackupFilesDir, "bonfoyer_account_cache.json")
    private val installFile =
        File(context.applicationContext.noBackupFilesDir, "bonfoyer_install_id")

    /** Error codes meaning the session is gone for good. */
    private val sessionGoneCodes = setOf(
        "ACCOUNT_UNAVAILABLE", "session_not_found", "session_expired",
        "bad_jwt", "user_not_found", "user_banned",
    )

    val hasSession get() = session != null

    internal val currentUserId: String? get() = session?.userId

    /** Drops the session from memory and disk, clears the account cache
     *  and bumps `sessionLost` if a session was live. Pending and
     *  suspended state survive. Call with `mutex` held. */
    internal fun dropSession() {
        // The flag is read before clearing, so a second call on an already empty session leaves
        // `sessionLost` unchanged.
        val hadSession = session != null
        session = null
        vault.clear()
        clearAccountCache()
        if (hadSession) sessionLost++
    }

    internal fun markSuspended() {
        suspended = true
        // A failed write is swallowed, and the in-memory flag stays true. The next process start
        // will then read it as not suspended.
        runCatching { suspendedFile.writeText("1") }
    }

    fun clearSuspended() {
        suspended = false
        runCatching { suspendedFile.delete() }
    }

    fun updatePendingDraft(
        pendingCreate: Boolean,
        pendingDraft: RegistrationDraft?,
    ) {
        // Without a pending identifier there is no record to attach the draft to. The saved record
        // keeps the existing `resendAfter`, so editing the draft does not restart the resend wait.
        if (pendingIdentifier.isBlank()) return
        this.pendingCreate = pendingCreate
        this.pendingDraft = pendingDraft
        pending.save(
            identifier = pendingIdentifier,
            channel = pendingChannel,
            create = pendingCreate,
            resendAt = resendAfter,
            draft = pendingDraft,
        )
    }

    /** Sends `payload` to `path` on the IO dispatcher. Returns the response
     *  body, throws AuthFailure otherwise. */
    private suspend fun request(
        path: String,
        payload: JSONObject?,
        bearer: String? = null,
        method: String = "POST",
    ): String = withContext(Dispatchers.IO) {
        requestCall(path, payload, bearer, method)
    }

    /** Calls an authenticated PostgREST RPC with the current access token.
     *  A session failure carrying a session-gone code drops the session
     *  if that token is still the live one. */
    private suspend fun memberRequest(
        path: String,
        payload: JSONObject?,
    ): String {
        // The token is captured before the call so the catch block can tell whether the session
        // has changed since, for example after a refresh or `verify`.
        val token = token()
        return try {
            request(path, payload, token)
        } catch (failure: AuthFailure) {
            if (
                failure.reason == "session" &&
                failure.code in sessionGoneCodes
            ) {
                // NonCancellable lets the drop finish even when the caller is cancelled while
                // waiting for the lock. The token comparison keeps a newer session from being
                // discarded for a failure that belonged to the old one.
                withContext(NonCancellable) {
                    mutex.withLock { if (session?.access == token) dropSession() }
                }
            }
            throw failure
        }
    }

    /** The member's country status, or null when the server lacks the RPC. */
    internal suspend fun countryStatus(): JSONObject? = try {
        val body = memberRequest("/rest/v1/rpc/bf_country_status", JSONObject())
        // A blank body or the literal JSON null maps to null rather than throwing.
        body.takeIf { it.isNotBlank() && it.trim() != "null" }?.let(::JSONObject)
    } catch (failure: AuthFailure) {
        // Only these two error codes count as the RPC being absent. Any other failure propagates.
        if (failure.code == "PGRST202" || failure.code == "42883") null else throw failure
    }

    private suspend fun token(): String = mutex.withLock {
        // With no session, a `session` failure is thrown without a network call.
        var s = session ?: throw AuthFailure("session")
        // Refresh when the token expires within 90 seconds.
        if (s.expiresAt <= System.currentTimeMillis() / 1000 + 90) {
            try {
                val respBody = request(
                    "/auth/v1/token?grant_type=refresh_token",
                    JSONObject().put("refresh_token", s.refresh),
                )
                // The refreshed session is persisted before it becomes live, so a restart after
                // this point keeps the new tokens.
                s = AuthSession.parse(JSONObject(respBody))
                vault.save(s)
                session = s
            } catch (e: AuthFailure) {
                // Only `session` and `suspended` failures end the session. Network or request
                // errors leave it intact so a later call can retry the refresh.
                if (e.reason == "session" || e.reason == "suspended") dropSession()
                throw e
            }
        }
        return s.access
    }

    suspend fun account(): JSONObject? {
        var bearer: String? = null
        try {
            bearer = token()
            // A confirmed phone wins over a confirmed email.
            val user = JSONObject(request("/auth/v1/user", null, bearer, method = "GET"))
            val confirmedPhone = user.optString("phone")
                .takeIf { it.isNotBlank() && !user.isNull("phone_confirmed_at") }
            val confirmedEmail = user.optString("email")
                .takeIf { it.isNotBlank() && !user.isNull("email_confirmed_at") }
            // A phone stored without a plus gains one, so "15550100" becomes "+15550100". An
            // unconfirmed phone falls through to a confirmed email. With neither confirmed, the
            // previous value is kept.
            verifiedIdentifier = confirmedPhone
                ?.let { if (it.startsWith("+")) it else "+$it" }
                ?: confirmedEmail
                ?: verifiedIdentifier
            val raw = request("/rest/v1/rpc/bf_my_account", JSONObject(), bearer)
            // Both the literal null and a blank body mean there is no account row yet.
            return raw.trim().takeUnless { it == "null" || it.isBlank() }?.let(::JSONObject)
        } catch (failure: AuthFailure) {
            if (
                failure.reason == "session" ||
                failure.reason == "suspended"
            ) {
                // Like `memberRequest`, this drops the session only if the failing token is still
                // the live one. Failures raised by `token()` itself land here too.
                mutex.withLock { if (session?.access == bearer) dropSession() }
            }
            throw failure
        }
    }

    /** Calls an admin RPC; only the listed names may be called. */
    internal suspend fun adminRpc(name: String, payload: JSONObject?): String {
        // A name outside the set makes `require` throw IllegalArgumentException before any token
        // or network work.
        require(
            name in setOf(
                "bf_is_admin", "bf_admin_members", "bf_admin_member", "bf_admin_set_status",
                "bf_admin_queue", "bf_admin_review_selfie", "bf_admin_feedback",
                "bf_admin_review_item", "bf_admin_stats", "bf_admin_countries",
                "bf_admin_set_country", "bf_admin_set_all_countries",
                "bf_admin_overview", "bf_admin_member_list", "bf_admin_member_more",
                "bf_admin_suspend", "bf_admin_add_note", "bf_admin_photos",
                "bf_admin_review_photo", "bf_admin_reports", "bf_admin_review_report",
                "bf_admin_risks", "bf_admin_announce", "bf_admin_announcements",
                "bf_admin_releases", "bf_admin_publish_release",
            )
        )
        return memberRequest("/rest/v1/rpc/$name", payload)
    }

    internal suspend fun profileToken(): String = token()

    /** Caches `account` for the current user; ignored when it belongs to
     *  another user. */
    fun cacheAccount(account: JSONObject) {
        // Nothing is cached while signed out.
        val userId = session?.userId ?: return
        // An account whose `user_id` differs from the session's is ignored, so the cache can never
        // hold another user's data.
        if (account.optString("user_id") != userId) return
        runCatching {
            // AtomicFile writes to a separate file and swaps it in on `finishWrite`. A crash
            // mid-write therefore leaves the previous cache readable. Any error is swallowed by
            // `runCatching`.
            val file = AtomicFile(accountCacheFile)
            val stream = file.startWrite()
            try {
                val record = JSONObject()
                    .put("user_id", userId)
                    .put("account", account)
                stream.write(record.toString().toByteArray())
                file.finishWrite(stream)
            } catch (error: Exception) {
                file.failWrite(stream); throw error
            }
        }
    }

    fun cachedAccount(): JSONObject? {
        val userId = session?.userId ?: return null
        return runCatching {
            // The owner id is checked on the wrapper and again on the inner account. A missing,
            // corrupt or mismatched file yields null.
            val legacy = JSONObject(AtomicFile(accountCacheFile).readFully().decodeToString())
            if (legacy.optString("user_id") != userId) return@runCatching null
            legacy.getJSONObject("account")
                .takeIf { it.optString("user_id") == userId }
        }.getOrNull()
    }

    fun clearAccountCache() {
        runCatching { AtomicFile(accountCacheFile).delete() }
    }

    /** Whether `identifier` already has an account, or null when unknown.
     *  A rate limit is thrown instead of reported as unknown. */
    suspend fun identifierExists(identifier: String): Boolean? {
        val response = runCatching {
            publicRpc("bf_identifier_exists", JSONObject()
            .put("p_identifier", identifier).put("p_device", installId()))
        }.getOrElse {
            if (it is CancellationException) throw it
            return null
        }
        val (status, body) = response
        // The rate-limit marker is checked before the status, so even a 2xx body containing it
        // throws instead of returning a result.
        if (body.contains("RATE_LIMIT")) throw AuthFailure("rate_limit")
        if (status !in 200..299) return null
        return runCatching { JSONObject(body).optBoolean("exists") }.getOrNull()
    }

    /** A random per-install id kept in no-backup storage; regenerated when
     *  missing or malformed. */
    private fun installId(): String {
        runCatching {
            // Any stored value of 16 to 64 characters is reused. A fresh UUID string is 36
            // characters, so it passes this check next time. If the write fails, each call
            // produces a new id.
            val existing = if (installFile.exists()) installFile.readText().trim() else null
            if (existing != null && existing.length in 16..64) return existing
        }
        val created = UUID.randomUUID().toString()
        runCatching { installFile.writeText(created) }
        return created
    }

    /** Country code detected from the caller's IP, or null on any failure. */
    suspend fun ipCountry(): String? {
        // Transport failures and non-2xx statuses both collapse to null.
        val response = runCatching { publicRpc("bf_country_from_ip", JSONObject()) }.getOrNull()
            ?: return null
        val (status, body) = response
        if (status !in 200..299) return null
        val code = runCatching {
            val text = body.trim()
            // The body may be an object with a `country` field or a bare JSON string such as
            // "\"FR\"", which trimming quotes turns into FR. Android's org.json `optString`
            // returns the text "null" for a JSON null, which is filtered out here.
            if (text.startsWith("{")) JSONObject(text).optString("country", "")
                .takeUnless { it == "null" }
            else text.trim('"')
        }.getOrElse { return null }
        return usableCountryCode(code)
    }

    suspend fun logout() {
        // The token is read without the lock, and when there is no session the remote call is
        // skipped.
        val bearer = session?.access
        withContext(NonCancellable) {
            try {
                // Unregistering runs before the remote logout, while the session still serves it.
                Push.unregister(appContext, this@ServerAuth)
            } catch (ignored: Exception) {
                // Local logout proceeds even if unregistering fails.
            }
        }
        try {
            if (bearer != null) {
                request("/auth/v1/logout?scope=local", JSONObject(), bearer)
            }
        } catch (error: CancellationException) {
            throw error
        } catch (ignored: Exception) {
            // Local cleanup runs even when the remote logout fails.
        } finally {
            withContext(NonCancellable) {
                mutex.withLock {
                    // Because `session` is nulled first, the `dropSession` call below sees no live
                    // session and does not bump `sessionLost`.
                    session = null
                    vault.clear()
                    clearAccountCache()
                    clearPending()
                    dropSession()
                }
                verifiedIdentifier = ""
            }
            // This runs outside NonCancellable, so cancellation can skip it. Failures are ignored.
            runCatching { Push.retryPendingRemovalSoon(appContext) }
        }
    }

    suspend fun reauthAndDelete(identifier: String, code: String): Boolean {
        val normalized = normalizeLoginIdentifier(identifier)
        // A code must be 6 to 8 digits: "12345" fails and "1234567" passes. A failure is thrown
        // before any request.
        if (!code.matches(Regex("^[0-9]{6,8}$"))) throw AuthFailure("code")
        val email = normalized.contains('@')
        val payload = JSONObject()
            .put(if (email) "email" else "phone", normalized)
            .put("token", code)
            .put("type", if (email) "email" else "sms")
        // Swap in the session verified by the code.
        mutex.withLock {
            // The verify request runs while holding the lock, so `token()` callers wait until the
            // replacement session is in place.
            val replacement = try {
                AuthSession.parse(
                    JSONObject(request("/auth/v1/verify", payload)),
                )
            } catch (failure: AuthFailure) {
                // Request and code failures are both reported as `code`. Session, rate-limit and
                // other reasons pass through unchanged.
                if (failure.reason != "request" && failure.reason != "code") throw failure
                throw AuthFailure("code", failure.detail)
            }
            vault.save(replacement)
            session = replacement
        }
        // Best-effort push unregistration before the account is deleted.
        runCatching { Push.unregister(appContext, this@ServerAuth) }
        // `token()` may refresh the just-verified session. A failure is turned into a false result
        // only when the reason is `request` and the detail mentions the RPC name or "Could not
        // find". Everything else is rethrown.
        try {
            val bearer = token()
            request("/rest/v1/rpc/bf_delete_account", JSONObject(), bearer)
        } catch (failure: AuthFailure) {
            // A missing delete RPC is reported as false.
            if (
                failure.reason != "request" ||
                (
                    failure.detail?.contains("bf_delete_account") != true &&
                        failure.detail?.contains("Could not find") != true
                    )
            ) throw failure
            return false
        }
        // Unlike `dropSession`, this path does not bump `sessionLost`. Account deletion is
        // signalled through `accountDeleted` instead.
        mutex.withLock { session = null; vault.clear() }
        clearPending()
        verifiedIdentifier = ""
        clearAccountCache()
        accountDeleted = true
        return true
    }

    var accountDeleted by mutableStateOf(false)

    /**
     * NonCancellable ensures that once the request is sent, the new session is saved and published
     * even if the caller goes away. `pendingIdentifier` is left set afterwards.
     */
    suspend fun verify(code: String) = withContext(NonCancellable) {
        mutex.withLock {
            if (pendingIdentifier.isBlank()) throw AuthFailure("code")
            if (!code.matches(Regex("^[0-9]{6,8}$"))) throw AuthFailure("code")

            val email = pendingIdentifier.contains('@')
            val payload = JSONObject()
                .put(if (email) "email" else "phone", pendingIdentifier)
                .put("token", code)
                .put("type", if (email) "email" else "sms")
            val respBody = request("/auth/v1/verify", payload)
            val fresh = AuthSession.parse(JSONObject(respBody))
            // A different account must not see the previous one's cached data.
            if (session?.userId != fresh.userId) clearAccountCache()
            vault.save(fresh)
            session = fresh
            verifiedIdentifier = pendingIdentifier
            verifiedAt = System.currentTimeMillis()
        }
    }

    /** Completes the registration from `draft` and returns the server's answer. */
    suspend fun complete(draft: RegistrationDraft): JSONObject {
        // `memberRequest` supplies the bearer token and drops the session on session-gone
        // failures.
        val respBody = memberRequest("/rest/v1/rpc/bf_complete_registration", draft.json())
        return JSONObject(respBody)
    }

    suspend fun sendCode(identifier: String, channel: String, creating: Boolean, draft: RegistrationDraft? = pendingDraft) {
        val identifier = normalizeLoginIdentifier(identifier)
        // The wait applies only to the same normalised identifier. Resending to a different
        // address or number within 60 s goes through and replaces the pending one.
        if (identifier == pendingIdentifier && System.currentTimeMillis() < resendAfter) {
            throw AuthFailure("rate_limit")
        }
        val email = identifier.contains('@')
        // The channel is validated even for email, where it is never sent.
        if (channel !in setOf("sms", "whatsapp")) throw AuthFailure("request")
        val payload = JSONObject().put(if (email) "email" else "phone", identifier)
            .put("create_user", creating)
        if (!email) payload.put("channel", channel)
        // Pending state changes only after the server accepts the request, so a failed send leaves
        // the previous pending verification and its deadline untouched.
        try {
            request("/auth/v1/otp", payload)
        } catch (failure: AuthFailure) {
            // Sign-in only: a refused code means no account exists.
            if (!creating && failure.reason == "code") throw AuthFailure("account")
            throw failure
        }
        pendingIdentifier = identifier
        pendingChannel = channel
        pendingCreate = creating
        pendingDraft = draft
        // A successful send at time t blocks another send to the same identifier until t + 60 000
        // ms. The deadline is persisted, so it holds across restarts.
        resendAfter = System.currentTimeMillis() + 60_000L
        pending.save(
            identifier = pendingIdentifier, channel = pendingChannel,
            create = pendingCreate, resendAt = resendAfter, draft = draft,
        )
    }

    /**
     * `pendingChannel` and `pendingCreate` keep their last values. The next `sendCode` overwrites
     * them.
     */
    fun clearPending() {
        pending.clear()
        pendingIdentifier = ""
        pendingDraft = null
        resendAfter = 0L
    }

    /** Sends a code to an existing account so `reauthAndDelete` can
     *  confirm it. Provider rate limits are reported as `rate_limit`. */
    suspend fun sendReauthCode(identifier: String) {
        val identifier = normalizeLoginIdentifier(identifier)
        val email = identifier.contains('@')
        val payload = JSONObject()
            .put(if (email) "email" else "phone", identifier)
            .put("create_user", false) // existing accounts only
        // Phone reauth always uses SMS whatever channel the original sign-in used.
        if (!email) payload.put("channel", "sms")
        try {
            request("/auth/v1/otp", payload)
        } catch (failure: AuthFailure) {
            // Because && binds tighter than ||, a failure is rethrown unchanged when it is already
            // `rate_limit`, or when it has neither an `over_` code nor "rate limit" in its detail.
            // Otherwise it is re-raised as `rate_limit`, keeping its detail and code.
            if (failure.reason == "rate_limit" ||
                failure.code?.startsWith("over_") != true &&
                failure.detail?.contains("rate limit", ignoreCase = true) != true
            ) throw failure
            throw AuthFailure("rate_limit", failure.detail, failure.code)
        }
    }

    /** The member's social RPCs; only the listed names may be called.
     *  Returns the PostgREST body. */
    internal suspend fun socialRpc(name: String, payload: JSONObject?): String {
        require(
            name in setOf(
                "bf_discover", "bf_get_member", "bf_heartbeat", "bf_set_like",
                "bf_set_favorite", "bf_visit", "bf_social_list", "bf_set_block",
                "bf_report", "bf_open_conversation", "bf_answer_request",
                "bf_list_conversations", "bf_send_message", "bf_list_messages",
                "bf_mark_read", "bf_request_number_exchange",
                "bf_answer_number_exchange", "bf_contact_number",
                "bf_set_push_token", "bf_remove_push_token",
                "bf_create_family_request", "bf_family_requests",
                "bf_mark_delivered", "bf_my_blocks",
                "bf_report_message", "bf_request_quota", "bf_daily_reveal",
                "bf_clear_visits", "bf_hide_profile", "bf_unhide_profile")
        )
        // The allowlist is checked before any token refresh or network call.
        return memberRequest("/rest/v1/rpc/$name", payload)
    }

    internal suspend fun profileRpc(name: String, payload: JSONObject?): JSONObject {
        // The body is parsed as an object, so a blank or non-object response throws a
        // JSONException.
        require(name in setOf("bf_my_profile", "bf_save_profile", "bf_reorder_photos", "bf_remove_media"))
        val respBody = memberRequest("/rest/v1/rpc/$name", payload)
        return JSONObject(respBody)
    }

    internal suspend fun sendFeedback(payload: JSONObject?): String =
        memberRequest("/rest/v1/rpc/bf_send_feedback", payload)

    /** Calls a PostgREST RPC without a session on the IO dispatcher;
     *  returns (status, body) without mapping errors. */
    private suspend fun publicRpc(name: String, payload: JSONObject): Pair<Int, String> =
        withContext(Dispatchers.IO) { publicRpcCall(name, payload) }
}

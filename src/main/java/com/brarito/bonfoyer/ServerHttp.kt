/*
 * The app's HTTP layer: every call to the Supabase-style backend (`/auth/v1/…`, `/rest/v1/rpc/…`)
 * goes through java.net.HttpURLConnection here, with JSON bodies from org.json. The base URL and
 * the anon key are settings (res/values/server.xml: bf_server_url, bf_server_key), read through
 * the application context that ServerAuth binds; the system property `bonfoyer.server.url` (and
 * `bonfoyer.server.key`), when set, wins, so tests and the local launcher can point the app at the
 * stand-in server. requestCall turns a refused call into the AuthFailure reasons the callers check;
 * publicRpcCall hands back the bare status and body. The member's own media go up through the
 * media function (`/functions/v1/bf-media`, postMedia) and come down from storage
 * (`/storage/v1/object/authenticated/<bucket>/<uid>/<id>.jpg`, downloadBody).
 */
package com.brarito.bonfoyer

import android.content.Context
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Where calls go, and who hears that the server suspended the account. */
internal object ServerEndpoint {
    @Volatile
    private var appContext: Context? = null

    @Volatile
    private var onSuspended: (() -> Unit)? = null

    /** Called by ServerAuth when it is built; the latest binding wins. */
    fun bind(context: Context, suspended: () -> Unit) {
        appContext = context.applicationContext
        onSuspended = suspended
    }

    val url: String
        get() = System.getProperty("bonfoyer.server.url")?.takeIf { it.isNotBlank() }
            ?: appContext?.getString(R.string.bf_server_url)
            ?: throw IOException("no server configured")

    val key: String
        get() = System.getProperty("bonfoyer.server.key")?.takeIf { it.isNotBlank() }
            ?: appContext?.getString(R.string.bf_server_key)
            ?: ""

    fun suspended() {
        runCatching { onSuspended?.invoke() }
    }
}

/** Same set as ServerAuth.sessionGoneCodes: a refusal carrying one of these means the session is
 *  over for good. */
private val sessionGoneCodes = setOf(
    "ACCOUNT_UNAVAILABLE", "session_not_found", "session_expired",
    "bad_jwt", "user_not_found", "user_banned",
)

/** The code (bare, as the server raises it) by which the server says the account is suspended. */
private const val ACCOUNT_SUSPENDED = "ACCOUNT_SUSPENDED"

/** Sends `payload` (none for a GET) to `path` with the anon key and, when given, the member's
 *  access token. Returns the body of a 2xx answer; anything else throws AuthFailure:
 *  no answer → "network", 5xx → "service", 429 → "rate_limit", 401/403 with a session-gone code
 *  → "session", a refused code request or verification → "code", a refused refresh or another 401
 *  → "session", a suspended account → "suspended", any other refusal → "request". The detail is
 *  the server's message (an RPC's bare raised code such as UNDERAGE, or PostgREST's
 *  "Could not find the function …" for a missing RPC) and the code its error code (PGRST202 …). */
internal fun requestCall(
    path: String,
    payload: JSONObject?,
    bearer: String?,
    method: String,
): String {
    val (status, body) = try {
        exchange(path, payload, bearer, method)
    } catch (error: IOException) {
        throw AuthFailure("network", error.message.orEmpty())
    }
    if (status in 200..299) return body
    throw failureOf(path, status, body)
}

/** Calls the RPC `name` with the anon key only; returns (status, body) without mapping errors.
 *  A transport failure is thrown as IOException. */
internal fun publicRpcCall(name: String, payload: JSONObject): Pair<Int, String> =
    exchange("/rest/v1/rpc/$name", payload, null, "POST")

private fun exchange(
    path: String,
    payload: JSONObject?,
    bearer: String?,
    method: String,
): Pair<Int, String> {
    val key = ServerEndpoint.key
    val connection = URL(ServerEndpoint.url.trimEnd('/') + path).openConnection() as HttpURLConnection
    try {
        connection.requestMethod = method
        connection.connectTimeout = 15_000
        connection.readTimeout = 30_000
        connection.useCaches = false
        connection.setRequestProperty("apikey", key)
        connection.setRequestProperty("Authorization", "Bearer " + (bearer ?: key))
        connection.setRequestProperty("Accept", "application/json")
        if (payload != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(payload.toString().toByteArray()) }
        }
        val status = connection.responseCode
        val stream = if (status >= 400) connection.errorStream else connection.inputStream
        val body = stream?.use { it.readBytes().decodeToString() }.orEmpty()
        return status to body
    } finally {
        connection.disconnect()
    }
}

/** Reads a GoTrue error (`{code:int, error_code, msg}` or `{error, error_description}`) or a
 *  PostgREST one (`{code, message, details, hint}`) into an AuthFailure. */
private fun failureOf(path: String, status: Int, body: String): AuthFailure {
    val json = runCatching { JSONObject(body) }.getOrNull()
    val code = listOf(
        json?.optString("error_code"),
        json?.opt("code") as? String,
        json?.optString("error"),
    ).firstOrNull { !it.isNullOrBlank() && it != "null" }.orEmpty()
    val detail = listOf(
        json?.optString("message"),
        json?.optString("msg"),
        json?.optString("error_description"),
    ).firstOrNull { !it.isNullOrBlank() && it != "null" } ?: body.trim()
    val gone = listOf(code, detail).firstOrNull { it in sessionGoneCodes }
    return when {
        code == ACCOUNT_SUSPENDED || detail == ACCOUNT_SUSPENDED -> {
            ServerEndpoint.suspended()
            AuthFailure("suspended", detail, code)
        }
        status >= 500 -> AuthFailure("service", detail, code)
        status == 429 -> AuthFailure("rate_limit", detail, code)
        (status == 401 || status == 403) && gone != null -> AuthFailure("session", detail, gone)
        path.startsWith("/auth/v1/otp") || path.startsWith("/auth/v1/verify") ->
            AuthFailure("code", detail, code)
        path.startsWith("/auth/v1/token") || status == 401 -> AuthFailure("session", detail, code)
        else -> AuthFailure("request", detail, code)
    }
}

/** Downloads a member photo from storage (bucket bf-profile-photos, `path` = "<member>/<id>.jpg")
 *  into `file`, through a ".part" file so a broken transfer leaves nothing behind. */
internal fun downloadBody(path: String, file: java.io.File, bearer: String): Boolean {
    val part = java.io.File(file.path + ".part")
    return try {
        downloadBody("photo", path, bearer, part)
        part.renameTo(file)
    } catch (error: IOException) {
        part.delete()
        false
    }
}

/** The storage bucket of each kind of own media (as the admin screens name them). */
private fun mediaBucket(kind: String): String =
    if (kind == "selfie") "bf-verification-selfies" else "bf-profile-photos"

/** Posts `body` (a JPEG, or nothing for `action=cleanup`) to the media function with `params` as
 *  its query (`kind=photo|selfie&id=<uuid>&gesture=<n>[&replace=<id>]`) and the member's token.
 *  A refusal throws ServerProfile.MediaRefused with the server's code (PHOTO_LIMIT,
 *  MEDIA_NOT_COMMITTED, INVALID_IMAGE, IMAGE_TOO_LARGE …) and the HTTP status; no answer throws
 *  IOException. */
internal fun postMedia(params: String, token: String, body: ByteArray) {
    val connection = URL(ServerEndpoint.url.trimEnd('/') + "/functions/v1/bf-media?" + params)
        .openConnection() as HttpURLConnection
    try {
        connection.requestMethod = "POST"
        connection.connectTimeout = 15_000
        connection.readTimeout = 60_000
        connection.useCaches = false
        connection.setRequestProperty("apikey", ServerEndpoint.key)
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "image/jpeg")
        connection.doOutput = true
        connection.setFixedLengthStreamingMode(body.size)
        connection.outputStream.use { it.write(body) }
        val status = connection.responseCode
        val stream = if (status >= 400) connection.errorStream else connection.inputStream
        val text = stream?.use { it.readBytes().decodeToString() }.orEmpty()
        if (status in 200..299) return
        val json = runCatching { JSONObject(text) }.getOrNull()
        val code = listOf(json?.optString("code"), json?.optString("error_code"), json?.optString("message"))
            .firstOrNull { !it.isNullOrBlank() && it != "null" } ?: text.trim().ifBlank { "HTTP_$status" }
        throw ServerProfile.MediaRefused(code, status)
    } finally {
        connection.disconnect()
    }
}

/** Downloads the member's own media `path` ("<uid>/<uuid>.jpg") of `kind` ("photo" | "selfie")
 *  from storage with the member's token, writing the raw bytes to `partFile`. Any failure throws
 *  IOException. */
internal fun downloadBody(kind: String, path: String, token: String, partFile: File) {
    val connection = URL(
        ServerEndpoint.url.trimEnd('/') + "/storage/v1/object/authenticated/" + mediaBucket(kind) + "/" + path
    ).openConnection() as HttpURLConnection
    try {
        connection.connectTimeout = 15_000
        connection.readTimeout = 60_000
        connection.useCaches = false
        connection.setRequestProperty("apikey", ServerEndpoint.key)
        connection.setRequestProperty("Authorization", "Bearer $token")
        val status = connection.responseCode
        if (status !in 200..299) throw IOException("download $path: HTTP $status")
        partFile.parentFile?.mkdirs()
        connection.inputStream.use { input -> partFile.outputStream().use { input.copyTo(it) } }
    } finally {
        connection.disconnect()
    }
}

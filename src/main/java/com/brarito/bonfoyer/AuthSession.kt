/*
 * Holds a session's tokens, its expiry in epoch seconds and its user id, and converts them to and
 * from JSON with the token fields and a nested user.id.
 */
package com.brarito.bonfoyer

import org.json.JSONObject
import java.util.regex.Pattern

data class AuthSession(
    val access: String,
    val refresh: String,
    val expiresAt: Long,
    val userId: String,
) {
    fun json(): JSONObject = JSONObject()
        .put("access_token", access)
        .put("refresh_token", refresh)
        .put("expires_at", expiresAt)
        .put("user", JSONObject().put("id", userId))

    companion object {
        fun parse(json: JSONObject): AuthSession {
            val userId = json.getJSONObject("user").getString("id")
            // The id must be exactly 36 hex digits or hyphens, or parsing fails.
            if (!Pattern.compile("^[0-9a-fA-F-]{36}$").matcher(userId).matches()) throw AuthFailure("session")
            val access = json.getString("access_token")
            val refresh = json.getString("refresh_token")
            val now = System.currentTimeMillis() / 1000
            // Without expires_at, expiry is now plus expires_in, which defaults to 3600; for
            // example, expires_in 600 at now 1000 gives 1600.
            val expiresAt = json.optLong("expires_at", now + json.optLong("expires_in", 3600))
            return AuthSession(access, refresh, expiresAt, userId)
        }
    }
}

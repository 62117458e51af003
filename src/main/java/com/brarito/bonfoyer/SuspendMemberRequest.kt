/*
 * Sends bf_admin_suspend with target, status and reason; p_days is added only when days is
 * non-null, so a null days leaves the key out entirely.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

// -- Moderation actions --------------------------------------------------
internal suspend fun suspendMemberRequest(
    userId: String?,
    target: String,
    reason: String?,
    days: Int?,
    admin: ServerAdmin,
) {
    val body = JSONObject()
        .put("p_target", userId)
        .put("p_status", target)
        .put("p_reason", reason)
    if (days != null) body.put("p_days", days)
    admin.call("bf_admin_suspend", body)
}

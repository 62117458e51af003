/*
 * Sends target, status and reason to bf_admin_suspend; p_days is added only when days is non-null.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

internal suspend fun suspendMemberCall(admin: ServerAdmin, userId: String, target: String, reason: String, days: Int?) {
    val params = JSONObject().put("p_target", userId).put("p_status", target).put("p_reason", reason)
    if (days != null) params.put("p_days", days)
    admin.call("bf_admin_suspend", params)
}

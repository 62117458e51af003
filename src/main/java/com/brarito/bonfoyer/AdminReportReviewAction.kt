/*
 * Builds the review payload from a report object and submits it in one admin server call.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

/** Sends a moderator's decision on a report, with the target status and a reason. */
suspend fun reviewReport(admin: ServerAdmin, r: JSONObject, target: String, reason: String) {
    // A report without an id is sent as 0, because optLong returns 0 when the key is missing.
    val body = JSONObject().put("p_kind", r.str("kind")).put("p_id", r.optLong("id"))
        .put("p_status", target).put("p_reason", reason)
    admin.call("bf_admin_review_report", body)
}

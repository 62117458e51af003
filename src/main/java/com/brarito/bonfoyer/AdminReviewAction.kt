/*
 * Sends a feedback review to the server with the item's id, the new status and the reason.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

internal suspend fun ServerAdmin.reviewFeedbackItem(
    f: JSONObject, status: String, reason: String,
) {
    call(
        "bf_admin_review_item",
        JSONObject()
            .put("p_kind", "feedback")
            .put("p_id", f.optLong("id"))
            .put("p_status", status)
            .put("p_reason", reason),
    )
}

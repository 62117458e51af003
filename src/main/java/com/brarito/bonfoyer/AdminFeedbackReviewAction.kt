/*
 * Sends one admin review decision for a feedback row to the server: the row's id, the target
 * status and a reason.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

internal class AdminFeedbackReviewAction(
    private val admin: ServerAdmin,
    private val f: JSONObject,
    private val target: String,
    private val reason: String
) {
    suspend fun invoke() {
        admin.call("bf_admin_review_item", JSONObject().put("p_kind", "feedback").put("p_id", f.optLong("id")).put("p_status", target).put("p_reason", reason))
    }
}

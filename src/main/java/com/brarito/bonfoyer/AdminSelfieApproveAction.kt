/*
 * Sends a fixed "approved" decision with an empty reason for one selfie.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

/** A moderator approves a profile selfie. */
suspend fun approveSelfie(admin: ServerAdmin, s: JSONObject) {
    // The target and media are taken from the row's user_id and media_id.
    val body = JSONObject().put("p_target", s.str("user_id")).put("p_media", s.str("media_id"))
        .put("p_status", "approved").put("p_reason", "")
    admin.call("bf_admin_review_selfie", body)
}

/*
 * Rejects one queued selfie with a reason, using the item's user_id and media_id.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

internal suspend fun ServerAdmin.rejectSelfie(s: JSONObject, reason: String) {
    call("bf_admin_review_selfie", JSONObject()
        .put("p_target", s.str("user_id"))
        .put("p_media", s.str("media_id"))
        .put("p_status", "rejected")
        .put("p_reason", reason))
}

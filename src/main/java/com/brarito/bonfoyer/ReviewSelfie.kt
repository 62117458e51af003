/*
 * Rejects a selfie by always sending status "rejected", the reason, the target user and the
 * media_id read from v.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

internal suspend fun reviewSelfie(admin: ServerAdmin, userId: String, v: JSONObject, reason: String) {
    admin.call(
        "bf_admin_review_selfie",
        JSONObject().put("p_target", userId).put("p_media", str(v, "media_id"))
            .put("p_status", "rejected").put("p_reason", reason)
    )
}

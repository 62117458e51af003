/*
 * Sends the same review call as Approve, but with action "remove" and the given reason string as
 * p_reason.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

private suspend fun removePhoto(
    admin: ServerAdmin,
    ph: JSONObject,
    reason: String,
) {
    admin.call(
        "bf_admin_review_photo",
        JSONObject()
            .put("p_media", str(ph, "media_id"))
            .put("p_action", "remove")
            .put("p_reason", reason),
    )
}

/*
 * Rejects a member's selfie by sending bf_admin_review_selfie with the target id, the media_id
 * taken from v, a fixed rejected status and the given reason.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

internal suspend fun reviewSelfie(admin: ServerAdmin, userId: String?, v: JSONObject, reason: String): Unit {
                    admin.call(
                        "bf_admin_review_selfie",
                        JSONObject()
                            .put("p_target", userId)
                            .put("p_media", str(v, "media_id"))
                            .put("p_status", "rejected")
                            .put("p_reason", reason),
                    )
}

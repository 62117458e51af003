/*
 * Sends a remove request for the photo's media_id with the given reason to bf_admin_review_photo
 * through admin.call.
 */
package com.brarito.bonfoyer

internal class AdminReviewPhotoAction(
    private val admin: ServerAdmin,
    private val ph: org.json.JSONObject,
    private val reason: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        admin.call("bf_admin_review_photo", org.json.JSONObject().put("p_media", str(ph, "media_id")).put("p_action", "remove").put("p_reason", reason))
    }
}

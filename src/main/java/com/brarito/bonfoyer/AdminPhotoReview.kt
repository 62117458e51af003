/*
 * Sends the photo's media_id to bf_admin_review_photo with action ok through ServerAdmin.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

internal suspend fun adminPhotoReview(admin: ServerAdmin, ph: JSONObject) {
    admin.call("bf_admin_review_photo", JSONObject().put("p_media", str(ph, "media_id"))
        .put("p_action", "ok"))
}

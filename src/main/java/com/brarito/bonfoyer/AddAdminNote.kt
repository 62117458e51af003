/*
 * Sends the target user id and note body to bf_admin_add_note.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

internal suspend fun addAdminNote(admin: ServerAdmin, userId: String, body: String) {
    admin.call("bf_admin_add_note", JSONObject().put("p_target", userId).put("p_body", body))
}

/*
 * Sends a new admin note for the given member through bf_admin_add_note, with target id and body.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

internal suspend fun addMemberNote(
    admin: ServerAdmin,
    userId: String?,
    text: String?,
) {
    admin.call(
        "bf_admin_add_note",
        JSONObject()
            .put("p_target", userId)
            .put("p_body", text),
    )
}

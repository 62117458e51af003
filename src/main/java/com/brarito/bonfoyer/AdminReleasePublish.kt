/*
 * Sends a checked release to the server, taking its fields from the check result c and its message
 * and urgency from the card's state, then runs an update check. A null after is sent as an
 * explicit JSON null.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal suspend fun ServerAdmin.submitRelease(
    c: JSONObject,
    after: String?,
    context: Context,
    message: MutableState<String?>,
    mandatory: MutableState<Boolean>,
) {
    call(
        "bf_admin_publish_release",
        JSONObject()
            .put("p_version_code", c.optLong("version_code"))
            .put("p_version_name", c.optString("version_name"))
            .put("p_apk_url", c.optString("apk_url"))
            .put("p_sha256", c.optString("sha256"))
            .put("p_size_bytes", c.optLong("size_bytes"))
            .put("p_message", message.value.orEmpty().trim())
            .put("p_mandatory", mandatory.value)
            .put("p_mandatory_after", after ?: JSONObject.NULL),
    )
    AppUpdater.check(context, true)
}

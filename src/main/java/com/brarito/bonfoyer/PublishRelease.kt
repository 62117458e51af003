/*
 * Sends a verified release to the server through bf_admin_publish_release, combining version
 * fields from the checked JSON with the admin's message and mandatory settings, then runs an
 * update check on this device.
 */
package com.brarito.bonfoyer

import android.content.Context
import org.json.JSONObject

// Construit le JSON {p_version_code, p_version_name, p_apk_url, p_sha256, p_size_bytes,
// p_message, p_mandatory, p_mandatory_after} → bf_admin_publish_release. Après l'appel,
// relance une vérification de mise à jour sur cet appareil.
internal suspend fun ServerAdmin.setMinimumRelease(
    ctx: Context,
    rel: JSONObject,
    mandAfter: String?,
    mand: Boolean,
    msg: String,
) {
    // The opt getters turn missing fields into 0 or an empty string instead of throwing.
    val p = JSONObject()
        .put("p_version_code", rel.optLong("version_code"))
        .put("p_version_name", rel.optString("version_name"))
        .put("p_apk_url", rel.optString("apk_url"))
        .put("p_sha256", rel.optString("sha256"))
        .put("p_size_bytes", rel.optLong("size_bytes"))
        .put("p_message", msg.trim())
        .put("p_mandatory", mand)
        .put("p_mandatory_after", mandAfter ?: JSONObject.NULL)
    call("bf_admin_publish_release", p)
    // This runs only after admin.call returns; if that call throws, no check is made.
    AppUpdater.check(ctx, true)
}

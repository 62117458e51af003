/*
 * Builds the announcement payload and hands it to admin.call under bf_admin_announce. A null
 * country is written as JSONObject.NULL rather than left out.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal suspend fun announceSend(
    admin: ServerAdmin,
    t: String,
    b: String,
    country: MutableState<String?>,
) {
    val o = country.value
    val obj =
        JSONObject()
            .put("p_country", o ?: JSONObject.NULL)
            .put("p_title", t)
            .put("p_body", b)
    admin.call("bf_admin_announce", obj)
}

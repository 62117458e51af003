/*
 * Builds the bf_admin_announce parameters from the title, body and chosen country, then passes
 * them to admin.call.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import org.json.JSONObject

// Sends the announcement; the country is read when sending and goes out as JSON null when no country is chosen.
suspend fun AdminAnnounceSend(admin: ServerAdmin, title: String, body: String, countryState: MutableState<String?>) {
    val params = JSONObject().also {
        val country = countryState.value
        it.put("p_country", country ?: JSONObject.NULL)
        it.put("p_title", title)
        it.put("p_body", body)
    }
    // Its result is discarded, and anything it throws reaches the caller.
    admin.call("bf_admin_announce", params)
}

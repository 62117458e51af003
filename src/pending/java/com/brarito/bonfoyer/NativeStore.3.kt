/*
 * Keeps the app's local social state (blocked, hidden and dismissed profiles, dismissal times and
 * read markers) in SharedPreferences, with some of it mirrored in Compose state so the UI
 * recomposes when it changes. Stored string sets are parsed on load from "id:time" or "id|name"
 * entries or from JSON, and each change writes back with apply(). Read helpers combine this state
 * with MemberDirectory event times to decide which visits and likes still count as shown. Hide
 * changes are also sent to the server through serverSocial when one is present.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brarito.bonfoyer.data.AppData
import org.json.JSONObject

class NativeStore(
    private val preferences: SharedPreferences,
    private var serverSocial: ServerSocial? = null,
) {
    private fun applyServerConversations(ids: Set<String>): Set<String> =
        ids.filterTo(mutableSetOf()) { isServerMemberId(it) }

    /**
     * Reverts a hide by removing the id only from the sets it was not already in. The server is
     * told only when neither flag was set before.
     */
    private fun undoHideForever(wasHidden: Boolean, id: String, wasNeverSuggested: Boolean) {
        if (!wasHidden) {
            hiddenProfiles = hiddenProfiles - id
        }
        if (!wasNeverSuggested) {
            neverSuggestProfiles = neverSuggestProfiles - id
        }
        if (!wasHidden && !wasNeverSuggested) {
            serverSocial?.syncHidden(id, false)
        }
        preferences.edit()
            .putStringSet("hidden_profiles", hiddenProfiles)
            .putStringSet("never_suggest_profiles", neverSuggestProfiles)
            .apply()
    }

}

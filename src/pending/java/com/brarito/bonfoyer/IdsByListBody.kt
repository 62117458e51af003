/*
 * Maps each list to (user_id, at) pairs from its items' profiles, calling LoadHelper.keep on each
 * profile first.
 */
package com.brarito.bonfoyer

import org.json.JSONArray
import org.json.JSONObject

fun idsByListBody(
    lists: Map<String, JSONArray>,
    social: ServerSocial,
    raw: LinkedHashMap<String, JSONObject>
): Map<String, List<Pair<String, String>>> {
    return lists.mapValues { (_, arr) ->
        (0 until arr.length()).mapNotNull { i ->
            val item = arr.optJSONObject(i)
            // Items without a profile object are skipped, and keep is not called for them.
            if (item == null) null else item.optJSONObject("profile")?.let { prof ->
                LoadHelper.keep(social, raw, prof)
                Pair(prof.optString("user_id"), item.optString("at"))
            }
        }
    }
}

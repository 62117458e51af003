/*
 * Parses a discover response into its profile objects and a next cursor, which is kept only when
 * present, non-null and accepted by isServerMemberId.
 */
package com.brarito.bonfoyer

import org.json.JSONArray
import org.json.JSONObject

internal fun fetchDiscoverBody(text: String, me: String?): Pair<ArrayList<JSONObject>, String?> {
    val root = JSONObject(text)
    val items = root.optJSONArray("items") ?: JSONArray()
    val out = ArrayList<JSONObject>(items.length())
    val seen = HashSet<String>()
    for (i in 0 until items.length()) {
        val p = items.optJSONObject(i) ?: continue
        val uid = p.optString("user_id")
        // Drops the caller's own id and ids rejected by isServerMemberId; seen.add returns false
        // for a repeated id, so only the first copy is kept.
        if (isServerMemberId(uid) && uid != me && seen.add(uid)) out.add(p)
    }
    val next = if (root.has("next_after") && !root.isNull("next_after"))
        root.optString("next_after")
            .takeIf { isServerMemberId(it) }
    else null
    return Pair(out, next)
}

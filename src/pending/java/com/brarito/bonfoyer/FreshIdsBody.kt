/*
 * Keeps, in insertion order, the keys of profiles created after weekAgo.
 */
package com.brarito.bonfoyer

import org.json.JSONObject

fun freshIdsBody(raw: LinkedHashMap<String, JSONObject>, weekAgo: Long): Set<String> {
    val filtered = LinkedHashMap<String, JSONObject>()
    for (entry in raw) {
        // A null parse counts as 0, which fails the check for any non-negative weekAgo.
        val createdAt = parseIso(entry.value.optString("created_at")) ?: 0L
        if (createdAt > weekAgo) filtered[entry.key] = entry.value
    }
    return filtered.keys
}

/*
 * Collects local URIs for the photo paths in event and appends them to result. Cached files are
 * used directly, and missing ones are downloaded unless skipNetwork is set.
 */
package com.brarito.bonfoyer

import android.net.Uri
import org.json.JSONArray

internal suspend fun collectProfilePhotos(
    social: ServerSocial,
    event: JSONArray,
    result: MutableList<String>,
    skipNetwork: Boolean,
    main: Boolean,
) {
    for (index in 0 until event.length()) {
        val path = event.optJSONObject(index)?.optString("path").orEmpty()
        if (path.isBlank()) continue
        val cached = social.cacheFile(path) ?: continue
        if (cached.exists()) {
            result += Uri.fromFile(cached).toString()
        } else if (!skipNetwork && !(main && index > 0)) {
            runCatching { social.download(path, cached) }.getOrNull()?.let(result::add)
        }
    }
}

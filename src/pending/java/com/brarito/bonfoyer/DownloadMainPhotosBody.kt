/*
 * Runs markPhotoDone for every row on the IO dispatcher, keeps its non-null results and passes
 * them in batches to MemberDirectory.updateAll, checking the active flag before each chunk and
 * before each handover.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import org.json.JSONObject

internal suspend fun ServerSocial.downloadMainPhotosBody(
    scope: CoroutineScope,
    rows: Collection<JSONObject>,
) {
    // Photos download in parallel in chunks of 4; finished entries are handed to
    // MemberDirectory at most once every 500 ms.
    val pending = ArrayList<Pair<String, String>>()
    // Starting at zero makes the first chunk with results flush at once; after that, a chunk
    // finishing 300 ms after the last flush only adds to pending.
    var lastFlushMs = 0L
    try {
        rows.chunked(4).forEach { chunk ->
            if (!active) return
            chunk.map { img -> scope.async(Dispatchers.IO) { markPhotoDone(img) } }
                .awaitAll().filterNotNull().let { pending += it }
            val now = System.currentTimeMillis()
            if (pending.isNotEmpty() && now - lastFlushMs >= 500) {
                if (active) MemberDirectory.updateAll(pending.toList())
                pending.clear()
                lastFlushMs = now
            }
        }
    } finally {
        // Hand over whatever is still pending, also when the loop stops early or fails.
        if (active && pending.isNotEmpty()) MemberDirectory.updateAll(pending.toList())
    }
}

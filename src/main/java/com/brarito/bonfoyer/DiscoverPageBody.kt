/*
 * Loads the first discover page with the given filters, and falls back to unfiltered results when
 * the filtered request fails.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.CancellationException
import org.json.JSONObject

internal suspend fun ServerSocial.discoverPageBody(
    discoverFiltersAtStart: DiscoverFilters,
): Pair<Pair<List<JSONObject>, String?>, Boolean> {
    // The Boolean reports whether the requested filters were applied; cancellation is rethrown
    // before AuthFailure is handled.
    val heroes = try {
        fetchDiscover(discoverFiltersAtStart, after = null) to true
    } catch (e: CancellationException) {
        throw e
    } catch (e: AuthFailure) {
        if (e.reason == "request" && discoverFiltersAtStart != DiscoverFilters()) {
            // The filtered request failed: fall back to the unfiltered page, without a next cursor.
            val fallback = fetchDiscover(DiscoverFilters(), after = null).first
            Pair(fallback, null) to false
        } else {
            throw e
        }
    }
    return heroes
}

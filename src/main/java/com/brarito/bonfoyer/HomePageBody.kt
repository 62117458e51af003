/*
 * Fetches the unfiltered first discover page and drops its cursor.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.CancellationException
import org.json.JSONObject

internal suspend fun ServerSocial.homePageBody(): List<JSONObject>? = try {
    fetchDiscover(DiscoverFilters(), after = null).first
} catch (e: kotlinx.coroutines.CancellationException) {
    throw e
} catch (e: Exception) {
    null   // soft-fail: any other error yields no page
}

/*
 * Asks the social source for the next discover page whenever the near-end signal turns true and
 * more pages remain.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.flow.FlowCollector

internal class NearEndLoadCollector(
    private val discoverSocial: ServerSocial,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value && discoverSocial.discoverHasMore) discoverSocial.loadMoreDiscover()
    }
}

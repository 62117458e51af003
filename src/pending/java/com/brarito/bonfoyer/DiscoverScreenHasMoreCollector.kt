/*
 * Collects a stream of booleans and asks the discover source for another page on each true value.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.flow.FlowCollector

// Loads the next discover page when the grid reports it should, as long as more pages exist.
internal class DiscoverScreenHasMoreCollector(
    private val discoverSocial: ServerSocial,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values do nothing, and discoverHasMore is checked again on every emission.
        if (value && discoverSocial.discoverHasMore) {
            discoverSocial.loadMoreDiscover()
        }
    }
}

/*
 * Calls the supplied request callback for each true value emitted and ignores false ones.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.flow.FlowCollector

internal class OlderRequestCollector(private val requestOlder: () -> Unit) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { if (value) requestOlder() }
}

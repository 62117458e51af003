/*
 * A suspend-function object that passes the day value and the eligible like ids to the store.
 */
package com.brarito.bonfoyer

import kotlinx.coroutines.CoroutineScope

// Records today's reveal of the eligible likes.
internal class LikesRevealAction(
    private val store: NativeStore,
    private val today: Long,
    private val eligibleIds: List<String>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        store.rememberDailyReveal(today, eligibleIds)
    }
}

package com.brarito.bonfoyer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeStoreRequestsTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun freeRequestsRunOutAfterTheDailyAllowanceAndSurviveARestart() {
        val store = NativeStore(context)
        assertEquals(FREE_MESSAGE_REQUESTS_PER_DAY, store.freeRequestsLeft)
        repeat(FREE_MESSAGE_REQUESTS_PER_DAY) { assertTrue(store.useFreeRequest()) }
        assertEquals(0, store.freeRequestsLeft)
        // None left: refused, and nothing more is counted.
        assertFalse(store.useFreeRequest())
        assertEquals(FREE_MESSAGE_REQUESTS_PER_DAY, store.requestsUsedToday())
        // The count is stored, so a new store on the same preferences sees today's use.
        assertEquals(0, NativeStore(context).freeRequestsLeft)
    }
}

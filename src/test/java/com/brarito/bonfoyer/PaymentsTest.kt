/*
 * Tests the payment flow and the Premium date rules on NativeStore. pay() runs paymentSubmit with
 * a fixed provider, phone and code, and with empty messages. MobileMoneyStandIn leaves payments
 * pending unless a test makes it answer "confirmed", and @After resets it. Most checks also open a
 * fresh NativeStore, so they test what was persisted and not only the in-memory state.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.mutableStateOf
import com.brarito.bonfoyer.billing.MobileMoneyStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Used as the plan picked, the plan expected on the record and the 30-day case of the rules.
     */
    private val monthly = "Premium mensuel — 6 900 F"
    /**
     * One day in milliseconds, 86,400,000.
     */
    private val day = 24L * 60 * 60 * 1000

    /**
     * Drops any "confirmed" answer so it cannot carry into the next test.
     */
    @After
    fun restoreStandIn() = MobileMoneyStandIn.answerForTest(null)

    /** Goes through the app's payment flow for one plan, as the payment screen does. */
    private fun pay(store: NativeStore, plan: String) = runBlocking {
        // The plan is selected on the store first, then submitted; boost days and the wedding-pack
        // flag are derived from the same label.
        store.selectPlan(plan)
        paymentSubmit(
            paidPlanName = plan, store = store, dialPrefix = "+226",
            exclusiveStartedMessage = "", exclusiveExtendedMessage = "", boostDays = boostDurationDays(plan), boostStartedMessage = "",
            isWeddingPack = plan.startsWith("3 photos de mariage"), weddingAddedMessage = "", showMessage = {}, sentMessage = "sent", amountLabel = "6 900 F",
            provider = mutableStateOf("Orange Money"), phone = mutableStateOf("70123456"), otp = mutableStateOf("1234"),
            sentReceipt = mutableStateOf(null), paying = mutableStateOf(true),
        )
    }

    @Test
    fun aPaymentTheProviderDoesNotConfirmLeavesTheMemberFree() {
        val store = NativeStore(context)
        pay(store, monthly)
        // single() also asserts that exactly one payment was recorded.
        val record = store.paymentHistory.single()
        assertEquals(monthly, record.plan)
        assertEquals(MobileMoneyStandIn.PENDING, record.status)
        assertFalse(store.isPremium())
        assertEquals(0L, store.premiumUntil)
        // Replaying the reference does not grant Premium either: it was never confirmed.
        assertFalse(store.applyConfirmedPremiumPayment(record.reference))
        assertFalse(NativeStore(context).isPremium())
        assertEquals(1, NativeStore(context).paymentHistory.size)
    }

    @Test
    fun aConfirmedPaymentMakesTheMemberPremiumForThePlansDays() {
        // The answer ignores its four arguments and confirms every payment.
        MobileMoneyStandIn.answerForTest { _, _, _, _ -> "confirmed" }
        val store = NativeStore(context)
        // The time is read just before and just after paying, because confirmation happens in
        // between; the end date must fall 30 days after that window.
        val before = System.currentTimeMillis()
        pay(store, monthly)
        val after = System.currentTimeMillis()
        val record = store.paymentHistory.single()
        assertEquals("confirmed", record.status)
        assertTrue(store.isPremium())
        // Thirty days from the moment of confirmation.
        assertTrue(store.premiumUntil in before + 30 * day..after + 30 * day)
        assertEquals(monthly, store.premiumPlan)
        // The same confirmation is applied once only.
        val until = store.premiumUntil
        // A second application of the same reference returns false and leaves the end date as it
        // was.
        assertFalse(store.applyConfirmedPremiumPayment(record.reference))
        assertEquals(until, store.premiumUntil)
        assertTrue(NativeStore(context).isPremium())
    }

    @Test
    fun aConfirmedBoostOrWeddingPackActivatesWhatWasBought() {
        MobileMoneyStandIn.answerForTest { _, _, _, _ -> "confirmed" }
        val store = NativeStore(context)
        val now = System.currentTimeMillis()
        pay(store, "Boost 3 jours \u2014 1 200 F")
        // A 3-day boost bought at now is still active two days later and over four days later.
        assertTrue(store.boostActive(now + 2 * day))
        assertFalse(store.boostActive(now + 4 * day))
        // The count is read before the pack is bought, so a fresh store must show exactly three
        // more.
        val photos = store.weddingPhotosLeft()
        pay(store, "3 photos de mariage IA \u2014 500 F")
        assertEquals(photos + 3, NativeStore(context).weddingPhotosLeft())
    }

    @Test
    fun durationRules() {
        // Each Premium label maps to its days; a "Renouvellement · " prefix keeps the plan's 30
        // days.
        assertEquals(7, premiumDurationDays("Premium semaine — 1 990 F"))
        assertEquals(30, premiumDurationDays(monthly))
        assertEquals(90, premiumDurationDays("Premium 3 mois — 17 900 F"))
        assertEquals(365, premiumDurationDays("Premium annuel — 35,900 F"))
        assertEquals(30, premiumDurationDays("Renouvellement · $monthly"))
        // A boost label, the monthly name at another price and a near-miss name all give null, so
        // the whole label must match.
        assertNull(premiumDurationDays("Boost 3 jours — 1 200 F"))
        assertNull(premiumDurationDays("Premium mensuel — 7 000 F"))
        assertNull(premiumDurationDays("Premiums — 6 900 F"))
        assertEquals(3, boostDurationDays("Boost 3 jours — 1 200 F"))

        // A fixed epoch time keeps the arithmetic exact.
        val now = 1_000_000_000_000L
        // Remaining days are kept; an expired plan restarts from now.
        assertEquals(now + 35 * day, extendedPremiumUntil(now + 5 * day, now, 30))
        assertEquals(now + 7 * day, extendedPremiumUntil(now - 5 * day, now, 7))
        assertEquals(now + 365 * day, extendedPremiumUntil(0L, now, 365))
        // Saturates instead of overflowing.
        assertEquals(Long.MAX_VALUE, extendedPremiumUntil(Long.MAX_VALUE - day, now, 90))
        // A day count no plan gives is refused.
        assertTrue(runCatching { extendedPremiumUntil(0L, now, 5) }.exceptionOrNull() is IllegalArgumentException)
    }
}

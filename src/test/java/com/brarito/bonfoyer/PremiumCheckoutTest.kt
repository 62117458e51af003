/*
 * Drives the Premium page and My space through to the payment screen, under a CountryGate opened
 * with payments_open. Each test renders with the compose rule, picks a plan or the 3-day boost by
 * its visible texts, types a phone number and pays. It then checks the payment history, the
 * Premium and boost state and the page shown. MobileMoneyStandIn leaves payments pending unless a
 * test makes it confirm. @After resets both the answer and the gate.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.brarito.bonfoyer.billing.MobileMoneyStandIn
import com.brarito.bonfoyer.data.MorePage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Premium page to checkout: the plans and the boost show, the payment reaches the billing stand-in and stays pending. */
@RunWith(RobolectricTestRunner::class)
class PremiumCheckoutTest {
    /**
     * Renders the screens and polls the store with waitUntil.
     */
    @get:Rule
    val compose = createComposeRule()

    /**
     * Both the payment answer and the country gate are shared by every test, so both are reset
     * here.
     */
    @After
    fun restore() {
        MobileMoneyStandIn.answerForTest(null)
        CountryGate.reset()
    }

    @Test
    fun aMonthlyPlanPaidThroughCheckoutStaysPendingAndFree() {
        val store = NativeStore(RuntimeEnvironment.getApplication())
        // Payments are opened on the gate before the screens are set.
        CountryGate.apply(JSONObject().put("payments_open", true))
        // Choosing a plan selects it on the store and flips this flag, which swaps the Premium
        // page for the payment screen.
        var checkout by mutableStateOf(false)
        compose.setContent {
            if (!checkout) PremiumScreen(store, onSelectPlan = { store.selectPlan(it); checkout = true }, onPickConversation = {}, boost = {})
            else PaymentsScreen(store, showMessage = {}, onDone = {})
        }
        compose.onNodeWithText("1 semaine").assertExists()
        compose.onNodeWithText("3 mois").assertExists()
        // The plan card and the continue button may sit below the fold, so both are scrolled to
        // before the tap.
        compose.onNodeWithText("1 mois").performScrollTo().performClick()
        compose.onNodeWithText("Continuer").performScrollTo().performClick()
        // The provider tiles: Moov Money has no Orange Money confirmation code.
        compose.onNodeWithText("Code de confirmation Orange Money").assertExists()
        // Switching from the default tile to Moov Money must remove the Orange Money code field.
        compose.onNodeWithText("Moov Money").performClick()
        compose.onNodeWithText("Code de confirmation Orange Money").assertDoesNotExist()
        // The first text field is the phone number; no code is typed for this provider.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("70123456")
        // The button label carries the monthly price.
        compose.onNodeWithText("Payer · 6 900 F").performScrollTo().performClick()
        // The payment is recorded asynchronously, so the test waits up to 10 seconds for it.
        compose.waitUntil(10_000) { store.paymentHistory.isNotEmpty() }
        compose.onNodeWithText("Paiement envoyé").assertExists()

        val record = store.paymentHistory.single()
        assertEquals("Premium mensuel — 6 900 F", record.plan)
        assertEquals("Moov Money", record.provider)
        // Left unconfirmed, the record stays pending and the member stays free.
        assertEquals(MobileMoneyStandIn.PENDING, record.status)
        assertFalse(store.isPremium())
    }

    /** From My space's "Mon abonnement" to the boost card's sheet, its 3-day plan and its checkout, paid. */
    private fun payTheThreeDayBoost(store: NativeStore) {
        CountryGate.apply(JSONObject().put("payments_open", true))
        // The page starts on My space, and the navigation lambda updates it, so "Mon abonnement"
        // can move the screen on.
        var page by mutableStateOf(MorePage.SPACE)
        compose.setContent {
            MoreScreen(page, store, {}, {}, {}, {}, { page = it }, {}, {}, {}, {}, null, {}, 0, {}, {}, {}, emptyList(), {}, {})
        }
        compose.onNodeWithText("Mon abonnement").performScrollTo().performClick()
        // Scrolls the list to the boost card so the card can be tapped.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Booster mon profil"))
        compose.onNodeWithText("Booster mon profil").performClick()
        // The sheet lists three boost prices.
        for (price in listOf("500 F", "1 200 F", "2 500 F")) compose.onNodeWithText(price).assertExists()
        compose.onNodeWithText("3 jours").performClick()
        // Picking "3 jours" shows that plan's label and its 1 200 F price.
        compose.onNodeWithText(boostPlan(3)).assertExists()
        compose.onNodeWithText("1 200 F").assertExists()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("70123456")
        compose.onNodeWithText("Payer · 1 200 F").performScrollTo().performClick()
        compose.waitUntil(10_000) { store.paymentHistory.isNotEmpty() }
        assertEquals(boostPlan(3), store.paymentHistory.single().plan)
        // Moves to the Premium page, where each caller then checks the boost's state.
        page = MorePage.PREMIUM
    }

    @Test
    fun aBoostFromThePremiumPageStaysPendingAndTheMemberUnboosted() {
        val store = NativeStore(RuntimeEnvironment.getApplication())
        payTheThreeDayBoost(store)
        assertEquals(MobileMoneyStandIn.PENDING, store.paymentHistory.single().status)
        // An unconfirmed boost does not start.
        assertFalse(store.boostActive())
        // The Premium page still offers the boost pitch.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Apparais parmi les premiers dans Découvrir"))
    }

    @Test
    fun aConfirmedBoostRunsForItsDays() {
        // Every payment is confirmed, so the boost starts when it is paid.
        MobileMoneyStandIn.answerForTest { _, _, _, _ -> "confirmed" }
        val store = NativeStore(RuntimeEnvironment.getApplication())
        val now = System.currentTimeMillis()
        payTheThreeDayBoost(store)
        // 86,400,000 ms is one day: active two days on, over four days on.
        assertTrue(store.boostActive(now + 2 * 86_400_000L))
        assertFalse(store.boostActive(now + 4 * 86_400_000L))
        // The Premium page shows the running boost.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Boost en cours"))
    }
}

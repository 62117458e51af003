package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.brarito.bonfoyer.billing.MobileMoneyStandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Premium page to checkout: the plans show, the payment reaches the billing stand-in and stays pending. */
@RunWith(RobolectricTestRunner::class)
class PremiumCheckoutTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun restore() {
        MobileMoneyStandIn.answerForTest(null)
        CountryGate.reset()
    }

    @Test
    fun aMonthlyPlanPaidThroughCheckoutStaysPendingAndFree() {
        val store = NativeStore(RuntimeEnvironment.getApplication())
        CountryGate.apply(JSONObject().put("payments_open", true))
        var checkout by mutableStateOf(false)
        compose.setContent {
            if (!checkout) PremiumScreen(store, onSelectPlan = { store.selectPlan(it); checkout = true }, onPickConversation = {})
            else PaymentsScreen(store, showMessage = {}, onDone = {})
        }
        compose.onNodeWithText("1 semaine").assertExists()
        compose.onNodeWithText("3 mois").assertExists()
        compose.onNodeWithText("1 mois").performScrollTo().performClick()
        compose.onNodeWithText("Continuer").performScrollTo().performClick()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("70123456")
        compose.onNodeWithText("Payer · 6 900 F").performScrollTo().performClick()
        compose.waitUntil(10_000) { store.paymentHistory.isNotEmpty() }
        compose.onNodeWithText("Paiement envoyé").assertExists()

        val record = store.paymentHistory.single()
        assertEquals("Premium mensuel — 6 900 F", record.plan)
        assertEquals(MobileMoneyStandIn.PENDING, record.status)
        assertFalse(store.isPremium())
    }
}

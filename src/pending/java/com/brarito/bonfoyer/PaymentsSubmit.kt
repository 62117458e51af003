package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/** Submits the payment after a short delay, then activates the paid plan (exclusive / boost / wedding) or shows the sent message; records the receipt and clears `paying`. */
internal suspend fun runPaymentFlow(
    paidPlanName: String,
    store: NativeStore,
    dialPrefix: String,
    exclusiveStartedMessage: String,
    exclusiveExtendedMessage: String,
    boostDays: Int?,
    boostStartedMessage: String,
    isWeddingPack: Boolean,
    weddingAddedMessage: String,
    showMessage: (String) -> Unit,
    sentMessage: String,
    amountLabel: String,
    provider: MutableState<String>,
    phone: MutableState<String>,
    otp: MutableState<String>,
    sentReceipt: MutableState<String>,
    paying: MutableState<Boolean>,
) {
    delay(1200)
    store.submitPayment(readProvider(provider), "$dialPrefix ${readPhone(phone).toList().joinToString(" ")}")
    val reference = store.paymentReference
    setOtp(otp, "")
    // Activate what was paid for, otherwise just confirm the submission.
    when {
        store.selectedPlan.startsWith("Période exclusive") -> {
            store.activateExclusive(true)
            Celebrations.show(exclusiveStartedMessage)
        }
        store.selectedPlan.startsWith("Prolongation exclusive") -> {
            store.applyExclusiveRenewal(true)
            Celebrations.show(exclusiveExtendedMessage)
        }
        boostDays != null -> {
            store.activateBoost(boostDays)
            Celebrations.show(boostStartedMessage)
        }
        isWeddingPack -> {
            store.addWeddingCredits(3)
            Celebrations.show(weddingAddedMessage)
        }
        else -> showMessage(sentMessage)
    }
    setSentReceipt(sentReceipt, "$paidPlanName|$reference|$amountLabel")
    store.selectPlan("")
    setPaying(paying, false)
}

/*
 * Runs one mobile-money payment after a fixed 1.2 s pause. It submits the provider and the
 * formatted phone number to the store, then checks the store's history for a confirmed entry with
 * the new reference. Only a confirmed payment activates the selected purchase and shows a
 * celebration; any other outcome shows sentMessage. It then records a receipt, clears the selected
 * plan and resets paying.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun paymentSubmit(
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
    sentReceipt: MutableState<String?>,
    paying: MutableState<Boolean>
) {
    delay(1_200)
    // The phone number is sent in groups of two digits separated by spaces.
    store.submitPayment(provider.value, "$dialPrefix ${phone.value.chunked(2).joinToString(" ")}")
    // Read after submitPayment returns, and used both for the confirmation check and for the
    // receipt.
    val paymentReference = store.paymentReference
    otp.value = ""
    when {
        // Only a payment the provider confirmed activates what was bought.
        store.paymentHistory.none { it.reference == paymentReference && it.status == "confirmed" } -> showMessage(sentMessage)
        // The branches are checked in order, so a plan name starting with these prefixes wins even
        // when boostDays is set or isWeddingPack is true.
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
    // Pipe-separated name, reference and amount, e.g. "Gold|R42|5 000 FCFA".
    sentReceipt.value = "$paidPlanName|$paymentReference|$amountLabel"
    // The plan is cleared only after the branch above has read it.
    store.selectPlan("")
    paying.value = false
}

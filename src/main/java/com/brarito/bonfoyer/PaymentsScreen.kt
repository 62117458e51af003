/*
 * The checkout page for the plan chosen in store.selectedPlan: the plan and its amount, the
 * mobile-money provider of the member's residence country, the payer's number (with the Orange
 * Money confirmation code for Orange Money) and the pay button. Paying runs paymentSubmit, which
 * sends the request to the provider and records the answer; the receipt card then shows what was
 * sent. Nothing here decides Premium: only a payment the provider confirms extends it.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/**
 * FlowRow is an experimental layout API, which is why the function opts in; the screen shows
 * either the receipt card or the checkout form, never both.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PaymentsScreen(store: NativeStore, showMessage: (String) -> Unit, onDone: () -> Unit) {
    // This scope is tied to the composition, so a payment launched from it is cancelled if the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    // The country space supplies both the provider list and the dial prefix used below.
    val space = countrySpace(store.residenceCountry)
    val plan = store.selectedPlan
    val paidPlanName = planDisplayName(plan)
    // The amount is the text after the last " — " in the plan: "Boost — 1 000 F" gives "1 000 F".
    // A plan without that separator gives an empty label.
    val amountLabel = plan.substringAfterLast(" — ", "")
    // Defaults to the first provider listed for the country, or "" when there is none. remember
    // has no key, so a later change of country keeps the old choice.
    val provider = remember { mutableStateOf(space.payments.firstOrNull().orEmpty()) }
    val phone = remember { mutableStateOf("") }
    val otp = remember { mutableStateOf("") }
    // Starts as "" rather than null. The type allows null, and both null and blank mean that no
    // receipt exists yet.
    val sentReceipt: MutableState<String?> = remember { mutableStateOf("") }
    // Set to true before the coroutine starts, so the button disables at once and stays disabled
    // while paymentSubmit runs.
    val paying = remember { mutableStateOf(false) }
    val sentMessage = tr("Paiement envoyé", "Payment sent")
    val exclusiveStartedMessage = tr("Période exclusive activée", "Exclusive period activated")
    val exclusiveExtendedMessage = tr("Période exclusive prolongée", "Exclusive period extended")
    val boostStartedMessage = tr("Boost activé", "Boost activated")
    val weddingAddedMessage = tr("3 photos de mariage ajoutées", "3 wedding photos added")
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        val receipt = sentReceipt.value
        if (!receipt.isNullOrBlank()) {
            // The stored receipt is split on "|" into its fields, so "a|b|c" gives three entries.
            // The lambda also gets sentReceipt and onDone for the actions shown on the receipt
            // card.
            ProCard { PaymentsScreenLambda(receipt.split("|"), sentReceipt, onDone)(this) }
        } else {
        ProCard {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(paidPlanName, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(amountLabel, color = MaterialTheme.colorScheme.primary, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
            }
        }
        // If payments are closed everywhere, or this country has no provider, the notice replaces
        // the provider picker, number field and pay button.
        if (!CountryGate.paymentsOpen || space.payments.isEmpty()) {
            ProCard { PaymentSoonNotice() }
        } else {
        // The picker gets otp as well as provider, so a provider change can also touch the entered
        // code.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { ProviderPicker(space.payments, provider, otp) }
        OutlinedTextField(
            value = phone.value,
            onValueChange = { value -> phone.value = value.filter(Char::isDigit).take(10) },
            modifier = Modifier.fillMaxWidth(),
            label = { PaymentsNumberLabel(provider) },
            prefix = { DialPrefixLabel(space.phonePrefix) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
        // The code field appears only when the selected provider is exactly "Orange Money".
        if (readProvider(provider) == "Orange Money") {
            OutlinedTextField(
                value = otp.value,
                onValueChange = { value -> setOtp(otp, value.filter(Char::isDigit).take(6)) },
                modifier = Modifier.fillMaxWidth(),
                label = { OrangeMoneyCodeLabel() },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            )
        }
        // The button is enabled only with a non-blank plan, at least 8 phone digits and no payment
        // in flight.
        Button(
            onClick = {
                setPaying(paying, true)
                scope.launch {
                    // paymentSubmit receives the state holders themselves, not their values, so it
                    // can write back the receipt and the paying flag.
                    paymentSubmit(
                        paidPlanName, store, space.phonePrefix, exclusiveStartedMessage, exclusiveExtendedMessage,
                        boostDurationDays(plan), boostStartedMessage, plan.startsWith("3 photos de mariage"), weddingAddedMessage,
                        showMessage, sentMessage, amountLabel, provider, phone, otp, sentReceipt, paying,
                    )
                }
            },
            modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp).pressScale(),
            enabled = plan.isNotBlank() && phone.value.length >= 8 && !isPaying(paying),
            shape = CircleShape,
        ) { PayButtonLabel(amountLabel, paying)(this) }
        }
        }
    }
}

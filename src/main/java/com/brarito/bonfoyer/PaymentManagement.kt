/*
 * Shows the payment history and the subscription status, and turns plan labels into prices,
 * durations and display text. Each plan label ends in a price, such as "— 6 900 F". paymentAmount
 * reads that price through the paymentPrice pattern. premiumDurationDays and boostDurationDays
 * then map the price to a number of days. SubscriptionScreen offers renewal only when
 * premiumDurationDays gives a duration, and passes a renewal label to onRenew.
 * extendedPremiumUntil computes the new expiry from the day counts that premiumDurationDays can
 * return.
 */
package com.brarito.bonfoyer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PaymentHistoryScreen(store: NativeStore) {
    // Holds the tapped record. When it is not null the details dialog opens, and closing the
    // dialog sets it back to null.
    var selected by remember { mutableStateOf<NativePaymentRecord?>(null) }
    // Created once and formatted in the device locale, not in the app language, unlike the
    // formatter in SubscriptionScreen.
    val formatter = remember { SimpleDateFormat("dd/MM/yyyy · HH:mm", Locale.getDefault()) }
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // With an empty history only this message shows, because the loop below draws nothing.
        if (store.paymentHistory.isEmpty()) {
            Text(tr("Aucun paiement pour le moment", "No payments yet"), fontWeight = FontWeight.SemiBold)
        }
        store.paymentHistory.forEach { record ->
            Card(onClick = { selected = record }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp)) {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(planDisplayName(record.plan), fontWeight = FontWeight.SemiBold)
                    Text("${record.provider} · ${formatter.format(Date(record.createdAt))}", fontSize = 13.sp)
                    Text(paymentStatus(record.status), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
    // Only the "confirmed" status gets the receipt title. Every other status, including an unknown
    // one, gets the details title.
    selected?.let { record ->
        AlertDialog(onDismissRequest = { selected = null }, confirmButton = { TextButton(onClick = { selected = null }) { Text(tr("Fermer", "Close")) } }, title = { Text(if (record.status == "confirmed") tr("Reçu de paiement", "Payment receipt") else tr("Détails du paiement", "Payment details")) }, text = { Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { Text(planDisplayName(record.plan)); Text(record.provider); Text(formatter.format(Date(record.createdAt))); Text(paymentStatus(record.status)); Text(tr("Référence : ${record.reference}", "Reference: ${record.reference}")) } })
    }
}

@Composable
fun SubscriptionScreen(store: NativeStore, onChoosePlan: () -> Unit, onRenew: (String) -> Unit) {
    // Any language value other than "English" gives French month names.
    val locale = if (LocalAppLanguage.current == "English") Locale.ENGLISH else Locale.FRENCH
    // Keyed on locale so the formatter is rebuilt when the language changes.
    val formatter = remember(locale) { SimpleDateFormat("dd MMMM yyyy", locale) }
    var renewOpen by remember { mutableStateOf(false) }
    // Null when the plan has no recognised Premium price. This value decides whether the Renew and
    // Change buttons or the single Choose button appear.
    val renewalDays = premiumDurationDays(store.premiumPlan)
    // Strips one renewal prefix in either language, so renewing a renewal produces "Renewal · X"
    // and not a stacked "Renewal · Renewal · X".
    val currentPlan = store.premiumPlan.removePrefix("Renouvellement · ").removePrefix("Renewal · ")
    // This label goes to onRenew. Its prefix follows the current app language, and it keeps the
    // original price, so premiumDurationDays still finds the same duration.
    val renewalPlan = tr("Renouvellement · $currentPlan", "Renewal · $currentPlan")
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(18.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Card(shape = RoundedCornerShape(18.dp)) {
            Column(modifier = Modifier.fillMaxWidth().padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(if (store.isPremium()) tr("Premium actif", "Premium active") else tr("Aucun abonnement actif", "No active subscription"), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                currentPlan.takeIf { it.isNotBlank() }?.let { Text(tr("Formule : ${planDisplayName(it)}", "Plan: ${planDisplayName(it)}"), fontSize = 14.sp) }
                // A value of zero or less means there is no expiry to show.
                if (store.premiumUntil > 0L) Text(tr("Expiration : ${formatter.format(Date(store.premiumUntil))}", "Expires: ${formatter.format(Date(store.premiumUntil))}"), fontSize = 14.sp)
            }
        }
        if (renewalDays != null) {
            Button(onClick = { renewOpen = true }, modifier = Modifier.fillMaxWidth()) { Text(tr("Renouveler", "Renew")) }
            OutlinedButton(onClick = onChoosePlan, modifier = Modifier.fillMaxWidth()) { Text(tr("Changer de formule", "Change plan")) }
        } else Button(onClick = onChoosePlan, modifier = Modifier.fillMaxWidth()) { Text(tr("Choisir une formule", "Choose a plan")) }
        Text(tr("Le prix est présenté avant le paiement. Aucun renouvellement automatique.", "Prices are shown before payment. No automatic renewal."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
    }
    // The dialog checks renewalDays again on each composition. If it is null it sends the user to
    // choose a plan instead of calling onRenew.
    if (renewOpen) AlertDialog(onDismissRequest = { renewOpen = false }, confirmButton = { TextButton(onClick = { renewOpen = false; if (renewalDays == null) onChoosePlan() else onRenew(renewalPlan) }) { Text(if (renewalDays == null) tr("Choisir une formule", "Choose a plan") else tr("Continuer vers le paiement", "Continue to payment")) } }, dismissButton = { TextButton(onClick = { renewOpen = false }) { Text(tr("Annuler", "Cancel")) } }, title = { Text(tr("Renouveler Premium", "Renew Premium"), fontWeight = FontWeight.SemiBold) }, text = { Column(verticalArrangement = Arrangement.spacedBy(10.dp)) { if (renewalDays == null) Text(tr("Ta formule actuelle n’est plus proposée. Choisis une formule pour continuer.", "Your current plan is no longer offered. Choose a plan to continue.")) else { Text(planDisplayName(currentPlan), fontWeight = FontWeight.SemiBold); Text(tr("Durée ajoutée : $renewalDays jours", "Added duration: $renewalDays days")); Text(tr("Tes jours restants sont conservés. L’abonnement sera prolongé après confirmation du paiement.", "Your remaining days are kept. The subscription extends after payment confirmation."), fontSize = 13.sp) } } })
}

/**
 * "Boost 3 jours — 1 200 F" trims to a label starting with "Boost ", its amount is 1200, so the
 * result is 3. An allowed amount such as 1000 still returns null here.
 */
fun boostDurationDays(plan: String): Int? = if (!plan.trim().startsWith("Boost ")) null else when (paymentAmount(plan)) { 500 -> 1; 1200 -> 3; 2500 -> 7; else -> null }

/**
 * Any day count other than 1 or 3 gives the one-week label; for example, 5 gives the 2 500 F plan.
 * boostDurationDays reads 1, 3 and 7 back from these labels.
 */
fun boostPlan(days: Int): String = when (days) { 1 -> "Boost 1 jour — 500 F"; 3 -> "Boost 3 jours — 1 200 F"; else -> "Boost 1 semaine — 2 500 F" }

/**
 * exclusivePlan(2) gives "Période exclusive · 2 mois — 10 000 F". Its ending matches paymentPrice,
 * so paymentAmount reads 10000.
 */
fun exclusivePlan(months: Int, extension: Boolean = false): String = "${if (extension) "Prolongation exclusive" else "Période exclusive"} · $months mois — ${exclusivePriceLabel(months)}"

/**
 * Only 2 months costs 10 000 F. Every other month count, including 0 or a negative number, is
 * priced at 12 500 F.
 */
fun exclusivePriceLabel(months: Int): String = if (months == 2) "10 000 F" else "12 500 F"

/**
 * Counts from the later of the current expiry and now, so remaining days are kept and an expired
 * plan restarts from now. With 5 days left and 30 added, the new expiry is 35 days from now. Other
 * day counts throw IllegalArgumentException.
 */
fun extendedPremiumUntil(currentUntil: Long, now: Long, addedDays: Int): Long {
    require(addedDays in listOf(7, 30, 90, 365))
    val base = maxOf(currentUntil, now)
    // The 24L forces Long arithmetic: 365 days gives 31,536,000,000 ms, which would overflow an
    // Int.
    val addedMillis = addedDays * 24L * 60L * 60L * 1000L
    // Saturates instead of overflowing.
    return if (base > Long.MAX_VALUE - addedMillis) Long.MAX_VALUE else base + addedMillis
}

// Price at the end of a plan label, only if it is one of the known amounts.
fun paymentAmount(plan: String): Int? {
    // Amounts outside this set return null, so an unknown price never maps to a duration.
    val allowedAmounts = setOf(500, 1000, 1200, 1990, 2500, 6900, 10000, 12500, 17900, 35900)
    // Trimming lets the end-of-string anchor match despite trailing whitespace. Only the digits
    // are kept, so "1 200", "1,200" and no-break-space forms all read as 1200.
    return paymentPrice.find(plan.trim())?.groupValues?.getOrNull(1)?.filter(Char::isDigit)?.toIntOrNull()?.takeIf { it in allowedAmounts }
}

@Composable
private fun paymentStatus(status: String): String = when (status) { "confirmed" -> tr("Confirmé", "Confirmed"); "simulation", "pending" -> tr("En attente de confirmation", "Awaiting confirmation"); "failed" -> tr("Échoué", "Failed"); else -> tr("Demande locale — aucun paiement transmis", "Local request — no payment submitted") }

@Composable
fun planDisplayName(plan: String): String {
    // The pairs are applied in order with plain replace. Including the renewal prefix lets renewal
    // labels translate either way.
    val translations = listOf(
        "Premium semaine" to "Weekly Premium",
        "Premium mensuel" to "Monthly Premium",
        "Premium annuel" to "Annual Premium",
        "Premium 3 mois" to "3-month Premium",
        "Débloquer la conversation" to "Unlock the conversation",
        "Déblocage d’un contact" to "Contact unlock",
        "3 photos de mariage IA" to "3 AI wedding photos",
        "Renouvellement · " to "Renewal · "
    )
    // Folds the alternative conversation wordings into one form so that both languages then share
    // a single translation pair.
    var name = plan.replace("Déblocage d’une conversation", "Débloquer la conversation").replace("Conversation unlock", "Unlock the conversation")
    // In French mode the English phrases are mapped back to French and "1,200 F" becomes "1 200
    // F".
    if (LocalAppLanguage.current != "English") {
        for ((french, english) in translations) name = name.replace(english, french)
        return name.replace(Regex("(\\d),(\\d{3}) F"), "$1 $2 F")
    }
    for ((french, english) in translations) name = name.replace(french, english)
    // Translates to English, including the boost, exclusive and month wordings, and swaps the
    // thousands space for a comma. For example, "Boost 3 jours — 1 200 F" becomes "Boost 3 days —
    // 1,200 F".
    return name.replace("Boost 1 jour", "Boost 1 day").replace("Boost 3 jours", "Boost 3 days").replace("Boost 1 semaine", "Boost 1 week").replace("Période exclusive", "Exclusive period").replace("Prolongation exclusive", "Exclusive extension").replace(Regex("(\\d) mois"), "$1 months").replace("Conversation avec ", "Conversation with ").replace("Renouvellement · ", "Renewal · ").replace(Regex("(\\d) (\\d{3}) F"), "$1,$2 F")
}

/**
 * Needs the whole word "premium" anywhere in the label, in any case, so renewal labels match too.
 * "Renouvellement · Premium mensuel — 6 900 F" gives 30. Every value it returns is accepted by
 * extendedPremiumUntil.
 */
fun premiumDurationDays(plan: String): Int? = if (!Pattern.compile("\\bpremium\\b", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(plan).find()) null else when (paymentAmount(plan)) { 1990 -> 7; 6900 -> 30; 17900 -> 90; 35900 -> 365; else -> null }

/**
 * Group 1 captures the price text between " — " and the final " F", which must end the label.
 */
private val paymentPrice = Regex(" — ([0-9][0-9 ,\u00a0\u202f]*) F$")

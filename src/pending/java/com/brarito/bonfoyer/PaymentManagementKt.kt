/*
 * Builds and parses the French plan labels that end in a price, for boosts, exclusive periods and
 * premium subscriptions, and shows payment history and subscription status with Compose. Labels
 * come from boostPlan and exclusivePlan. paymentAmount reads back their trailing price, and
 * boostDurationDays and premiumDurationDays map that price to a day count. SubscriptionScreen uses
 * the day count to decide whether renewal is offered, and extendedPremiumUntil turns a duration
 * into a new expiry timestamp. Both screens read from the given NativeStore and pass stored labels
 * through planDisplayName before showing them.
 */
package com.brarito.bonfoyer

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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Matches the trailing price of a plan label, e.g. " — 2 500 F".
private val paymentPrice = Regex(" \u2014 ([0-9][0-9 ,\u00a0\u202f]*) F$")

/**
 * Any value other than 1 or 3, including 0 or a negative number, gets the one-week plan. Every
 * label ends in the price suffix that paymentAmount parses, so boostDurationDays can map it back
 * to days.
 */
fun boostPlan(days: Int): String = when (days) {
    1 -> "Boost 1 jour — 500 F"
    3 -> "Boost 3 jours — 1 200 F"
    else -> "Boost 1 semaine — 2 500 F"
}

/**
 * Days are recovered from the price, not the wording. For example, "Boost 3 jours — 1 200 F" gives
 * 1200 and then 3. A label that does not start with "Boost ", or that has any other price, returns
 * null.
 */
fun boostDurationDays(plan: String): Int? {
    if (!plan.trim().startsWith("Boost ")) return null
    return when (paymentAmount(plan)) {
        500 -> 1
        1200 -> 3
        2500 -> 7
        else -> null
    }
}

/**
 * For example, exclusivePlan(2) gives "Période exclusive · 2 mois — 10 000 F", and paymentAmount
 * reads its trailing price as 10000.
 */
fun exclusivePlan(months: Int, extension: Boolean = false): String {
    val label = if (extension) "Prolongation exclusive" else "Période exclusive"
    return "$label \u00b7 $months mois \u2014 ${exclusivePriceLabel(months)}"
}

/**
 * Only 2 months is priced at 10 000 F. Every other count, including 1 or 12, uses 12 500 F.
 */
fun exclusivePriceLabel(months: Int): String = if (months == 2) "10 000 F" else "12 500 F"

@Composable
fun PaymentHistoryScreen(store: NativeStore) {
    // Holds the record whose details dialog is open. Null means no dialog is shown.
    var selected by remember { mutableStateOf<NativePaymentRecord?>(null) }
    // Remembered once and built with the device's default locale, unlike SubscriptionScreen, whose
    // formatter follows LocalLanguage.
    val format = remember { SimpleDateFormat("dd/MM/yyyy \u00b7 HH:mm", Locale.getDefault()) }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The empty message shows only when the history has no records, and then the loop below
        // draws nothing.
        if (store.paymentHistory.isEmpty()) Text(tr("Aucun paiement pour le moment", "No payments yet"), fontWeight = FontWeight.SemiBold)
        store.paymentHistory.forEach { payment ->
            Card(onClick = { selected = payment }, modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp)) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(planDisplayName(payment.plan), fontWeight = FontWeight.SemiBold)
                    Text("${payment.provider} \u00b7 ${format.format(Date(payment.createdAt))}", fontSize = 13.sp)
                    Text(paymentStatus(payment.status), color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
    // The dialog closes through either dismissal or the Close button, both of which reset selected
    // to null.
    selected?.let { payment ->
        AlertDialog(
            onDismissRequest = { selected = null },
            confirmButton = {
                TextButton(onClick = { selected = null }) { Text(tr("Fermer", "Close")) }
            },
            title = {
                Text(if (payment.status == "confirmed") tr("Reçu de paiement", "Payment receipt") else tr("Détails du paiement", "Payment details"))
            },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(planDisplayName(payment.plan))
                    Text(payment.provider)
                    Text(format.format(Date(payment.createdAt)))
                    Text(paymentStatus(payment.status))
                    Text(tr("Référence : ${payment.reference}", "Reference: ${payment.reference}"))
                }
            },
        )
    }
}

@Composable
fun SubscriptionScreen(store: NativeStore, onChoosePlan: () -> Unit, onRenew: (String) -> Unit) {
    // Any LocalLanguage value other than exactly "English" formats month names in French.
    val locale = if (LocalLanguage.current == "English") Locale.ENGLISH else Locale.FRENCH
    // Keyed on locale, so the formatter is rebuilt when the language changes.
    val format = remember(locale) { SimpleDateFormat("dd MMMM yyyy", locale) }
    var renewOpen by remember { mutableStateOf(false) }
    // Computed from the full stored label, including any renewal prefix. It is null when the label
    // is not a known premium price, and then the Renew button is hidden.
    val duration = premiumDurationDays(store.premiumPlan)
    // Strips one prefix in either language, so renewing a renewal keeps a single prefix. For
    // example, "Renewal · Premium mensuel — 6 900 F" becomes "Premium mensuel — 6 900 F", and
    // renewalPlan then adds the current language's prefix.
    val currentPlan = store.premiumPlan.removePrefix("Renouvellement \u00b7 ").removePrefix("Renewal \u00b7 ")
    val renewalPlan = tr(
        "Renouvellement \u00b7 $currentPlan",
        "Renewal \u00b7 $currentPlan",
    )
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Card(shape = RoundedCornerShape(18.dp)) {
            Column(Modifier.fillMaxWidth().padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(if (store.isPremium()) tr("Premium actif", "Premium active") else tr("Aucun abonnement actif", "No active subscription"), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                if (currentPlan.isNotBlank()) Text(tr("Formule : ${planDisplayName(currentPlan)}", "Plan: ${planDisplayName(currentPlan)}"), fontSize = 14.sp)
                // A premiumUntil of 0 or less is treated as having no expiry date to show.
                if (store.premiumUntil > 0L) Text(tr("Expiration : ${format.format(Date(store.premiumUntil))}", "Expires: ${format.format(Date(store.premiumUntil))}"), fontSize = 14.sp)
            }
        }
        if (duration != null) {
            Button({ renewOpen = true }, Modifier.fillMaxWidth()) { Text(tr("Renouveler", "Renew")) }
            OutlinedButton(onChoosePlan, Modifier.fillMaxWidth()) { Text(tr("Choisir une formule", "Choose a plan")) }
        } else {
            Button(onChoosePlan, Modifier.fillMaxWidth()) { Text(tr("Choisir une formule", "Choose a plan")) }
        }
        Text(
            tr("Le prix est présenté avant le paiement. Aucun renouvellement automatique.", "Prices are shown before payment. No automatic renewal."),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )
    }
    if (renewOpen) {
        AlertDialog(
            onDismissRequest = { renewOpen = false },
            confirmButton = {
                TextButton({ renewOpen = false; if (duration == null) onChoosePlan() else onRenew(renewalPlan) }) {
                    // duration is read again each time the dialog renders. If it has become null
                    // while the dialog is open, the confirm button leads to plan selection instead
                    // of payment.
                    Text(if (duration == null) tr("Choisir une formule", "Choose a plan") else tr("Continuer vers le paiement", "Continue to payment"))
                }
            },
            dismissButton = {
                TextButton({ renewOpen = false }) { Text(tr("Annuler", "Cancel")) }
            },
            title = { Text(tr("Renouveler", "Renew")) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    if (duration == null) {
                        Text(tr("Ta formule actuelle n\u2019est plus proposée. Choisis une formule pour continuer.", "Your current plan is no longer offered. Choose a plan to continue."))
                    } else {
                        Text(planDisplayName(currentPlan), fontWeight = FontWeight.SemiBold)
                        Text(tr("Durée ajoutée : $duration jours", "Added duration: $duration days"))
                        Text(
                            tr(
                                "Tes jours restants sont conservés. L\u2019abonnement sera prolongé après confirmation du paiement.",
                                "Your remaining days are kept. The subscription extends after payment confirmation.",
                            ),
                            fontSize = 13.sp,
                        )
                    }
                }
            },
        )
    }
}

@Composable
fun genderLabel(value: String): String = when (value) {
    "Homme" -> tr("Homme", "Man")
    "Femme" -> tr("Femme", "Woman")
    else -> value
}

// Translates a stored plan label into the current language and price format.
@Composable
fun planDisplayName(plan: String): String {
    // Pairs of French and English wordings. The French branch applies them in reverse, so labels
    // stored in English are turned back into French.
    val translations = listOf(
        "Premium semaine" to "Weekly Premium",
        "Premium mensuel" to "Monthly Premium",
        "Premium annuel" to "Annual Premium",
        "Premium 3 mois" to "3-month Premium",
        "Débloquer la conversation" to "Unlock the conversation",
        "Déblocage d\u2019un contact" to "Contact unlock",
        "3 photos de mariage IA" to "3 AI wedding photos",
        "Renouvellement \u00b7 " to "Renewal \u00b7 ",
    )
    // Maps older wordings of the conversation unlock to one form before translating, in both
    // languages.
    var name = plan.replace("Déblocage d\u2019une conversation", "Débloquer la conversation")
        .replace("Conversation unlock", "Unlock the conversation")
    if (LocalLanguage.current != "English") {
        translations.forEach { (french, english) -> name = name.replace(english, french) }
        // French output swaps a comma thousands separator for a space, e.g. "2,500 F" becomes "2
        // 500 F". Boost, exclusive and month wordings are left as stored.
        return Regex("(\\d),(\\d{3}) F").replace(name, "\$1 \$2 F")
    }
    translations.forEach { (french, english) -> name = name.replace(french, english) }
    name = name.replace("Boost 1 jour", "Boost 1 day")
        .replace("Boost 3 jours", "Boost 3 days")
        .replace("Boost 1 semaine", "Boost 1 week")
        .replace("Période exclusive", "Exclusive period")
        .replace("Prolongation exclusive", "Exclusive extension")
    // For example, "2 mois" becomes "2 months".
    name = Regex("(\\d) mois").replace(name, "\$1 months")
    name = name.replace("Conversation avec ", "Conversation with ").replace("Renouvellement \u00b7 ", "Renewal \u00b7 ")
    // "2 500 F" becomes "2,500 F". Only a plain ASCII space between the digit groups matches, so
    // prices using other space characters are left unchanged.
    return Regex("(\\d) (\\d{3}) F").replace(name, "\$1,\$2 F")
}

/**
 * Any status other than the three known ones, including an empty string, is shown as a local
 * request.
 */
@Composable
private fun paymentStatus(status: String): String = when (status) {
    "confirmed" -> tr("Confirmé", "Confirmed")
    "failed" -> tr("Échoué", "Failed")
    "simulation" -> tr("En attente de confirmation", "Awaiting confirmation")
    else -> tr("Demande locale — aucun paiement transmis", "Local request — no payment submitted")
}

// Returns the plan's price only when it is one of the known amounts.
fun paymentAmount(plan: String): Int? {
    // Trimming keeps trailing whitespace from defeating the end anchor. The label must end in " —
    // ", then digits, then " F", or null is returned.
    val raw = paymentPrice.find(plan.trim())?.groupValues?.get(1) ?: return null
    // Dropping every non-digit makes "2,500", "2 500" and the no-break-space forms all give 2500.
    // A digit run too long for Int gives null.
    val value = raw.filter(Char::isDigit).toIntOrNull()
    // Any price not on this list returns null, so the duration lookups that depend on it also
    // fail.
    return value?.takeIf { it in setOf(500, 1000, 1200, 1990, 2500, 6900, 10000, 12500, 17900, 35900) }
}

fun premiumDurationDays(plan: String): Int? {
    // Matches "premium" as a whole word in any case, so both "Premium mensuel" and "Weekly
    // Premium" pass, but "Premiums" does not.
    if (!Regex("\\bpremium\\b", RegexOption.IGNORE_CASE).containsMatchIn(plan)) return null
    return when (paymentAmount(plan)) {
        1990 -> 7
        6900 -> 30
        17900 -> 90
        35900 -> 365
        else -> null
    }
}

// Extends from the later of the current expiry and now, clamping on overflow.
fun extendedPremiumUntil(currentUntil: Long, now: Long, durationDays: Int): Long {
    // Any other duration throws IllegalArgumentException. The allowed set matches the day counts
    // premiumDurationDays can return.
    require(durationDays in setOf(7, 30, 90, 365))
    val millisecondsPerDay = 24L * 60L * 60L * 1000L
    // An expired subscription restarts from now; otherwise the remaining days are kept. For
    // example, currentUntil 1,000, now 5,000 and 7 days give 5,000 + 604,800,000 = 604,805,000.
    val base = maxOf(currentUntil, now)
    val added = durationDays.toLong() * millisecondsPerDay
    // The limit is checked before adding, so the sum never wraps to a negative value; instead, the
    // result saturates at Long.MAX_VALUE.
    return if (base <= Long.MAX_VALUE - added) base + added else Long.MAX_VALUE
}

/*
 * Renders the exclusive-period feature as a compact banner, a full screen, a summary card and two
 * duration sheets, all driven by status strings read from a NativeStore. Each composable picks its
 * icon, text and buttons with when branches on those strings, and unmatched values fall to an else
 * branch. The screen and card find the partner by matching store.exclusiveProfileId against
 * AppData.profiles. User actions go back through store methods such as cancelExclusiveProposal,
 * proposeExclusiveRenewal and requestOfficialIntent, so the UI changes only once the store's
 * values change. Payment buttons are shown only when CountryGate.paymentsOpen is true.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Event
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.HourglassTop
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Status values are plain strings compared with ==, so any value outside these four reaches the
 * else branches below; the renewal status uses the same four values.
 */
const val EXCLUSIVE_STATUS_NONE = "none"
const val EXCLUSIVE_STATUS_PENDING = "pending"
const val EXCLUSIVE_STATUS_ACCEPTED = "accepted"
const val EXCLUSIVE_STATUS_ACTIVE = "active"

/**
 * Any count of 1 or less takes the singular form, so 0 or a negative count also reads as singular:
 * 0 gives "0 day left" and 2 gives "2 days left".
 */
@Composable
fun daysLeftText(days: Int): String =
    if (days <= 1) tr("$days jour restant", "$days day left")
    else tr("$days jours restants", "$days days left")

@Composable
fun ExclusiveConversationBanner(
    profileName: String,
    status: String,
    months: Int,
    days: Int,
    onAction: () -> Unit
) {
    // Pending and accepted have their own icon, title, detail and action label. Every other
    // status, active or none alike, takes the else branch, so a banner given status none still
    // reads as an active period.
    val icon = when (status) {
        EXCLUSIVE_STATUS_PENDING -> Icons.Rounded.HourglassTop
        EXCLUSIVE_STATUS_ACCEPTED -> Icons.Rounded.Event
        else -> Icons.Rounded.Favorite
    }
    val title = when (status) {
        EXCLUSIVE_STATUS_PENDING -> tr("Proposition envoyée à $profileName", "Proposal sent to $profileName")
        EXCLUSIVE_STATUS_ACCEPTED -> tr("$profileName a accepté", "$profileName accepted")
        else -> tr("Période exclusive avec $profileName", "Exclusive period with $profileName")
    }
    // The else detail joins the day count with the hidden-profiles note, so days = 12 gives "12
    // days left · your profiles are hidden". The months value appears only in the pending text and
    // days only in the else text.
    val detail = when (status) {
        EXCLUSIVE_STATUS_PENDING -> tr("En attente de son accord · $months mois", "Waiting for their agreement · $months months")
        EXCLUSIVE_STATUS_ACCEPTED -> tr("L’accord des deux est confirmé. Tu peux maintenant activer la période.", "Both people have agreed. You can now activate the period.")
        else -> daysLeftText(days) + tr(" · vos profils sont masqués", " · your profiles are hidden")
    }
    val ctaLabel = when (status) {
        EXCLUSIVE_STATUS_PENDING -> tr("Voir", "View")
        EXCLUSIVE_STATUS_ACCEPTED -> tr("Activer", "Activate")
        else -> tr("Détails", "Details")
    }
    Surface(
        color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.72f)
    ) {
        // The whole row is the tap target, so onAction fires wherever the banner is tapped; the
        // trailing icon is decoration only.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onAction).padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            // The weight gives the text column all the width left between the two fixed icons.
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.Bold, fontSize = 13.sp)
                Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(20.dp))
        }
    }
}

@Composable
fun ExclusivePeriodScreen(
    store: NativeStore,
    onActivate: () -> Unit,
    onGoPremium: () -> Unit,
    onPayRenewal: () -> Unit
) {
    // firstOrNull yields null when no profile has the stored id, which sends the screen to the
    // empty state and keeps the confirm dialog from opening.
    val profile = AppData.profiles.firstOrNull { it.id == store.exclusiveProfileId }
    // Both flags live only in this composition and control the dialog and the sheet drawn after
    // the Column.
    var showProposal by remember { mutableStateOf(false) }
    var showRenewal by remember { mutableStateOf(false) }
    // Any language value other than "English" falls back to French, and the formatter is rebuilt
    // only when the locale changes.
    val locale = if (LocalAppLanguage.current == "English") Locale.ENGLISH else Locale.FRENCH
    val dateFr = remember(locale) { SimpleDateFormat("d MMMM yyyy", locale) }

    // The effect is keyed on the renewal status, so it restarts on every change. While the status
    // is pending it waits 3000 ms and then calls acceptExclusiveRenewalForTest. If the status
    // changes first, the coroutine is cancelled and that call never runs.
    LaunchedEffect(store.exclusiveRenewalStatus) {
        if (store.exclusiveRenewalStatus == EXCLUSIVE_STATUS_PENDING) {
            delay(3000)
            store.acceptExclusiveRenewalForTest()
        }
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The detailed view needs both a matching profile and a status other than none; if either
        // check fails, the else branch shows the empty state.
        if (profile != null && store.exclusiveStatus != EXCLUSIVE_STATUS_NONE) {
            Box {
                // The badge Surface is aligned to the Box's bottom-end corner, so it overlaps the
                // corner of the 104 dp circular photo.
                AsyncImage(profile.photo, profile.name, modifier = Modifier.size(104.dp).clip(CircleShape), contentScale = ContentScale.Crop)
                Surface(
                    modifier = Modifier.align(Alignment.BottomEnd).size(38.dp),
                    shape = CircleShape,
                    color = MaterialTheme.colorScheme.primary
                ) {
                    Icon(Icons.Rounded.Favorite, contentDescription = null)
                }
            }
            Text(
                when (store.exclusiveStatus) {
                    EXCLUSIVE_STATUS_PENDING -> tr("Proposition envoyée à ${profile.name}", "Proposal sent to ${profile.name}")
                    EXCLUSIVE_STATUS_ACCEPTED -> tr("${profile.name} a accepté", "${profile.name} accepted")
                    else -> tr("Période exclusive avec ${profile.name}", "Exclusive period with ${profile.name}")
                },
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Card(
                shape = RoundedCornerShape(28.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.7f))
            ) {
                Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    StatusLine(Icons.Rounded.HourglassTop, tr("Durée : ${store.exclusiveDurationMonths} mois", "Duration: ${store.exclusiveDurationMonths} months"))
                    // Only an active period shows an end date; pending and accepted show just the
                    // duration and the partner.
                    if (store.exclusiveStatus == EXCLUSIVE_STATUS_ACTIVE) {
                        // End date derived from the remaining days.
                        val endDate = dateFr.format(Date(System.currentTimeMillis() + store.exclusiveDaysLeft() * DAY_MILLIS))
                        StatusLine(Icons.Rounded.Event, tr("Fin le $endDate", "Ends on $endDate"))
                    }
                    StatusLine(Icons.Rounded.Favorite, tr("Avec ${profile.name}", "With ${profile.name}"))
                }
            }
            Surface(
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.65f)
            ) {
                StatusLine(Icons.Rounded.Favorite, tr("Vos profils restent masqués pendant toute la période.", "Your profiles stay hidden for the whole period."))
            }
            // Activation is offered only after the partner has accepted. When payments are closed,
            // PaymentsSoonButton replaces the pay button, and the price label comes from
            // exclusiveDurationMonths.
            if (store.exclusiveStatus == EXCLUSIVE_STATUS_ACCEPTED) {
                if (!CountryGate.paymentsOpen) {
                    PaymentsSoonButton()
                } else {
                    Button(onClick = onActivate, modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp), shape = RoundedCornerShape(50)) {
                        Text(
                            tr(
                                "Payer ${exclusivePriceLabel(store.exclusiveDurationMonths)} et activer",
                                "Pay ${exclusivePriceLabel(store.exclusiveDurationMonths)} and activate"
                            ),
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
            if (store.exclusiveStatus == EXCLUSIVE_STATUS_ACTIVE) {
                // Renewal status uses the same vocabulary: pending shows a waiting note, and
                // accepted offers payment for exclusiveRenewalMonths. Anything else, including
                // none, offers to propose a renewal through the sheet.
                when (store.exclusiveRenewalStatus) {
                    EXCLUSIVE_STATUS_PENDING -> Surface(
                        shape = RoundedCornerShape(18.dp),
                        color = MaterialTheme.colorScheme.surfaceVariant
                    ) {
                        StatusLine(Icons.Rounded.HourglassTop, tr("Renouvellement proposé · en attente de la réponse", "Renewal proposed · awaiting reply"))
                    }
                    EXCLUSIVE_STATUS_ACCEPTED -> if (!CountryGate.paymentsOpen) {
                        PaymentsSoonButton()
                    } else {
                        Button(onClick = onPayRenewal, modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp), shape = RoundedCornerShape(50)) {
                            Text(
                                tr(
                                    "Payer ${exclusivePriceLabel(store.exclusiveRenewalMonths)} et prolonger",
                                    "Pay ${exclusivePriceLabel(store.exclusiveRenewalMonths)} and extend"
                                ),
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    else -> OutlinedButton(onClick = { showRenewal = true }, modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp), shape = RoundedCornerShape(50)) {
                        Text(tr("Proposer un renouvellement", "Propose a renewal"))
                    }
                }
                // Once the flag is set, a waiting note replaces the button; requestOfficialIntent
                // is called directly, with no confirmation step.
                if (store.exclusiveOfficialIntentRequested) {
                    Surface(
                        shape = RoundedCornerShape(18.dp),
                        color = MaterialTheme.colorScheme.primaryContainer
                    ) {
                        StatusLine(Icons.Rounded.Event, tr("Intention officielle demandée · en attente de ${profile.name}", "Official intent requested · awaiting ${profile.name}"))
                    }
                } else {
                    OutlinedButton(onClick = { store.requestOfficialIntent() }, modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp), shape = RoundedCornerShape(50)) {
                        Text(tr("Demander l’intention officielle", "Request official intent"))
                    }
                }
            }
            // One dialog serves both cases. Its label and title depend on whether the period is
            // active, but both paths end in cancelExclusiveProposal.
            TextButton({ showProposal = true }) {
                Text(
                    if (store.exclusiveStatus == EXCLUSIVE_STATUS_ACTIVE) tr("Mettre fin à la période", "End the period") else tr("Annuler la proposition", "Cancel proposal"),
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.SemiBold
                )
            }
        } else {
            Icon(Icons.Rounded.Favorite, contentDescription = null, modifier = Modifier.size(70.dp), tint = MaterialTheme.colorScheme.primary)
            Text(tr("Aucune période exclusive", "No exclusive period"), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // The empty state only explains the conditions for proposing and offers no action
            // here.
            Text(
                tr("Après 7 jours de conversation avec un profil vérifié, tu pourras proposer une période de 2 ou 3 mois.", "After 7 days of conversation with a verified profile, you can propose a 2- or 3-month period."),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center
            )
        }
    }
    // The profile check lets the dialog text use profile.name without a null case. Confirm cancels
    // through the store before closing, while dismissing or pressing Cancel only closes the
    // dialog.
    if (showProposal && profile != null) AlertDialog(
        onDismissRequest = { showProposal = false },
        confirmButton = {
            TextButton({
                store.cancelExclusiveProposal()
                showProposal = false
            }) { Text(tr("Confirmer", "Confirm")) }
        },
        dismissButton = { TextButton({ showProposal = false }) { Text(tr("Annuler", "Cancel")) } },
        icon = { Icon(Icons.Rounded.Favorite, contentDescription = null) },
        title = { Text(if (store.exclusiveStatus == EXCLUSIVE_STATUS_ACTIVE) tr("Mettre fin à la période ?", "End the period?") else tr("Annuler la proposition ?", "Cancel the proposal?")) },
        text = { Text(tr("${profile.name} sera informé(e). Ton profil ne redeviendra pas visible automatiquement : tu le réafficheras depuis Mon espace › Afficher mon profil.", "${profile.name} will be informed. Your profile will not become visible automatically: show it again from My space › Show my profile.")) }
    )
    // An empty name is passed when no profile matches. The chosen month count goes to
    // proposeExclusiveRenewal, and then the sheet is closed.
    if (showRenewal) ExclusiveRenewalSheet(profile?.name ?: "", { showRenewal = false }) { months ->
        store.proposeExclusiveRenewal(months)
        showRenewal = false
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ExclusiveRenewalSheet(name: String, onDismiss: () -> Unit, onSubmit: (Int) -> Unit) {
    // Same pattern as the proposal sheet, but the renewal duration starts at 2 months.
    val months = remember { mutableIntStateOf(2) }
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = state) {
        with(ExclusiveRenewalSheetContent(name, onSubmit, onDismiss, months)) { Content() }
    }
}

@Composable
private fun StatusLine(icon: ImageVector, text: String, modifier: Modifier = Modifier) {
    // The text's weight gives it the remaining width, so long labels wrap beside the fixed 21 dp
    // icon instead of pushing it aside.
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(9.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(21.dp), tint = MaterialTheme.colorScheme.primary)
        Text(text, Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun ExclusiveSpaceCard(store: NativeStore, onClick: () -> Unit) {
    // Nothing is drawn when no profile matches the stored id. Unlike the screen, this card does
    // not check the status, so status none with a matching id falls to the waiting text.
    val profile = AppData.profiles.firstOrNull { it.id == store.exclusiveProfileId } ?: return
    val active = store.exclusiveStatus == EXCLUSIVE_STATUS_ACTIVE
    Card(
        Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.7f)),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary.copy(alpha = .35f))
    ) {
        Row(
            Modifier.fillMaxWidth().padding(15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            AsyncImage(profile.photo, null, modifier = Modifier.size(54.dp).clip(CircleShape), contentScale = ContentScale.Crop)
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Text(tr("Période exclusive", "Exclusive period"), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
                Text(
                    when {
                        active -> tr("Avec ${profile.name} · ", "With ${profile.name} · ") + daysLeftText(store.exclusiveDaysLeft())
                        store.exclusiveStatus == EXCLUSIVE_STATUS_ACCEPTED -> tr("${profile.name} a accepté · activation requise", "${profile.name} accepted · activation required")
                        else -> tr("Accord ${deName(profile.name)} en attente", "Waiting for ${profile.name} to agree")
                    },
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null)
        }
    }
}

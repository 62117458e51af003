/*
 * The Safety page: the community rules banner, report a behaviour and the blocked people, privacy
 * (online status visibility, saved to the server profile) and the legal documents.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.AppData

/**
 * FlowRow belongs to the experimental layout API, so the opt-in is needed for the report dialog's
 * chips.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SafetyScreen(store: NativeStore) {
    // Each of these four flags shows one dialog below while true, and each dialog's dismiss sets
    // its own flag back to false.
    val reportOpen = remember { mutableStateOf(false) }
    val blockedOpen = remember { mutableStateOf(false) }
    val privacyOpen = remember { mutableStateOf(false) }
    val documentsOpen = remember { mutableStateOf(false) }
    // Copied from the store on first composition only; without a key, a later change in the store
    // does not refresh this copy.
    val profileVisible = remember { mutableStateOf(store.profileVisible) }
    // The privacy dialog's switch edits this copy, and the save button receives it together with
    // the store.
    val onlineVisible = remember { mutableStateOf(store.showOnlineStatus) }
    // Null means no legal sheet; a document key such as "terms" opens LegalDocumentSheet at the
    // end.
    var legalDocument by remember { mutableStateOf<String?>(null) }
    // The report fields are remembered at screen level, so closing the report dialog keeps the
    // chosen person, reason and details for the next opening.
    val reportProfile = remember { mutableStateOf("") }
    val reportReason = remember { mutableStateOf("") }
    val reportDetails = remember { mutableStateOf("") }
    // The 30 dp bottom padding leaves room below the last card.
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 30.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Each section is a separate lazy item and gets the 12 dp spacing between items.
        item { ProCard { LawfulMarriageBanner() } }
        // Receives the report and blocked flags, so its buttons can open those two dialogs.
        item { ReportBlockedSafetyItem(reportOpen, store, blockedOpen) }
        item { PrivacyDocumentsSafetyItem(profileVisible, store, onlineVisible, privacyOpen, documentsOpen) }
    }
    // The confirm button gets the success and already-reported messages, and AppFeedback::show to
    // display whichever applies.
    if (reportOpen.value) AlertDialog(
        onDismissRequest = { reportOpen.value = false },
        confirmButton = {
            SafetySubmitReportButton(
                store, AppFeedback::show,
                tr("Signalement envoyé à l’équipe de modération.", "Report sent to the moderation team."),
                tr("Tu as déjà signalé ce profil.", "You have already reported this profile."),
                reportProfile, reportDetails, reportReason, reportOpen,
            )()
        },
        dismissButton = { SafetyReportOpenButton(reportOpen)() },
        title = { Text(tr("Signaler un comportement", "Report behavior")) },
        text = {
            // The person first (members the app knows, blocked ones aside), then the reason and details.
            val candidates = AppData.profiles.filterNot { it.id in store.blockedProfiles }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The chips wrap onto new lines, and (this) passes the FlowRow scope to the chip
                // content.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { ReportProfileChips(candidates, reportProfile)(this) }
                // When no person is chosen, or the chosen id is not among the candidates, the
                // dialog shows a generic "This person".
                val name = candidates.firstOrNull { it.id == reportProfile.value }?.name ?: tr("Cette personne", "This person")
                // The null footer leaves out the extra note that ReportReasonDialog can show.
                ReportReasonDialogBody(reportDetails, null, name, reportReason)()
            }
        },
    )
    // The save button receives both visibility copies, the store and the dialog flag.
    if (privacyOpen.value) AlertDialog(
        onDismissRequest = { privacyOpen.value = false },
        confirmButton = { SafetySaveButton(store, onlineVisible, privacyOpen, profileVisible) },
        dismissButton = { SafetyPrivacyCloseButton(privacyOpen) },
        title = { Text(tr("Confidentialité", "Privacy")) },
        text = { SafetyPrivacySection(store, onlineVisible)() },
    )
    if (blockedOpen.value) AlertDialog(
        onDismissRequest = { blockedOpen.value = false },
        confirmButton = { TextButton({ blockedOpen.value = false }) { Text(tr("Fermer", "Close")) } },
        title = { Text(tr("Personnes bloquées", "Blocked people")) },
        text = { BlockedProfilesDialogContent(store) },
    )
    if (documentsOpen.value) AlertDialog(
        onDismissRequest = { documentsOpen.value = false },
        confirmButton = { TextButton({ documentsOpen.value = false }) { Text(tr("Fermer", "Close")) } },
        title = { Text(tr("Documents légaux", "Legal documents")) },
        text = {
            Column {
                // Each pair maps a document key to its label, and the key is what
                // LegalDocumentSheet receives.
                listOf("terms" to tr("Conditions", "Terms"), "privacy" to tr("Confidentialité", "Privacy"), "charter" to tr("Charte de respect", "Respect charter")).forEach { (document, label) ->
                    TextButton({ documentsOpen.value = false; legalDocument = document }) { Text(label) }
                }
            }
        },
    )
    // Dismissing the sheet sets the key back to null, which removes the sheet; the documents list
    // stays closed, because picking a document closed it first.
    legalDocument?.let { document -> LegalDocumentSheet(document, onDismiss = { legalDocument = null }) }
}

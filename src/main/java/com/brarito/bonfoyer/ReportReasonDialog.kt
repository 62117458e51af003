/*
 * The report dialog: reasons to choose from with optional details (ReportReasonDialogBody) and a
 * submit button (ReportReasonDialogContent) that hands "reason — details" to onSubmit.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Holds the chosen reason and details itself, so callers only see the final text through onSubmit.
 */
@Composable
internal fun ReportReasonDialog(
    name: String,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit,
    footer: String? = null,
) {
    // The reason and details live in remembered state, so they reset to empty whenever the dialog
    // leaves composition and opens again.
    val reason = remember { mutableStateOf("") }
    // The body and the confirm button receive the same MutableState objects, so typing in the body
    // is what the button later submits.
    val details = remember { mutableStateOf("") }
    // A tap outside the dialog and the Cancel button both call onDismiss, and neither submits
    // anything.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(tr("Signaler $name", "Report $name")) },
        text = { ReportReasonDialogBody(details, footer, name, reason)() },
        confirmButton = { ReportReasonDialogContent(onSubmit, details, reason)() },
        dismissButton = { TextButton(onClick = onDismiss) { Text(tr("Annuler", "Cancel")) } },
    )
}

/**
 * Six labels, each passed through tr, so their text follows the display language; callers get them
 * in this order, with "Other" last.
 */
@Composable
internal fun reportReasons(): List<String> = listOf(
    tr("Faux profil", "Fake profile"),
    tr("Arnaque ou demande d’argent", "Scam or money request"),
    tr("Propos ou photos inappropriés", "Inappropriate words or photos"),
    tr("Harcèlement", "Harassment"),
    tr("Personne mineure", "Underage person"),
    tr("Autre", "Other"),
)

/*
 * Shows the admin-only team notes for a member and a field for adding a new one. Existing notes
 * from x are listed with their author and formatted date. The draft lives in the caller's note
 * state and is capped at 1000 characters as it is typed. Submitting sends the trimmed draft
 * through runner, then clears the draft and increments reload so that anything observing that
 * counter sees the change.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

@Composable
fun ColumnScope.TeamNotesContent(
    x: JSONObject?,
    note: MutableState<String>,
    runner: AdminRunner,
    admin: ServerAdmin,
    userId: String,
    reload: MutableIntState
) {
    Text(tr("Notes de l’équipe", "Team notes"), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    Text(
        tr("Visibles seulement par l’administration.", "Only visible to administrators."),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp
    )
    for (entry in objects(x?.optJSONArray("notes"))) {
        Column(modifier = Modifier.padding(vertical = 2.dp)) {
            Text(str(entry, "body"), fontSize = 13.5.sp)
            Text(
                str(entry, "author") + " · " + adminDate(str(entry, "created_at")),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.5.sp
            )
        }
    }
    val noteText = readNote(note)
    TextField(
        value = noteText,
        onValueChange = { writeNote(note, it.take(1000)) },
        modifier = Modifier.fillMaxWidth(),
        placeholder = {},
        minLines = 2,
        shape = RoundedCornerShape(12.dp)
    )
    // A note needs at least two non-blank characters and no running request.
    val canAdd = !(noteText.trim().length < 2 || runner.busy)
    // Example: a draft of " a " trims to one character, so the button stays disabled.
    TextButton(
        onClick = submitNote(runner, note, reload, admin, userId),
        enabled = canAdd
    ) {
        Text(tr("Ajouter la note", "Add note"))
    }
}

/**
 * The body is read and trimmed at click time, so the request sends the draft as it was then; for
 * example, "  ok  " is sent as "ok".
 */
private fun submitNote(
    runner: AdminRunner,
    note: MutableState<String>,
    reload: MutableIntState,
    admin: ServerAdmin,
    userId: String
): () -> Unit = {
    val body = readNote(note).trim()
    runner.run({
        // Clearing the draft and bumping reload go together in the first lambda passed to
        // runner.run, and the trailing lambda performs the request.
        writeNote(note, "")
        writeReload(reload, readReload(reload) + 1)
    }) { addAdminNote(admin, userId, body) }
}

/**
 * These accessors are the only places this file reads or writes note and reload.
 */
private fun readNote(note: MutableState<String>): String = note.value

private fun writeNote(note: MutableState<String>, value: String) {
    note.value = value
}

private fun readReload(reload: MutableIntState): Int = reload.intValue

private fun writeReload(reload: MutableIntState, value: Int) {
    reload.intValue = value
}

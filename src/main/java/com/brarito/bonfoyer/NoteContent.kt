/*
 * Shows the admin-only team notes for a member and a field for adding a new one. Existing notes
 * come from x's notes array, each shown as its body above an author and date line. The draft lives
 * in the note state, and typing goes through updateNoteText. The add button calls submitNote,
 * which hands runner both the server call and the step that clears the draft and increments
 * reload.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

@Composable
internal fun ColumnScope.NoteContent(
    x: JSONObject?,
    note: MutableState<String>,
    runner: AdminRunner,
    admin: ServerAdmin,
    userId: String?,
    reload: MutableIntState,
) {
                Text(
                    tr("Notes de l’équipe", "Team notes"),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    tr(
                        "Visibles seulement par l’administration.",
                        "Only visible to administrators.",
                    ),
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Inside this loop, note names the JSON entry and hides the draft state parameter
                // of the same name.
                objects(x?.optJSONArray("notes")).forEach { note ->
                    Column(
                        Modifier.padding(vertical = 2.dp),
                    ) {
                        Text(str(note, "body"), fontSize = 13.5.sp)
                        Text(
                            str(note, "author") + " · " + adminDate(str(note, "created_at")),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 11.5.sp,
                        )
                    }
                }
                TextField(
                    note.value,
                    remember(note) { { text: String -> updateNoteText(note, text) } },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(tr("Nouvelle note", "New note")) },
                    minLines = 2,
                    shape = RoundedCornerShape(12),
                )
                TextButton(
                    onClick = remember(note, runner, admin, userId) {
                        {
                            submitNote(
                                runner,
                                note,
                                reload,
                                admin,
                                userId,
                            )
                        }
                    },
                    enabled = note.value.trim().length >= 2 && !runner.busy,
                    content = { Text(tr("Ajouter la note", "Add note")) },
                )
}

// Notes are capped at 1000 characters.
private fun updateNoteText(
    note: MutableState<String>,
    text: String,
) {
    // take keeps the first 1000 characters, so a 1200-character paste is cut to 1000 and shorter
    // text passes unchanged.
    note.value = text.take(1000)
}

private fun submitNote(
    runner: AdminRunner,
    note: MutableState<String>,
    reload: MutableIntState,
    admin: ServerAdmin,
    userId: String?,
) {
    // The trimmed text is captured here, so edits typed after the click do not change what is
    // sent.
    val text = note.value.trim()
    runner.run(
        { clearNoteAndReload(reload, note) },
        { addMemberNote(admin, userId, text) },
    )
}

private fun clearNoteAndReload(reload: MutableIntState, note: MutableState<String>) {
    note.value = ""
    // Raising the counter, for example from 3 to 4, gives readers of reload a changed value to
    // react to.
    reload.intValue = reload.intValue + 1
}

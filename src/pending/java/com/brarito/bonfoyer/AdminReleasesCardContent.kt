/*
 * An admin card for announcing a new app version: it collects a link to an .apk file, checks that
 * link, shows the checked version and size, takes a message for members, and lets the admin choose
 * between a recommended or an urgent release with a deadline in days. All state lives in
 * MutableState holders passed in by the caller, so this class only reads and writes them. Editing
 * the link clears the last check result, so Publish stays enabled only for a link that was checked
 * as it now stands. Publish only raises confirmState; the actual publication is left to whoever
 * observes that flag.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

/**
 * Holds no state of its own: every value shown is read from the passed state holders on each
 * recomposition, so a new instance built with the same holders renders the same card.
 */
private class AdminReleasesCardContent(
    private val urlState: MutableState<String>,
    private val urlOk: Boolean,
    private val scope: CoroutineScope,
    private val context: Context,
    private val failText: String,
    private val messageState: MutableState<String>,
    private val runner: AdminRunner,
    private val checkedState: MutableState<JSONObject?>,
    private val checkErrorState: MutableState<String>,
    private val checkingState: MutableState<Boolean>,
    private val mandatoryState: MutableState<Boolean>,
    private val daysState: MutableIntState,
    private val confirmState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(card: ColumnScope) = Unit.also {
        Text(tr("Annoncer une nouvelle version", "Announce a new version"), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        OutlinedTextField(
            value = urlState.value,
            onValueChange = {
                urlState.value = it.trim().take(200)
                checkedState.value = null
                checkErrorState.value = ""
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(tr("Lien du fichier .apk (Google Drive)", "Link to the .apk file (Google Drive)")) },
            supportingText = { Text(tr("Lien de partage public", "Public share link")) },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        OutlinedButton(
            onClick = {
                checkingState.value = true
                checkedState.value = null
                checkErrorState.value = ""
                val url = urlState.value.trim()
                scope.launch {
                    // The check reports its result into local holders, which are copied to this
                    // card's state only if the link still reads as it did when checked.
                    val checked = mutableStateOf<JSONObject?>(null)
                    val error = mutableStateOf("")
                    adminReleaseSubmit(failText, context, url, checkingState, error, checked)
                    if (urlState.value.trim() == url) {
                        checkedState.value = checked.value
                        checkErrorState.value = error.value
                    }
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = urlOk && !checkingState.value,
        ) {
            if (checkingState.value) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    Text(tr("Vérification…", "Checking…"))
                }
            } else {
                Text(tr("Vérifier le lien", "Check link"), fontWeight = FontWeight.Bold)
            }
        }
        if (checkErrorState.value.isNotBlank()) {
            Text(checkErrorState.value, fontSize = 12.5.sp, color = MaterialTheme.colorScheme.error)
        }
        checkedState.value?.let { c ->
            val mb = c.optLong("size_bytes") / 1_048_576.0
            Text(
                tr(
                    "✓ Bon Foyer version ${c.optLong("version_code")} · ${"%.1f".format(Locale.FRENCH, mb)} Mo · signature identique",
                    "✓ Bon Foyer version ${c.optLong("version_code")} · ${"%.1f".format(Locale.FRENCH, mb)} MB · same signature",
                ),
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
            )
        }
        OutlinedTextField(
            value = messageState.value,
            onValueChange = { messageState.value = it.take(300) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(tr("Message pour les membres", "Message for members")) },
            supportingText = { Text("${messageState.value.length}/300") },
            minLines = 2,
            shape = RoundedCornerShape(12.dp),
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both chips drive one boolean, so exactly one of them is always selected.
            FilterChip(
                selected = !mandatoryState.value,
                onClick = { mandatoryState.value = false },
                label = { Text(tr("Recommandée (les anciennes versions continuent de marcher)", "Recommended (older versions keep working)")) },
            )
            FilterChip(
                selected = mandatoryState.value,
                onClick = { mandatoryState.value = true },
                label = { Text(tr("Urgente", "Urgent")) },
            )
        }
        // The day choices appear only for urgent releases; daysState keeps its value when the
        // admin switches back to recommended.
        if (mandatoryState.value) {
            Text(tr("Obligatoire à partir de :", "Required from:"), fontSize = 12.5.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixed deadline choices; the plural "s" is added only when d > 1, giving "1 jour"
                // but "3 jours".
                for (d in listOf(1, 3, 7, 14)) {
                    FilterChip(
                        selected = daysState.intValue == d,
                        onClick = { daysState.intValue = d },
                        label = { Text(tr("$d jour${if (d > 1) "s" else ""}", "$d day${if (d > 1) "s" else ""}")) },
                    )
                }
            }
        }

        Button(
            onClick = { confirmState.value = true },
            modifier = Modifier.fillMaxWidth(),
            enabled = checkedState.value != null && !runner.busy,
        ) {
            Text(tr("Publier cette version", "Publish this version"), fontWeight = FontWeight.Bold)
        }
        Text(
            tr(
                "Les membres la reçoivent automatiquement au prochain démarrage de l’appli.",
                "Members get it automatically the next time they open the app.",
            ),
            fontSize = 11.5.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/*
 * Renders an admin form for writing an announcement aimed at all open countries or at one chosen
 * country, then sends it after a confirmation dialog. The caller owns every piece of state: title,
 * body, chosen country, menu visibility, recipient count and dialog visibility arrive as
 * MutableStates, so their values outlive recomposition. Typing and picking write straight into
 * those states. The review button only opens the dialog, and only the dialog's Send button hands
 * the job to runner, which calls AdminAnnounceSend.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun AdminAnnounceCard(
    admin: ServerAdmin, english: Boolean,
    title: MutableState<String>, body: MutableState<String>,
    country: MutableState<String?>,
    countryMenu: MutableState<Boolean>, recipients: MutableState<Int?>,
    confirm: MutableState<Boolean>, runner: AdminRunner, openCountries: Set<String>,
) {
    // Blank means empty or whitespace only, so a title of three spaces still keeps the review
    // button disabled.
    val ready = title.value.isNotBlank() && body.value.isNotBlank()

    WhiteCard(Modifier.padding(vertical = 10.dp)) {
        Text(tr("Nouvelle annonce", "New announcement"), fontSize = 14.sp, fontWeight = FontWeight.Bold)

        // Country mode selector
        val flag = country.value?.let { countryFlag(it) } ?: ""
        val nm = country.value?.let { countryName(it, english) } ?: ""
        // A null country stands for every open country; otherwise the label is the flag, a space,
        // then the localized name.
        val label = country.value?.let { "$flag $nm" } ?: tr("Tous les pays ouverts", "All open countries")
        Box(Modifier) {
            OutlinedButton(onClick = { countryMenu.value = true }, modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp)) {
                // weight(1f) in the button's row gives the label all leftover width so the icon
                // stays at the right edge, and maxLines = 1 keeps long names on one line.
                Text(label, modifier = Modifier.weight(1f), maxLines = 1)
                Icon(Icons.Rounded.ArrowDropDown, null)
            }
            DropdownMenu(expanded = countryMenu.value, onDismissRequest = { countryMenu.value = false }) {
                DropdownMenuItem(text = { Text(tr("Tous les pays ouverts", "All open countries"), fontWeight = FontWeight.SemiBold) },
                    onClick = { country.value = null; countryMenu.value = false })
                // Every key of AFRICAN_SPACES is listed in iteration order and any entry can be
                // picked; openCountries only decides whether the closed marker is shown.
                for (code in AFRICAN_SPACES.keys) {
                    DropdownMenuItem(text = {
                        val f = countryFlag(code)
                        val n = countryName(code, english)
                        // Countries that are not open yet are still listed, marked as closed
                        val closed = if (!openCountries.contains(code)) tr(" (ferm\u00e9)", " (closed)") else ""
                        Text("$f $n$closed")
                    }, onClick = { country.value = code; countryMenu.value = false })
                }
            }
        }

        // take(60) truncates on every change, so pasting 75 characters keeps the first 60 and the
        // counter reads 60/60.
        OutlinedTextField(
            value = title.value,
            onValueChange = { title.value = it.take(60) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(tr("Titre", "Title")) },
            supportingText = { Text("${title.value.length}/60") },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
        )
        // The body is capped the same way at 180 characters; minLines = 3 only sets the starting
        // height.
        OutlinedTextField(
            value = body.value,
            onValueChange = { body.value = it.take(180) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(tr("Message au public…", "Message to the public…")) },
            supportingText = { Text("${body.value.length}/180") },
            minLines = 3,
            shape = RoundedCornerShape(12.dp),
        )

        // Recipients preview
        val recips = recipients.value; val msg = recips?.let {
            // A null count reads as still counting; a count of 1 gets the singular and 2 or more
            // the plural, so 0 also gets the singular.
            tr("Sera envoyée à $it membre${if (it>1) "s" else ""} (notifications activées).",
                "Will be sent to $it member${if (it>1) "s" else ""} (notifications on).")
        } ?: tr("Calcul des destinataires…","Counting recipients…")
        Text(msg, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp)

        Button(onClick = { confirm.value = true }, modifier = Modifier.fillMaxWidth(),
            enabled = ready && !runner.busy && (recipients.value ?: 0) > 0) {
            Text(tr("Préparer l'envoi","Review send"), fontWeight = FontWeight.Bold)
        }
        // The limit is only displayed; nothing in this form counts earlier announcements.
        Text(tr("3 annonces au plus par 24 h.", "3 announcements at most per 24 h."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.5.sp)
    }

    if (confirm.value) {
        val target = country.value?.let { " — ${countryFlag(it)} ${countryName(it, english)}" } ?: ""
        // Closing the dialog any way but Send only resets confirm and keeps the text. Send hides
        // the dialog first, copies title and body into locals for the job, but passes the country
        // state itself.
        AlertDialog(
            onDismissRequest = { confirm.value = false },
            title = null,
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(title.value, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
                    Text(body.value, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Text(tr("Envoyer à ${recipients.value} membre(s)$target ?","Send to ${recipients.value} member(s)$target?"))
                }
            },
            confirmButton = {
                Button(onClick = {
                    confirm.value = false
                    val t = title.value
                    val b = body.value
                    runner.run { AdminAnnounceSend(admin, t, b, country) }
                }, enabled = !runner.busy) { Text(tr("Envoyer","Send")) }
            },
            dismissButton = { TextButton(onClick = { confirm.value = false }) { Text(tr("Annuler","Cancel")) } },
        )
    }
}

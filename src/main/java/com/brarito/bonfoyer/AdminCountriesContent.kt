/*
 * Renders one country's admin row: flag, name, payment methods, member count and a status badge,
 * followed by two switches and, when a draft exists, an opening-day editor. The switches and the
 * save button hand work to ServerAdmin through the shared AdminRunner and increment reload once
 * that work completes. Opening drafts live in the caller-owned drafts map, keyed by country code.
 * The chips replace that entry, save removes it after the server call, and reset removes it
 * without calling the server. Every control is disabled while runner.busy is true, so no new
 * action starts from this row while one is running.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

// ------- 1 pays --------------------------------
@Composable
internal fun AdminCountryCard(
    draft: CountryDraft?, code: String,
    opensAt: Long?, english: Boolean,
    nowApp: Boolean, nowPay: Boolean, row: JSONObject?,
    runner: AdminRunner, shownApp: Boolean, appOpen: Boolean,
    admin: ServerAdmin, shownPay: Boolean,
    drafts: SnapshotStateMap<String, CountryDraft>, reload: MutableIntState,
) {
    // The country's payment methods are joined into one line, so two methods A and B show as "A ·
    // B".
    val payments = countrySpace(code).payments.joinToString(" · ")

    Column(
        Modifier.fillMaxWidth().padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                countryFlag(code),
                fontSize = 24.sp,
            )

            // Name + payments + stats
            Column(Modifier.weight(1f)) {
                Text(
                    countryName(code, english), fontSize = 15.sp, fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis, maxLines = 1,
                )
                Text(payments, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // optInt yields 0 for a missing key and takeIf drops non-positive counts, so the
                // member line is hidden when row is null, the key is absent or the count is zero.
                val memN = row?.optInt("members")?.takeIf { it > 0 }
                if (memN != null) {
                    // The plural suffix is added only above one: a count of 1 gives "1 member" and
                    // a count of 3 gives "3 members".
                    Text(
                        tr("$memN membre" + (if (memN > 1) "s" else ""),
                           "$memN member" + (if (memN > 1) "s" else "")),
                        fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            // Badge de statut : ouverture programmée, ouvert ou fermé
            val (st, ok) = when {
                // A scheduled opening takes precedence over the live flags, and ok stays null here
                // so the badge uses the error container colour.
                opensAt != null -> Pair(
                    tr("Le", "On") + " " + openingDay(opensAt, english), null,
                )
                // nowPay on its own never marks the country open: nowApp false with nowPay true
                // falls through to Closed. nowApp true with nowPay false shows "App open".
                nowApp && nowPay -> Pair(tr("Ouvert", "Open"), true)
                nowApp -> Pair(tr("App ouverte", "App open"), true)
                else -> Pair(tr("Fermé", "Closed"), false)
            }
            // The nullable ok picks one of three colours: true means open, false means closed and
            // null means a scheduled opening.
            val sc = when (ok) {
                true -> MaterialTheme.colorScheme.primaryContainer
                false -> MaterialTheme.colorScheme.surfaceVariant
                null -> MaterialTheme.colorScheme.errorContainer
            }
            Surface(shape = CircleShape, color = sc) {
                Text(
                    st, fontSize = 11.sp,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                )
            }
        }

        Row(
            Modifier.padding(start = 34.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Toggle app
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The checked state comes from shownApp rather than nowApp. Toggling calls
                // setAppOpen with the new value and increments reload once that call completes.
                Switch(
                    checked = shownApp,
                    onCheckedChange = {
                        admin.setAppOpen(code, it, runner, onDone = { reload.intValue++ })
                    },
                    enabled = !runner.busy,
                )
                Text(tr("App", "App"), fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
            // Toggle paiements
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Besides the new payments value, setPaymentsOpen also receives appOpen and
                // nowApp, so it has both app states at hand.
                Switch(
                    checked = shownPay,
                    onCheckedChange = {
                        admin.setPaymentsOpen(
                            code, it, appOpen, nowApp,
                            runner, onDone = { reload.intValue++ },
                        )
                    },
                    enabled = !runner.busy,
                )
                Text(tr("Paiement", "Payment"), fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
        }

        // The editor appears only when a draft exists for this code; with a null draft the row
        // shows just the status and the switches.
        if (draft != null) {
            // Opening days selector
            Column(
                Modifier.padding(start = 34.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    tr("Ouverture :", "Opening:"),
                    fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Horizontal scrolling keeps all four chips reachable when the row is narrower
                // than they are.
                Row(
                    Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Chip values 0 to 3 are day offsets, with 0 meaning now. Clicking a chip
                    // writes a copy of the draft with that value into drafts, and the chip equal
                    // to draft.days shows as selected.
                    listOf(0 to tr("Maintenant", "Now"), 1 to tr("1 jour", "1 day"),
                           2 to tr("2 jours", "2 days"), 3 to tr("3 jours", "3 days"))
                        .forEach { (d, label) ->
                            FilterChip(
                                selected = draft.days == d,
                                onClick = {
                                    drafts[code] = draft.copy(days = d)
                                },
                                label = { Text(label, fontSize = 11.sp) },
                            )
                        }
                }
                // Save + Reset
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The draft is removed and reload incremented only inside onDone, so the
                    // editor stays until saveCountry reports completion.
                    Button(
                        onClick = {
                            admin.saveCountry(code, draft, runner, onDone = {
                                drafts.remove(code)
                                reload.intValue++
                            })
                        },
                        enabled = !runner.busy,
                        content = { Text(tr("💾 Enregistrer", "💾 Save"), fontSize = 11.sp) },
                    )
                    // Reset only drops the local draft; nothing is sent to the server, and the
                    // displayed flags are unchanged.
                    OutlinedButton(
                        onClick = { drafts.remove(code) },
                        enabled = !runner.busy,
                        content = { Text(tr("↺ Réinitialiser", "↺ Reset"), fontSize = 11.sp) },
                    )
                }
            }
        }
    }

}

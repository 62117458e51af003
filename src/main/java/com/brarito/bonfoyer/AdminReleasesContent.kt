/*
 * Renders the admin form for announcing a new app version inside the given card: an APK URL is
 * entered and checked through AppUpdater.checkRelease, and the verified release JSON is kept in
 * checkedState. Every form value lives in a state object owned by the caller, so values survive
 * recomposition and stay readable by whatever carries out the publish. Editing the URL discards
 * any earlier verification. The publish button is enabled only after a verification has succeeded,
 * and it only raises the confirm flag.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import org.json.JSONObject

// apk_url, sha256 et version ne sont jamais saisis à la main : ils proviennent du
// mini-APK vérifié (checkRelease), et la publication n'est possible qu'après cette vérification.
//
// Section « Nouvelle version » (URL → vérifier le mini-APK → publier au serveur).
@Composable
internal fun AdminReleasesContent(
    whiteCard: ColumnScope,
    urlState: MutableState<String>,
    urlOk: Boolean,
    scope: CoroutineScope,
    ctx: Context,
    failText: String,
    msgState: MutableState<String>,
    runner: AdminRunner,
    checkedState: MutableState<JSONObject?>,
    checkErrState: MutableState<String>,
    checkingState: MutableState<Boolean>,
    mandState: MutableState<Boolean>,
    mDaysState: MutableIntState,
    confirmState: MutableState<Boolean>,
) {
    // Everything is emitted in the caller's ColumnScope, so these widgets stack inside that card
    // instead of opening a new column.
    with(whiteCard) {
                // These delegated locals read and write straight through to the caller's states,
                // so each assignment below updates the shared state and triggers recomposition.
                var url    by urlState
                var msg    by msgState
                var mand   by mandState
                var mDays  by mDaysState
                var checked by checkedState
                var checkErr by checkErrState
                var checking by checkingState
                var confirm  by confirmState

                Text(
                    tr("Annoncer une nouvelle version", "Announce a new version"),
                    fontSize = 14.sp, fontWeight = FontWeight.Bold,
                )
                // Each edit is trimmed and capped at 200 characters, so spaces cannot be typed and
                // longer pastes are cut off; clearing checked and checkErr stops an old
                // verification from being published for a URL that has since changed.
                OutlinedTextField(
                    value = url, onValueChange = { url = it.trim().take(200); checked = null; checkErr = "" },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(tr("URL du mini-APK (GitHub Release)", "Mini-APK URL (GitHub Release)")) },
                    supportingText = { Text("https://github.com/…/Bon-Foyer-1.1.apk") },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                )
                // The previous result and error are reset before the check starts, and the URL is
                // captured at click time, so edits made during the check do not change what is
                // verified.
                FilledTonalButton(
                    onClick = {
                        checking = true; checked = null; checkErr = ""
                        val u = url.trim()
                        scope.launch {
                            val r = AppUpdater.checkRelease(ctx, u)
                            // The checking flag is cleared before the result is examined, so the
                            // button re-enables on both success and failure.
                            checking = false
                            if (url.trim() != u) return@launch
                            val rel = r.info
                            // Both a reported error and a missing info object count as failure;
                            // the error detail is appended to failText only when one is present.
                            if (r.error != null || rel == null) {
                                checkErr = if (r.error != null) "$failText : ${r.error}" else failText
                            } else {
                                checked = rel
                            }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = urlOk && !checking,
                ) {
                    // While the check runs, a small spinner sits before the label, and the button
                    // is disabled through its enabled condition.
                    if (checking) {
                        CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp, color = MaterialTheme.colorScheme.onSecondaryContainer)
                        Spacer(Modifier.width(8.dp))
                    }
                    Text(tr("Vérifier le mini-APK", "Verify mini-APK"))
                }
                if (checkErr.isNotBlank()) Text(checkErr, color = MaterialTheme.colorScheme.error, fontSize = 12.5.sp)
                val ok = checked
                if (ok != null) {
                    // Bytes are shown in units of 1,048,576 with one decimal, and the fixed French
                    // locale gives a comma in both languages; for example, 5,767,168 bytes gives
                    // 5.5, shown as "5,5". A missing size_bytes reads as 0 and shows "0,0".
                    val mb = String.format(Locale.FRENCH, "%.1f", ok.optLong("size_bytes").toDouble() / 1048576.0)
                    Text(
                        tr("✓ Bon Foyer version ${ok.optLong("version_code")} · $mb Mo · signature identique",
                            "✓ Bon Foyer version ${ok.optLong("version_code")} · $mb MB · same signature"),
                        color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, fontWeight = FontWeight.Medium,
                    )
                }

                // The message is capped at 300 characters and the counter shows the current
                // length; it is not trimmed at this point.
                OutlinedTextField(
                    value = msg, onValueChange = { msg = it.take(300) },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(tr("Message à l’utilisateur", "Message to the user")) },
                    supportingText = { Text("${msg.length}/300") },
                    minLines = 2,
                    shape = RoundedCornerShape(12.dp),
                )

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The two chips are exclusive views of the single mand flag, so exactly one of
                    // them is always selected.
                    FilterChip(
                        selected = !mand,
                        onClick = { mand = false },
                        label = { Text(tr("Doux (l’utilisateur peut reporter)", "Soft (user can postpone)")) },
                    )
                    FilterChip(
                        selected = mand,
                        onClick = { mand = true },
                        label = { Text(tr("Obligatoire", "Required")) },
                    )
                }
                // The day choice appears only for a required update; mDays keeps its value when
                // the admin switches back to soft.
                if (mand) {
                    Text(
                        tr("Obligatoire à partir de :", "Required from:"),
                        color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Only 1, 3, 7 and 14 days are offered; if mDays holds any other number,
                        // no chip appears selected.
                        for (d in listOf(1, 3, 7, 14)) {
                            FilterChip(
                                selected = mDays == d,
                                onClick = { mDays = d },
                                label = { Text(if (d == 1) tr("1 jour", "1 day") else tr("$d jours", "$d days")) },
                            )
                        }
                    }
                }

                // Publishing needs a successful verification and an idle runner; the click only
                // sets confirm and makes no server call itself.
                Button(
                    onClick = { confirm = true },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = checked != null && !runner.busy,
                ) { Text(tr("Publier la version", "Publish version")) }
                Text(tr("Les membres la reçoivent automatiquement au prochain démarrage de l’appli.", "Members get it automatically the next time they open the app."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.5.sp)
    }
}

/*
 * Renders the sanctions section of a member's admin view: action buttons chosen by the current
 * status, then a history of past sanctions read from x. The buttons only write a status string
 * into the caller's sanction state, and no request is sent from here. Every button is disabled
 * while runner.busy is true. Each history entry becomes one line made of the date, an action label
 * and the reason.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

@Composable
fun ColumnScope.SanctionsContent(
    x: JSONObject?,
    status: String,
    runner: AdminRunner,
    sanction: MutableState<String>
) {
    Text(tr("Sanctions", "Sanctions"), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Only an exact "active" status offers suspend and block; any other value shows just the
        // reactivate button.
        if (status == "active") {
            // remember keeps one click lambda per button across recompositions instead of building
            // a new one each time.
            OutlinedButton(onClick = remember { suspendMember(sanction) }, enabled = !runner.busy, modifier = Modifier.weight(1f)) {}
            OutlinedButton(
                onClick = remember { blockMember(sanction) },
                enabled = !runner.busy,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error)
            ) {}
        } else {
            Button(onClick = remember { activateMember(sanction) }, enabled = !runner.busy, modifier = Modifier.weight(1f)) {}
        }
    }
    val history = objects(x?.optJSONArray("history"))
    if (history.isNotEmpty()) {
        Text(
            tr("Historique", "History"),
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.5.sp,
            fontWeight = FontWeight.Medium
        )
        for (entry in history) {
            // A missing detail object becomes an empty one, so days falls to 0 and after and
            // reason are looked up in an object with no keys.
            val detail = entry.optJSONObject("detail") ?: JSONObject()
            // Absent or JSON-null days count as 0, which picks the label without a day count.
            val days = if (detail.isNull("days")) 0 else detail.optInt("days")
            val after = str(detail, "after")
            // Example: after "suspended" with days 7 gives "Suspended 7 d", "suspended" with days
            // 0 gives plain "Suspended", and any after other than suspended or blocked is labelled
            // "Reactivated".
            val label = when {
                after == "suspended" && days > 0 ->
                    tr("Suspendu $days j", "Suspended $days d")
                after == "suspended" ->
                    tr("Suspendu", "Suspended")
                after == "blocked" ->
                    tr("Bloqué", "Blocked")
                else ->
                    tr("Réactivé", "Reactivated")
            }
            // Only the date part, before the first space, is shown.
            Text(
                adminDate(str(entry, "created_at")).substringBefore(' ') + " · " + label + " · " + str(detail, "reason"),
                fontSize = 12.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

private fun suspendMember(sanction: MutableState<String>): () -> Unit = { setSanctionState(sanction, "suspended") }

private fun blockMember(sanction: MutableState<String>): () -> Unit = { setSanctionState(sanction, "blocked") }

private fun activateMember(sanction: MutableState<String>): () -> Unit = { setSanctionState(sanction, "active") }

/**
 * All three button handlers funnel through here, writing the chosen status into the shared state.
 */
private fun setSanctionState(sanction: MutableState<String>, value: String) {
    sanction.value = value
}

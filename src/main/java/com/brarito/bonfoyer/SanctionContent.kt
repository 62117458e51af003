/*
 * Draws the sanctions section of a member panel: action buttons chosen by the member's current
 * status, then a list of past sanctions read from the member JSON. The buttons never reach the
 * server themselves; each one only writes a target status string into the shared sanction state,
 * and all are disabled while runner reports busy. Each history entry is shown as one line of date,
 * outcome and reason.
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
internal fun ColumnScope.SanctionContent(
    x: JSONObject?,
    status: String,
    runner: AdminRunner,
    sanction: MutableState<String?>,
) {
                Text(
                    tr("Sanctions", "Sanctions"),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Only the exact string active offers suspend and block; any other status,
                    // including an empty or unknown one, shows the single reactivate button.
                    if (status == "active") {
                        OutlinedButton(
                            onClick = remember { { suspendMember(sanction) } },
                            modifier = Modifier.weight(1f),
                            enabled = !runner.busy,
                            content = { Text("Suspendre") },
                        )
                        OutlinedButton(
                            onClick = remember { { blockMember(sanction) } },
                            modifier = Modifier.weight(1f),
                            enabled = !runner.busy,
                            colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
                            content = { Text("Bloquer") },
                        )
                    } else {
                        Button(
                            onClick = remember { { activateMember(sanction) } },
                            modifier = Modifier.weight(1f),
                            enabled = !runner.busy,
                            content = { Text("Réactiver l’accès") },
                        )
                    }
                }

                val history = objects(x?.optJSONArray("history"))
                // When history is empty, the heading and the list are both skipped.
                if (history.isNotEmpty()) {
                    Text(
                        tr("Historique", "History"),
                        modifier = Modifier.padding(top = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    history.forEach { entry ->
                        val detail = entry.optJSONObject("detail") ?: JSONObject()
                        // isNull is true both for a missing key and for a JSON null, giving 0,
                        // while a stored 7 stays 7.
                        val days = if (detail.isNull("days")) 0 else detail.optInt("days")
                        val after = str(detail, "after")
                        // A suspension with days 7 carries the count in its label and days 0 drops
                        // it; every after value other than suspended or blocked, such as active,
                        // is labelled as a reactivation.
                        val label = when (after) {
                            "suspended" -> if (days > 0) tr("Suspendu $days j", "Suspended $days d") else tr("Suspendu", "Suspended")
                            "blocked" -> tr("Bloqué", "Blocked")
                            else -> tr("Réactivé", "Reactivated")
                        }
                        Text(
                            // date only, without the time part
                            adminDate(str(entry, "created_at")).substringBefore(' ') + " · " + label +
                                " · " + str(detail, "reason"),
                            fontSize = 12.5.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                    }
                }
}

private fun suspendMember(sanction: MutableState<String?>) {
    sanction.value = "suspended"
}

private fun blockMember(sanction: MutableState<String?>) {
    sanction.value = "blocked"
}

private fun activateMember(sanction: MutableState<String?>) {
    sanction.value = "active"
}

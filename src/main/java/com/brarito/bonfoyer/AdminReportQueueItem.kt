/*
 * Draws one report from the admin queue into the caller's column, reading every value from the
 * report JSONObject through str and optInt. The layout has a header with kind, date and status, a
 * clickable row about the reported member, the quoted text for message reports, the reporter's
 * reason, and the action controls. The decision controls act on nothing directly: they store the
 * report and its new status in decide, leaving the change to whatever observes that state. The
 * profile entries pass the target id to onMember.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

internal class AdminReportQueueItem(
    private val onMember: (String) -> Unit,
    private val admin: ServerAdmin,
    private val runner: AdminRunner,
    private val decide: MutableState<Pair<JSONObject, String>?>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope, obj: JSONObject) {
        // Any kind other than message is treated as a profile report, which shows the Profile
        // label with the primary tone instead of error.
        val isMessage = str(obj, "kind") == "message"
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val kindLabel = if (isMessage) tr("Message", "Message") else tr("Profil", "Profile")
            val kindTone = if (isMessage) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary
            TonePill(kindLabel, kindTone)
            val formatMs = adminDate(str(obj, "created_at"))
            val gray = MaterialTheme.colorScheme.onSurfaceVariant
            // The weight lets the date fill the width left over, which pushes the status pill to
            // the row's end.
            Text(
                text = formatMs,
                modifier = Modifier.weight(1f),
                color = gray,
                fontSize = 12.sp,
            )
            StatusPill(str(obj, "status"))
        }
        Row(
            modifier = Modifier.clickable { onMember(str(obj, "target")) },
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MemberAvatar(admin, str(obj, "target_photo"), 40.dp)
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = capitalizeName(str(obj, "target_name")),
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
                // optInt yields 0 when target_reports is absent or not a number.
                val target = obj.optInt("target_reports")
                // The English text adds an s only above one, so 1 gives "Reported 1 time" and 3
                // gives "Reported 3 times".
                val reported = tr("Signalé $target fois", "Reported $target time" + (if (target > 1) "s" else ""))
                var suffix = ""
                // Only a non-active member gets a suffix. The value blocked is named as such, and
                // any other non-active value reads as suspended.
                if (str(obj, "target_status") != "active") {
                    val state = if (str(obj, "target_status") == "blocked") {
                        tr("bloqué", "blocked")
                    } else {
                        tr("suspendu", "suspended")
                    }
                    suffix = " · $state"
                }
                // Two or more reports against the member switch this line to the error color.
                Text(
                    text = reported + suffix,
                    color = if (target >= 2) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // Reported messages show their text
        if (isMessage) {
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f),
            ) {
                AdminReportsReasonText(obj)()
            }
        }
        // The reporter's capitalized name goes into the label, and the raw reason text is appended
        // after it.
        Text(
            text = tr(
                "Motif de ${capitalizeName(str(obj, "reporter_name"))} : ",
                "Reason from ${capitalizeName(str(obj, "reporter_name"))}: ",
            ) + str(obj, "reason"),
            fontSize = 13.sp,
        )
        // Closed reports show no actions. New reports offer both Reviewed and Closed, while
        // reviewed ones offer only Closed.
        if (str(obj, "status") != "closed") {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                if (str(obj, "status") == "new") {
                    // Each decision lambda only sets decide to the report paired with the target
                    // status. !runner.busy is passed along with it.
                    OutlinedButton({ decide.value = Pair(obj, "reviewed") }, Modifier, !runner.busy) {
                        Text(tr("Examiné", "Reviewed"))
                    }
                }
                Button({ decide.value = Pair(obj, "closed") }, Modifier, !runner.busy) {
                    Text(tr("Traité", "Closed"))
                }
                TextButton({ onMember(str(obj, "target")) }) {
                    Text(tr("Profil", "Profile"))
                }
            }
        }
    }
}

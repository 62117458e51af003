/*
 * Lays out one moderation report from its JSON as stacked rows: a meta line, a tappable member
 * line, the quoted message when the kind is message, and the reporter's reason. Reports that are
 * not closed also get action buttons. Those buttons make no server call themselves; they only
 * store the report, paired with the chosen next status, in the shared decide state. Tapping the
 * member line or View member passes the target field to onMember.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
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

/** One moderation report: kind, date and status, the reported member, the quoted message for
 * message reports, the reporter's reason, and the review/close controls while still open. */
class ReportRow(
    private val onMember: (String) -> Unit,
    private val admin: ServerAdmin,
    private val runner: AdminRunner,
    private val decide: MutableState<Pair<org.json.JSONObject, String>?>,
) {
  @Composable
  operator fun invoke(report: JSONObject) {
    // Any kind other than message, including a missing one, is labelled and coloured as a profile
    // report.
    val isMessage = str(report, "kind") == "message"
    // Meta row: kind, date and status.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      TonePill(
          if (isMessage) tr("Message", "Message") else tr("Profil", "Profile"),
          if (isMessage) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
      )
      // weight(1f) gives the date all spare width, which pushes the status pill to the end of the
      // row.
      Text(
          adminDate(str(report, "created_at")),
          Modifier.weight(1f),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          fontSize = 12.sp,
      )
      StatusPill(str(report, "status"))
    }
    // The reported member: photo, name and how many times it has been reported; tapping it
    // opens the member.
    Row(
        Modifier.clickable { onMember(str(report, "target")) },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      MemberAvatar(admin, str(report, "target_photo"), 40.dp)
      Column(Modifier.weight(1f)) {
        Text(capitalizeName(str(report, "target_name")), fontWeight = FontWeight.Bold, maxLines = 1)
        // optInt yields 0 when target_reports is absent, so the line then reads Reported 0 time.
        val reports = report.optInt("target_reports")
        // Only active adds no suffix. Blocked adds its own label, and any other or missing status
        // is shown as suspended.
        val state =
            when (str(report, "target_status")) {
              "active" -> ""
              "blocked" -> " · " + tr("bloqué", "blocked")
              else -> " · " + tr("suspendu", "suspended")
            }
        // For example, 3 reports on a blocked member give "Reported 3 times · blocked" in the
        // error colour. A single report stays singular and uses the neutral colour.
        Text(
            tr("Signalé $reports fois", "Reported $reports time${if (reports > 1) "s" else ""}") + state,
            color = if (reports >= 2) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )
      }
      Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    // Message reports quote the reported message.
    if (isMessage) {
      Surface(
          shape = RoundedCornerShape(12.dp),
          color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f),
      ) { ReportBodyText(report)() }
    }
    // The reason line appears for both kinds. The reporter name is capitalized, while the reason
    // is shown exactly as stored.
    Text(
        tr("Motif de ${capitalizeName(str(report, "reporter_name"))} : ", "Reason from ${capitalizeName(str(report, "reporter_name"))}: ") + str(report, "reason"),
        fontSize = 13.sp,
    )
    // New reports can be moved to reviewed or closed, reviewed ones only to closed, and closed
    // reports show no buttons at all.
    if (str(report, "status") != "closed") {
      Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        if (str(report, "status") == "new") {
          // Both status buttons are disabled while the runner is busy, so no new decision can be
          // picked during a running call. View member stays enabled.
          OutlinedButton(onClick = { decide.value = report to "reviewed" }, enabled = !runner.busy) { Text(tr("Examiner", "Review")) }
        }
        Button(onClick = { decide.value = report to "closed" }, enabled = !runner.busy) { Text(tr("Traiter", "Close"), maxLines = 2) }
        TextButton(onClick = { onMember(str(report, "target")) }) { Text(tr("Voir le membre", "View member")) }
      }
    }
  }
}

/*
 * Renders one feedback entry in the admin queue: a header row with kind, date and status, then the
 * message and a device line, then action buttons. Viewing a screenshot starts a load that fills
 * the shared screenshot state, and viewing the user passes the item's user_id to onMember. The
 * mark buttons only record a pending decision in decide; whoever watches that state makes the
 * review call.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class AdminFeedbackListContent(
    private val scope: CoroutineScope,
    private val admin: ServerAdmin,
    private val unreadableCapture: String,
    private val onMember: (String) -> Unit,
    private val screenshot: MutableState<ImageBitmap?>,
    private val runner: AdminRunner,
    // Pending review decision: the feedback item and its target status.
    private val decide: MutableState<Pair<JSONObject, String>?>,
) {
    @Composable
    fun Content(queueFrame: ColumnScope, f: JSONObject) {
        val kind = str(f, "kind")
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Any kind other than "idea" gets the problem label, including an empty or unknown
            // kind.
            Text(
                tr(
                    if (kind == "idea") "💡 Idée" else "\u26a0\ufe0f Problème",
                    if (kind == "idea") "💡 Idea" else "\u26a0\ufe0f Problem",
                ),
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                adminDate(str(f, "created_at")),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            StatusPill(str(f, "status"))
        }
        Text(str(f, "message"))
        Text(
            "${str(f, "device")} · ${str(f, "app_version")}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            if (f.optBoolean("has_screenshot")) {
                // Keyed on scope, message, admin and item, so the handler is rebuilt only when one
                // of them changes; each click starts a fresh load.
                val loadShot = remember(scope, unreadableCapture, admin, f) {
                    { loadScreenshot(scope, unreadableCapture, admin, f, screenshot) }
                }
                TextButton(loadShot) { Text(tr("Voir la capture", "View screenshot")) }
            }
            val openUser = remember(onMember, f) { { onMember(str(f, "user_id")) } }
            TextButton(openUser) { Text(tr("Voir l'utilisateur", "View user")) }
        }
        // Done items show no actions. New items offer both seen and done, and any other status
        // offers only done.
        if (str(f, "status") != "done") {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                if (str(f, "status") == "new") {
                    val markSeen = remember(f) { { decide.value = f to "seen" } }
                    // Both mark buttons are off while runner.busy is true, so no second decision
                    // can be queued during a running action.
                    OutlinedButton(markSeen, enabled = !runner.busy) {
                        Text(tr("Marquer lu", "Mark seen"))
                    }
                }
                val markDone = remember(f) { { decide.value = f to "done" } }
                Button(markDone, enabled = !runner.busy) {
                    Text(tr("Marquer traité", "Mark done"))
                }
            }
        }
    }
}

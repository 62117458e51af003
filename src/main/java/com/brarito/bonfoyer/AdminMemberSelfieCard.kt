/*
 * Shows a member's verification selfie and its review state, with approve and reject actions for a
 * pending selfie. The card pairs the first "selfie" row in photos with the verification record v
 * and renders the image, status, gesture, submission date and, if rejected, the reason. If either
 * one is missing, it shows a placeholder and stops. Approving calls bf_admin_review_selfie through
 * the runner and increments the shared reload counter. Rejecting only raises the rejectSelfie flag
 * and makes no server call itself. Both buttons are disabled while the runner is busy.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

internal class AdminMemberSelfieCard(
    private val photos: List<JSONObject>,
    private val v: JSONObject?,
    private val admin: ServerAdmin,
    private val userId: String,
    private val english: Boolean,
    private val runner: AdminRunner,
    private val reload: MutableIntState,
    private val rejectSelfie: MutableState<Boolean>,
) {
    @Composable
    fun ColumnScope.invoke() {
        Text(tr("Selfie de v\u00e9rification", "Verification selfie"), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        // Only the first matching row is used, so any further selfie rows are ignored.
        val selfie = photos.firstOrNull { row -> row.str("kind") == "selfie" }
        if (v == null || selfie == null) {
            Text(tr("Pas de selfie envoy\u00e9.", "No selfie sent."), color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Returning here leaves out the image, the status column and the buttons.
            return@invoke
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The image is read from the "bf-verification-selfies" bucket at the row's
            // object_path, sized 120 by 150 dp.
            AdminImage(
                admin,
                "bf-verification-selfies",
                selfie.str("object_path"),
                Modifier.size(120.dp, 150.dp),
            )
            Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.Start) {
                StatusPill(v.str("status"))
                Text(gestureLabel(v.str("gesture"), english), fontSize = 13.sp)
                Text(adminDate(v.str("submitted_at")), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                // The reason is only shown for a rejected selfie; for other statuses it is not
                // displayed.
                if (v.str("status") == "rejected") {
                    Text(v.str("reason"), fontSize = 12.sp)
                }
            }
        }
        // Review buttons are only offered while the selfie is still pending.
        if (v.str("status") != "pending") return
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Button(
                onClick = remember(runner, admin, userId, v) { { approveSelfie(runner, reload, admin, userId, v) } },
                enabled = !runner.busy,
            ) {
                Text(tr("Approuver", "Approve"))
            }
            OutlinedButton(
                onClick = remember { { markRejected(rejectSelfie) } },
                enabled = !runner.busy,
            ) {
                Text(tr("Refuser", "Reject"))
            }
        }
    }

    private companion object {
        // Approves the selfie on the server, then bumps the reload counter.
        fun approveSelfie(
            runner: AdminRunner,
            reload: MutableIntState,
            admin: ServerAdmin,
            userId: String,
            v: JSONObject,
        ) {
            // The first lambda increments reload, and the block sends the target user, the
            // media_id taken from v, and the approved status.
            runner.run({ bumpReload(reload) }) {
                admin.call(
                    "bf_admin_review_selfie",
                    JSONObject()
                        .put("p_target", userId)
                        .put("p_media", v.str("media_id"))
                        .put("p_status", "approved")
                        .put("p_reason", "")
                )
                Unit
            }
        }

        /**
         * Setting the flag is the whole reject action here, so collecting the reason and calling
         * the server must happen wherever rejectSelfie is observed.
         */
        fun markRejected(rejectSelfie: MutableState<Boolean>) {
            rejectSelfie.value = true
        }

        fun bumpReload(reload: MutableIntState) {
            // The counter's value has no meaning of its own; any change, such as 4 to 5, is the
            // signal that state readers react to.
            reload.intValue++
        }
    }
}

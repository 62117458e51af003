/*
 * Returns the body of one selfie review card, reading every field from the item's JSONObject
 * through str. The selfie image sits beside a column with the name, flag, status, gesture,
 * submission date and a link that hands user_id to onMember. Only pending items get actions.
 * Approve sends the review call through runner with a callback that increments reload. Reject only
 * stores the item in reject; rejectSelfie sends the same call with status "rejected" and a reason.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

// Card content for one entry of the selfie verification queue.
internal fun AdminSelfiesContent(
    admin: ServerAdmin,
    english: Boolean,
    onMember: (String) -> Unit,
    runner: AdminRunner,
    reload: MutableIntState,
    reject: MutableState<JSONObject?>
): @Composable ColumnScope.(JSONObject) -> Unit = { s ->
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The image is read from the selfie bucket at the item's path and drawn at a fixed 110 by
        // 140 dp.
        AdminImage(
            admin,
            bucket = "bf-verification-selfies",
            path = s.str("path"),
            modifier = Modifier.size(width = 110.dp, height = 140.dp)
        )
        // A weight of 1 with fill set to true lets the text column take all the width the image
        // leaves.
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The name goes through capitalizeName and is followed by the flag built from the
            // country code.
            Text(capitalizeName(name = s.str("name")) + " " + countryFlag(code = s.str("country")), fontWeight = FontWeight.Bold)
            StatusPill(status = s.str("status"))
            // The english flag is passed on so the gesture is labelled in the chosen language.
            Text(gestureLabel(gesture = s.str("gesture"), english), fontSize = 13.sp)
            Text(adminDate(iso = s.str("submitted_at")), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            // Zero content padding keeps the link in line with the text lines above it.
            TextButton(
                onClick = { onMember(s.str("user_id")) },
                contentPadding = PaddingValues(0.dp)
            ) { Text(text = tr("Membre", "Member")) }
        }
    }
    if (s.str("status") == "pending") {
        // Any status other than exactly "pending" leaves the card read-only.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Both buttons are disabled while runner.busy is true, so no second review starts
            // while one is running.
            Button(
                onClick = {
                    runner.run({ reload.intValue++ }) {
                        // user_id becomes p_target and media_id becomes p_media, the same keys
                        // rejectSelfie sends.
                        admin.call("bf_admin_review_selfie", JSONObject()
                            .put("p_target", s.str("user_id"))
                            .put("p_media", s.str("media_id"))
                            .put("p_status", "approved"))
                    }
                },
                enabled = !runner.busy
            ) { Text(text = tr("Approuver", "Approve")) }
            // Nothing is sent here; the item waits in reject for a reason.
            OutlinedButton(
                onClick = { reject.value = s },
                enabled = !runner.busy
            ) { Text(text = tr("Rejeter", "Reject")) }
        }
    }
}

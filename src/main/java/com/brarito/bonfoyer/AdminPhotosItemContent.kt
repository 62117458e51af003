/*
 * Renders one moderation card from a JSONObject row: a full-width image, a one-line caption that
 * opens the member on tap, and extras chosen by the shared status string. With status "removed" it
 * shows the stored reason. With "pending" it offers two buttons: Approve, which calls the server
 * through runner and then rewinds paging, and Remove, which only hands the row to the shared
 * remove state for a later step. Both buttons are disabled while runner.busy is true, so a second
 * action cannot start during a call.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.json.JSONObject

@Composable
internal fun AdminPhotosItemContent(
    admin: ServerAdmin,
    ph: JSONObject,
    onMember: (String) -> Unit,
    status: MutableState<String>,
    runner: AdminRunner,
    page: MutableIntState,
    reload: MutableIntState,
    remove: MutableState<JSONObject?>,
) {
    Column {
        // The image has a 0.8 width-to-height ratio, so it is taller than it is wide. Only its top
        // corners are rounded, matching the 16dp corner radius used for the card surface.
        AdminImage(
            admin, "bf-profile-photos", str(ph, "path"),
            Modifier.fillMaxWidth().aspectRatio(0.8f), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        )
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Blank parts are dropped before joining, so a missing name or age leaves no stray
            // comma; for example, a blank name with age "27" yields "27 " followed by the flag
            // text. The space and flag are appended unconditionally.
            val caption = listOf(
                capitalizeName(str(ph, "name")),
                ageFrom(str(ph, "birth_date")),
            ).filter { it.isNotBlank() }.joinToString(", ") +
                    " " + countryFlag(str(ph, "country"))
            Text(
                caption,
                modifier = Modifier.clickable { onMember(str(ph, "user_id")) },
                fontSize = 13.5.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            if (status.value == "removed") {
                Text(
                    str(ph, "reason"),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    maxLines = 2,
                )
            }
            if (status.value == "pending") {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    Button(
                        onClick = {
                            // On success, go back to the first page and trigger a reload
                            runner.run({
                                // Bumping reload gives that state a new value even when page was
                                // already 0, so assigning page alone would not always change
                                // anything.
                                page.intValue = 0
                                reload.intValue++
                            }) {
                                admin.call(
                                    "bf_admin_review_photo",
                                    JSONObject()
                                        .put("p_media", str(ph, "media_id"))
                                        .put("p_action", "approve"),
                                )
                            }
                        },
                        modifier = Modifier.weight(1f),
                        enabled = !runner.busy,
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 2.dp),
                    ) {
                        Text("Approve")
                    }
                    // Remove makes no server call here and only stores this row in remove, unlike
                    // Approve, because the removal request in removePhoto also needs a reason.
                    OutlinedButton(
                        onClick = { remove.value = ph },
                        modifier = Modifier.weight(1f),
                        enabled = !runner.busy,
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 2.dp),
                    ) {
                        Text("Remove")
                    }
                }
            }
        }
    }
}

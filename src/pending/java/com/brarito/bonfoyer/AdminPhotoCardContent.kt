/*
 * Draws one photo card for the admin review list: the image, a caption that opens the member when
 * tapped, and, depending on the shared status filter, either the removal reason or approve and
 * remove buttons. The card owns none of its state. The status, page, reload and remove holders and
 * the runner all come from the caller, so every card reads and writes the same values. Approving
 * hands AdminApprovePhotoAction to the runner together with a lambda that resets paging. Removing
 * makes no call here: it only stores the photo in remove for whatever observes that state.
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

internal class AdminPhotoCardContent(
    private val admin: ServerAdmin,
    private val ph: org.json.JSONObject,
    private val onMember: (String) -> Unit,
    private val status: MutableState<String>,
    private val runner: AdminRunner,
    private val page: MutableIntState,
    private val reload: MutableIntState,
    private val remove: MutableState<org.json.JSONObject?>,
) {
    /**
     * Static helpers so the button lambdas in invoke stay one call each; all of them act only on
     * the holders passed in.
     */
    companion object {
        @JvmStatic
        fun reviewPhoto(
            runner: AdminRunner,
            page: MutableIntState,
            reload: MutableIntState,
            admin: ServerAdmin,
            ph: org.json.JSONObject,
        ) {
            // The reset lambda goes to the runner alongside the action, so the runner decides when
            // paging is reset relative to the call.
            runner.run(
                { resetPageAndReload(page, reload) },
                AdminApprovePhotoAction(admin, ph)
            )
        }

        @JvmStatic
        fun selectPhoto(
            ph: org.json.JSONObject,
            remove: MutableState<org.json.JSONObject?>,
        ) {
            remove.value = ph
        }

        @JvmStatic
        fun onMemberClick(
            onMember: (String) -> Unit,
            ph: org.json.JSONObject,
        ) {
            onMember(str(ph, "user_id"))
        }

        /**
         * Example: page 3 and reload 7 become page 0 and reload 8. Incrementing gives reload a new
         * value even when page was already 0, so anything keyed on it still sees a change.
         */
        @JvmStatic
        fun resetPageAndReload(page: MutableIntState, reload: MutableIntState) {
            page.intValue = 0; reload.intValue += 1
        }
    }

    @Composable
    operator fun invoke() {
        Column {
            // The 16dp top corners match the 16dp Surface that AdminPhotoItem wraps around this
            // card, so the image does not stick out past its corners.
            AdminImage(admin, "bf-profile-photos", str(ph, "path"), Modifier.fillMaxWidth().aspectRatio(0.8f), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            // The caption joins the name and age, drops blank parts and adds a space and the flag.
            // With an empty name and age "30" it reads "30 " plus the flag.
            Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // onMember callback used only here (ph.user_id)
                Text(listOf(capitalizeName(str(ph, "name")), ageFrom(str(ph, "birth_date"))).filter { it.isNotBlank() }.joinToString(", ") + " " + countryFlag(str(ph, "country")), modifier = Modifier.clickable(onClick = { onMemberClick(onMember, ph) }), fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                // status is one shared filter value, not a per-photo field, so every card shows
                // the same variant.
                if (status.value == "removed") Text(str(ph, "reason"), fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2)
                // Both buttons are disabled while runner.busy, so no second approve or remove can
                // start on any card while a call is running.
                if (status.value == "pending") Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // approve → reviewPhoto path
                    Button({ reviewPhoto(runner, page, reload, admin, ph) }, enabled = !runner.busy, modifier = Modifier.weight(1f), contentPadding = PaddingValues(horizontal = 4.dp, vertical = 2.dp)) { Text("Approve") }
                    // remove-photo → selectPhoto path
                    OutlinedButton({ selectPhoto(ph, remove) }, enabled = !runner.busy, modifier = Modifier.weight(1f), colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error), contentPadding = PaddingValues(horizontal = 4.dp, vertical = 2.dp)) { Text("Remove") }
                }
            }
        }
    }
}

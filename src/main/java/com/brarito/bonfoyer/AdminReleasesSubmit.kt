/*
 * Confirms a minimum-release change. A tap hides the prompt, works out an optional deadline from
 * the mandatory flag and day count, and hands setMinimumRelease to the shared AdminRunner with
 * resetFields as its follow-up. resetFields bumps reload and clears both the checked release and
 * the message.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import java.time.OffsetDateTime
import org.json.JSONObject

/** Confirm button: closes the prompt and sets the minimum release, with a deadline in [days]
 * days when the update is mandatory. */
internal class AdminReleasesSubmit(
    private val mandatory: MutableState<Boolean>,
    private val days: MutableIntState,
    private val runner: AdminRunner,
    private val message: MutableState<String>,
    private val admin: ServerAdmin,
    private val json: org.json.JSONObject,
    private val context: Context,
    private val confirm: MutableState<Boolean>,
    private val reload: MutableIntState,
    private val checked: MutableState<JSONObject?>,
) {
  companion object {
    /** Runs once the submit is done: reloads the list and clears the checked release and the
     * message. */
    private fun resetFields(
        reload: MutableIntState,
        checked: MutableState<JSONObject?>,
        message: MutableState<String>,
    ) {
      // Incrementing, rather than assigning a fixed value, makes reload differ on every submit, so
      // anything reading it always sees a new number.
      reload.intValue = reload.intValue + 1
      checked.value = null
      message.value = ""
    }
  }

  @Composable
  operator fun invoke() {
    // The confirm flag is cleared first, then the deadline is built. With mandatory and days = 7,
    // minimum is an ISO-8601 offset timestamp seven days from now. Otherwise minimum is null.
    TextButton(
        onClick = {
          confirm.value = false
          val minimum = if (mandatory.value) OffsetDateTime.now().plusDays(days.value.toLong()).toString() else null
          runner.run({ resetFields(reload, checked, message) }) {
            admin.setMinimumRelease(context, json, minimum, mandatory.value, message.value)
          }
        },
    ) { Text(stringResource(R.string.admin_minimum_rpc_confirm), maxLines = 2) }
  }
}

/*
 * Renders the control that confirms publishing a release. Its action first sets confirm to false,
 * then works out an optional deadline from mandatory and days. It then gives runner two lambdas:
 * one that increments reload and resets checked and message, and one that calls
 * admin.submitRelease.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import org.json.JSONObject
import java.time.OffsetDateTime

internal class AdminReleasePublishConfirm(
    private val mandatory: MutableState<Boolean>,
    private val days: MutableIntState,
    private val runner: AdminRunner,
    private val message: MutableState<String?>,
    private val admin: ServerAdmin,
    private val obj: JSONObject,
    private val context: Context,
    private val confirm: MutableState<Boolean>,
    private val reload: MutableIntState,
    private val checked: MutableState<Boolean?>,
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = {
            confirm.value = false
            // When mandatory is set, with days = 7, until is the current time plus seven days as
            // an ISO-8601 offset string. Otherwise null is sent as the deadline.
            val until = if (mandatory.value) {
                OffsetDateTime.now().plusDays(days.intValue.toLong()).toString()
            } else null
            runner.run({
                reload.intValue++
                checked.value = null
                message.value = ""
            }) {
                admin.submitRelease(obj, until, context, message, mandatory)
            }
        }) {
            Text(tr("Confirmer", "Confirm"))
        }
    }
}

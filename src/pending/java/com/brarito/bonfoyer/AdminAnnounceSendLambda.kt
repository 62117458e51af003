/*
 * Composable content for the announcement confirm action: clicking closes the confirmation, trims
 * title and body, and hands an AnnounceSendBlock to the runner together with a callback that
 * updates local state.
 */
package com.brarito.bonfoyer

import M.e2_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class AdminAnnounceSendLambda(private val title: MutableState<String>, private val body: MutableState<String>, private val runner: AdminRunner, private val admin: ServerAdmin, private val country: MutableState<String>, private val confirm: MutableState<Boolean>, private val reload: MutableIntState) : (Composer, Int) -> Unit {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    e2_2.k(onClick = {
      confirm.value = false
      val tt = title.value.trim()
      val bb = body.value.trim()
      runner.run({
        // This first lambda given to runner.run clears only the body and keeps the title.
        body.value = ""
        // It also bumps reload by one, e.g. 3 to 4, so anything reading it sees a change.
        reload.intValue = reload.intValue + 1
      }, AnnounceSendBlock(admin = admin, tt = tt, bb = bb, country = country))
    }) {
      Text(text = strAnnounceSend())
    }
  }
}

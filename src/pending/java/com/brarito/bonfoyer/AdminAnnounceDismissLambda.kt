/*
 * Content for the announcement cancel action: its onClick only sets confirm to false, closing the
 * confirmation without sending or clearing anything.
 */
package com.brarito.bonfoyer

import M.e2_2
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class AdminAnnounceDismissLambda(private val confirm: MutableState<Boolean>) : (Composer, Int) -> Unit {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    e2_2.k(onClick = { confirm.value = false }) {
      Text(text = strAnnounceCancel())
    }
  }
}

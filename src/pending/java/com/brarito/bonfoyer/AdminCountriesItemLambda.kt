/*
 * Lazy-list item that shows two equal-width actions side by side, each choosing a bulk apply to
 * all countries. Both actions write the shared confirmAll state: the apply-all action sets true
 * and the apply-all-free action sets false. Because confirmAll is nullable, null stays available
 * as a third state that neither action writes.
 */
package com.brarito.bonfoyer

import M.C_2
import M.e2_2
import M.k0_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c0.b_2

internal class AdminCountriesItemLambda(private val runner: AdminRunner, private val rows: MutableState<List<String>?>, private val confirmAll: MutableState<Boolean?>) : (LazyItemScope, Composer, Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = b_2.n) {
      // Enabled only while the runner is not busy and rows is non-null, so no choice can be made
      // during a request or before the list has loaded.
      e2_2.b(modifier = Modifier.weight(1f, fill = true).heightIn(min = 46.dp), onClick = { confirmAll.value = true }, enabled = runner.busy.not() && rows.value != null) {
        Text(text = strCountryApplyAll())
      }
      // Same weight and minimum height as its sibling, so the two share the row evenly; its
      // content colour is taken from k0_2.a.current.w.
      e2_2.i(modifier = Modifier.weight(1f, fill = true).heightIn(min = 46.dp), onClick = { confirmAll.value = false }, enabled = runner.busy.not() && rows.value != null, colors = C_2.f(contentColor = k0_2.a.current.w)) {
        Text(text = strCountryApplyAllFree())
      }
    }
  }
}

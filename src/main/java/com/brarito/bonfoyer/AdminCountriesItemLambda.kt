/*
 * Lazy-list item that shows two equal-width actions side by side, each choosing a bulk apply to
 * all countries. Both actions write the shared confirmAll state: the apply-all action sets true
 * and the apply-all-free action sets false. Because confirmAll is nullable, null stays available
 * as a third state that neither action writes.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AdminCountriesItemLambda(private val runner: AdminRunner, private val rows: Any?, private val confirmAll: MutableState<Boolean?>) {
  @Composable
  operator fun invoke(scope: LazyItemScope) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
      // Enabled only while the runner is not busy and rows is non-null, so no choice can be made
      // during a request or before the list has loaded.
      Button(modifier = Modifier.weight(1f, fill = true).heightIn(min = 46.dp), onClick = { confirmAll.value = true }, enabled = runner.busy.not() && rows != null) {
        Text(text = tr("Tout ouvrir", "Open all"))
      }
      // Same weight and minimum height as its sibling, so the two share the row evenly; its
      // content colour is the theme's error colour.
      OutlinedButton(modifier = Modifier.weight(1f, fill = true).heightIn(min = 46.dp), onClick = { confirmAll.value = false }, enabled = runner.busy.not() && rows != null, colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error)) {
        Text(text = tr("Tout fermer", "Close all"))
      }
    }
  }
}

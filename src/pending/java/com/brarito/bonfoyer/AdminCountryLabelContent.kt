/*
 * Single-line country label with 12-size text, fixed padding and a colour chosen by the
 * three-state good flag.
 */
package com.brarito.bonfoyer

import E2.N4
import M.k0_2
import P0.z_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AdminCountryLabelContent(private val good: Boolean?, private val label: String) : (Composer, Int) -> Unit {
  @Composable
  override fun invoke(composer: Composer, changed: Int) {
    // good picks one of three colours from k0_2.a.current: true uses d, false uses s, and null
    // uses z. The when covers all three values, so every label gets a colour.
    Text(text = label, fontSize = N4.b(12), color = when (good) {
      true -> k0_2.a.current.d
      false -> k0_2.a.current.s
      null -> k0_2.a.current.z
    }, fontWeight = z_2.l, maxLines = 1, modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp))
  }
}

/*
 * Lazy-list item for a failed load: adminError turns the Throwable into text, which is drawn in
 * the colour from k0_2.a.current.w.
 */
package com.brarito.bonfoyer

import M.k0_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class AdminCountriesErrorItemLambda(private val e: Throwable) : (LazyItemScope, Composer, Int) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
    Text(text = adminError(e), color = k0_2.a.current.w)
  }
}

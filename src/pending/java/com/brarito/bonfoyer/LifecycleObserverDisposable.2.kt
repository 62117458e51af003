/*
 * Returned from a DisposableEffect so that an observer added to a lifecycle owner is paired with
 * its removal.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.s_2

// Detaches the observer from the owner's lifecycle when the effect leaves composition.
class LifecycleObserverDisposable(
  private val lifecycleOwner: LifecycleOwner,
  private val observer: s_2,
) : DisposableEffectResult {
  override fun dispose() {
    lifecycleOwner.lifecycle.removeObserver(observer)
  }
}

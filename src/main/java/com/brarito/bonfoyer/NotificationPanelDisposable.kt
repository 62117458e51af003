/*
 * Removes a lifecycle observer from its owner when the DisposableEffect that returns this object
 * is disposed, so events stop reaching the observer afterwards.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class NotificationPanelDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}

/*
 * When the owning effect is disposed, sets discoverPhotoFilter on discoverSocial back to null.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.DisposableEffectResult

internal class DiscoverPhotoFilterDisposable(private val discoverSocial: ServerSocial) : DisposableEffectResult {
    override fun dispose() {
        discoverSocial.discoverPhotoFilter = null
    }
}

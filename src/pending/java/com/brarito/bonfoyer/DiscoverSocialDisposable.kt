/*
 * Holds the ServerSocial given at construction and keeps no other state.
 */
package com.brarito.bonfoyer

// Clears the discover photo filter when the effect leaves the composition.
class DiscoverSocialDisposable(
    private val discoverSocial: ServerSocial
) : Q.G {
    override fun dispose() {
        discoverSocial.setDiscoverPhotoFilter(null)
    }
}

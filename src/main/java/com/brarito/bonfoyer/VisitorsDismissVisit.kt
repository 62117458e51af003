/*
 * Parameterless handler that dismisses a single visit in the store, identified by the bound
 * profile's id.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

internal class VisitorsDismissVisit(
    private val store: NativeStore,
    private val profile: Profile,
) : () -> Unit {
    override operator fun invoke() {
        store.dismissVisit(profile.id)
    }
}

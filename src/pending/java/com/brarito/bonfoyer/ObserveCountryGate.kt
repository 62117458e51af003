/*
 * Suspends until CountryGate refreshes using the given ServerAuth.
 */
package com.brarito.bonfoyer

private suspend fun observeCountryGate(auth: ServerAuth) {
    CountryGate.refresh(auth)
}

/*
 * Suspends while CountryGate refreshes using the given auth.
 */
package com.brarito.bonfoyer

private suspend fun refreshCountryGate(auth: ServerAuth) {
    CountryGate.refresh(auth)
}

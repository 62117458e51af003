/*
 * Removes the country's draft from the shared map; if there is no entry for code, nothing changes.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Drops the draft of a country. */
internal class AdminCountries2_1_4_1_1_3_2_2_1(
    private val drafts: SnapshotStateMap<String, CountryDraft>,
    private val code: String,
) : Function0<Unit> {
    override fun invoke() {
        drafts.remove(code)
    }
}

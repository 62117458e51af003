/*
 * Replaces the stored draft with a copy of the captured draft whose days is d. App and pay come
 * from that captured copy, not from the map's current entry.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Stores [d] as the day count of the draft. */
internal class AdminCountries2_1_4_1_1_3_1_1_1_1(
    private val drafts: SnapshotStateMap<String, CountryDraft>,
    private val code: String,
    private val draft: CountryDraft,
    private val d: Int,
) : Function0<Unit> {
    override fun invoke() {
        drafts.put(code, draft.copy(days = d))
    }
}

/*
 * Sends a country's draft exactly as captured, field for field: a draft with app true, pay false
 * and days 7 becomes a send with true, false and 7. The drafts map is passed along to the send
 * helper as well.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Sends the draft of a country. */
internal class AdminCountries2_1_4_1_1_3_2_1_1(
    private val code: String,
    private val draft: CountryDraft,
    private val runner: AdminRunner,
    private val drafts: SnapshotStateMap<String, CountryDraft>,
    private val reloadState: MutableIntState,
    private val admin: ServerAdmin,
) : Function0<Unit> {
    override fun invoke() {
        AdminScreensKt.`AdminCountries$send`(runner, drafts, reloadState, admin, code, draft.app, draft.pay, draft.days)
    }
}

/*
 * Handles the pay switch of a country row, editing a draft in preference to sending. Turning pay
 * off edits an existing draft; failing that, it creates a draft from appOpen when opensAt is set.
 * Only when neither applies does it send at once, with nowApp, pay off and 0 days.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** Pay switch of a country row. */
internal class AdminCountries2_1_4_1_1_2_2_1_1(
    private val draft: CountryDraft?,
    private val drafts: SnapshotStateMap<String, CountryDraft>,
    private val code: String,
    private val opensAt: Long?,
    private val appOpen: Boolean,
    private val nowApp: Boolean,
    private val runner: AdminRunner,
    private val reloadState: MutableIntState,
    private val admin: ServerAdmin,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        if (!checked) {
            if (draft != null) drafts.put(code, draft.copy(pay = false)) else if (opensAt != null) drafts.put(code, CountryDraft(appOpen, false)) else AdminScreensKt.`AdminCountries$send`(runner, drafts, reloadState, admin, code, nowApp, false, 0)
        } else {
            // Turning pay on also forces app on: a draft (false, false, 5) becomes (true, true,
            // 5).
            drafts.put(code, CountryDraft(true, true, draft?.days ?: 0))
        }
    }
}

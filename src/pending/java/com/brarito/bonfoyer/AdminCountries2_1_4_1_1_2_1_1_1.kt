/*
 * Handles the app switch of a country row. Turning it off, when a draft exists and the app is not
 * open, just drops the draft and sends nothing; otherwise it sends app off, pay off and 0 days at
 * once. Turning it on never sends: it only stores a draft with app on, pay as shown, and the old
 * days or 0.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap

/** App switch of a country row: switching off drops a pending draft or sends the closed state. */
internal class AdminCountries2_1_4_1_1_2_1_1_1(
    private val draft: CountryDraft?,
    private val appOpen: Boolean,
    private val drafts: SnapshotStateMap<String, CountryDraft>,
    private val code: String,
    private val shownPay: Boolean,
    private val runner: AdminRunner,
    private val reloadState: MutableIntState,
    private val admin: ServerAdmin,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        if (!checked) {
            if (draft != null && !appOpen) drafts.remove(code) else AdminScreensKt.`AdminCountries$send`(runner, drafts, reloadState, admin, code, false, false, 0)
        } else {
            drafts.put(code, CountryDraft(true, shownPay, draft?.days ?: 0))
        }
    }
}

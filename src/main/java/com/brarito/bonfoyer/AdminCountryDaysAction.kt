/*
 * Action that stores a copy of the given draft with its days replaced, keyed by country code,
 * overwriting any earlier draft for that code.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class AdminCountryDaysAction(private val drafts: SnapshotStateMap<String, CountryDraft>, private val code: String, private val draft: CountryDraft, private val days: Int) : () -> Unit {
  override fun invoke() {
    drafts.put(code, draft.copy(days = days))
  }
}

/*
 * Action that discards the pending draft for one country code; removing a code that is absent
 * changes nothing.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class AdminCountryRemoveAction(private val drafts: SnapshotStateMap<String, CountryDraft>, private val code: String) : () -> Unit {
  override fun invoke() {
    drafts.remove(code)
  }
}

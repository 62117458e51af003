/*
 * Handler for a country's pay switch: turning it off edits or creates a draft when it can, and
 * sends the country directly only when neither case applies.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class AdminCountryPayToggle(private val draft: CountryDraft?, private val drafts: SnapshotStateMap<String, CountryDraft>, private val code: String, private val opensAt: Long?, private val appOpen: Boolean, private val nowApp: Boolean, private val runner: AdminRunner, private val reload: MutableIntState, private val admin: ServerAdmin) : (Boolean) -> Unit {
  override fun invoke(on: Boolean) {
    if (on.not()) {
      // The order of these checks matters. An existing draft only drops pay. With no draft but a
      // non-null opensAt, a new draft keeps appOpen. Only otherwise is the country sent, with app
      // as nowApp, pay false and 0 days.
      when {
        draft != null -> drafts.put(code, draft.copy(pay = false))
        opensAt != null -> drafts.put(code, CountryDraft(app = appOpen, pay = false))
        else -> sendCountry(runner, drafts, reload, admin, code, nowApp, false, 0)
      }
    } else {
      // Turning pay on also forces app on, because the new draft sets both to true.
      drafts.put(code, CountryDraft(app = true, pay = true, days = draft?.days ?: 0))
    }
  }
}

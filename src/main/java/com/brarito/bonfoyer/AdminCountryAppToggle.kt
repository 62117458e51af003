/*
 * Handler for a country's app switch that either edits the local drafts map or sends the country
 * at once through sendCountry.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class AdminCountryAppToggle(private val draft: CountryDraft?, private val appOpen: Boolean, private val drafts: SnapshotStateMap<String, CountryDraft>, private val code: String, private val shownPay: Boolean, private val runner: AdminRunner, private val reload: MutableIntState, private val admin: ServerAdmin) : (Boolean) -> Unit {
  override fun invoke(on: Boolean) {
    if (on.not()) {
      // When the switch is turned off with a draft present and the app not open, the draft is
      // simply discarded. In every other case, e.g. when the app is open, the country is sent at
      // once with app and pay off and 0 days.
      if (draft != null && appOpen.not()) {
        drafts.remove(code)
      } else {
        sendCountry(runner = runner, drafts = drafts, reload = reload, admin = admin, code = code, app = false, pay = false, days = 0)
      }
    } else {
      // Turning the switch on starts a draft with app true and pay as currently shown. It keeps
      // the earlier draft's days, or 0 if there was none.
      drafts.put(code, CountryDraft(app = true, pay = shownPay, days = draft?.days ?: 0))
    }
  }
}

/*
 * Action that sends one country's draft as it was captured when this action was built, passing its
 * app, pay and days values on to sendCountry.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class AdminCountrySendAction(private val code: String, private val draft: CountryDraft, private val runner: AdminRunner, private val drafts: SnapshotStateMap<String, CountryDraft>, private val reload: MutableIntState, private val admin: ServerAdmin) : () -> Unit {
  override fun invoke() {
    sendCountry(runner, drafts, reload, admin, code, draft.app, draft.pay, draft.days)
  }
}

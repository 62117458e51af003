/*
 * Suspending wrapper that passes its context, server auth, both messages, the preference store and
 * every state holder unchanged and in the same order to openOrFinish.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONObject

private suspend fun openAccountFlow(
    context: Context,
    auth: ServerAuth,
    msgOpening: String,
    msgCreating: String,
    status: MutableState<String>,
    preferences: NativeStore,
    accountStore: MutableState<JSONObject?>,
    offlineBlocked: MutableState<List<JSONObject>>,
    draft: MutableState<JSONObject?>,
    error: MutableState<String>,
    page: MutableState<String>,
    pendingCreate: MutableState<JSONObject?>,
    existingAccount: MutableState<JSONObject?>
) {
    // Nothing here catches exceptions, so any failure or cancellation from openOrFinish reaches
    // the caller as is.
    openOrFinish(context, auth, msgOpening, msgCreating, status, preferences, accountStore, offlineBlocked, draft, error, page, pendingCreate, existingAccount)
}

/*
 * Runs the same openOrFinish call with all its arguments passed through, then always clears the
 * opening flag once that call ends.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONObject

private suspend fun openAccountFlowWithOpening(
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
    existingAccount: MutableState<JSONObject?>,
    opening: MutableState<Boolean>
) {
    try {
        openOrFinish(context, auth, msgOpening, msgCreating, status, preferences, accountStore, offlineBlocked, draft, error, page, pendingCreate, existingAccount)
    } finally {
        // Being in finally, this runs whether openOrFinish returns, throws or is cancelled, so
        // opening cannot stay true; any exception still propagates afterwards.
        setOpening(opening, false)
    }
}

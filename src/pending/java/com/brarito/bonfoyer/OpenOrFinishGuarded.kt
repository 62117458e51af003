/*
 * Runs registerOpenOrFinish and afterwards resets the caller's opening flag, so a flag set before
 * launching drops after success, failure or cancellation alike.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONObject

suspend fun openOrFinishGuarded(context:Context,auth:ServerAuth,msgOpening:String,msgCreating:String,status:MutableState<String>,preferences:NativeStore,accountStore:MutableState<AccountData?>,offlineBlocked:MutableState<String>,draft:MutableState<JSONObject?>,error:MutableState<String>,page:MutableState<String>,pendingCreate:MutableState<JSONObject?>,existingAccount:MutableState<JSONObject?>,opening:MutableState<Boolean>) {
    // Exceptions are not caught here; they still propagate to the caller once the finally block
    // has cleared the flag.
    try {
        registerOpenOrFinish(context,auth,msgOpening,msgCreating,status,preferences,accountStore,offlineBlocked,draft,error,page,pendingCreate,existingAccount)
    } finally {
        // The opening flag is cleared however the attempt ends
        opening.value = false
    }
}

/*
 * Forwards every argument, unchanged and in the same order, to openOrFinish, giving that step a
 * named entry point that openOrFinishGuarded calls.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/**
 * Adds no logic of its own, so whatever openOrFinish throws or returns reaches the caller as is.
 */
suspend fun registerOpenOrFinish(context:Context,auth:ServerAuth,msgOpening:String,msgCreating:String,status:MutableState<String>,preferences:NativeStore,accountStore:MutableState<AccountData?>,offlineBlocked:MutableState<String>,draft:MutableState<JSONObject?>,error:MutableState<String>,page:MutableState<String>,pendingCreate:MutableState<JSONObject?>,existingAccount:MutableState<JSONObject?>) {
    openOrFinish(context,auth,msgOpening,msgCreating,status,preferences,accountStore,offlineBlocked,draft,error,page,pendingCreate,existingAccount)
}

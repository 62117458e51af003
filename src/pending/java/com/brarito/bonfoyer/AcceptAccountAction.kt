/*
 * Passes a chosen account to accept together with the shared app state, fixing its final argument
 * to true so callers such as AccountButton need not supply it.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONObject

suspend fun acceptAccountAction(context:Context,auth:ServerAuth,preferences:NativeStore,accountStore:MutableState<AccountData?>,offlineBlocked:MutableState<String>,draft:MutableState<JSONObject?>,error:MutableState<String?>,status:MutableState<String?>,page:MutableState<String>,account:JSONObject) {
    accept(context,auth,preferences,accountStore,offlineBlocked,draft,error,status,page,account,true)
}

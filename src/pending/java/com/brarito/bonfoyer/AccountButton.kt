/*
 * Shows a Continue control for one account; a click clears existingAccount and hands accepting
 * that account to runAction along with the shared busy, error and status states.
 */
package com.brarito.bonfoyer

import M.e2_2
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

@Composable
fun AccountButton(scope:CoroutineScope,auth:ServerAuth,existingAccount:MutableState<JSONObject?>,context:Context,msgOpening:String,preferences:NativeStore,accountStore:MutableState<AccountData?>,account:JSONObject,busy:MutableState<Boolean>,offlineBlocked:MutableState<String>,draft:MutableState<JSONObject?>,error:MutableState<String?>,status:MutableState<String?>,page:MutableState<String>) {
    // The control is enabled only while busy is false, and its label gives tr French, English and
    // Arabic text.
    e2_2.k(onClick={
        existingAccount.value = null
        runAction(scope,busy,error,status,auth,page,context,msgOpening){ acceptAccountAction(context,auth,preferences,accountStore,offlineBlocked,draft,error,status,page,account) }
    },enabled=!busy.value){ Text(tr("Continuer","Continue","متابعة")) }
}

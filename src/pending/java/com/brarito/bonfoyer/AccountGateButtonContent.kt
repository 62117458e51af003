package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

@Composable
private fun AccountGateButtonContent(
    scope: CoroutineScope,
    auth: ServerAuth,
    page: MutableState<String>,
    context: Context,
    msgOpening: String,
    preferences: NativeStore,
    accountStore: MutableState<JSONObject?>,
    account: JSONObject,
    busy: MutableState<Boolean>,
    existingAccount: MutableState<JSONObject?>,
    offlineBlocked: MutableState<List<JSONObject>>,
    draft: MutableState<JSONObject?>,
    error: MutableState<String>,
    status: MutableState<String>
) {
    // The lambda is rebuilt only when one of the listed keys changes; the other arguments,
    // including busy and the state holders, are captured from the composition that first built it.
    val action = remember(scope, auth, page, context, msgOpening, preferences, accountStore, account) {
        acceptOnClickAction(msgOpening, existingAccount, account, context, auth, preferences, accountStore, offlineBlocked, draft, error, status, page, scope, busy)
    }
    Button(enabled = !isBusy(busy), onClick = action) {
        Text(tr("J'accepte", "I accept", "أقبل"))
    }
}

private fun acceptOnClickAction(msgOpening: String, existingAccount: MutableState<JSONObject?>, account: JSONObject, context: Context, auth: ServerAuth, preferences: NativeStore, accountStore: MutableState<JSONObject?>, offlineBlocked: MutableState<List<JSONObject>>, draft: MutableState<JSONObject?>, error: MutableState<String>, status: MutableState<String>, page: MutableState<String>, scope: CoroutineScope, busy: MutableState<Boolean>): () -> Unit {
    return {
        // This is cleared before runAction starts, so the old existing account is gone even if the
        // accept work later fails.
        setExistingAccount(existingAccount, null)
        runAction(scope, busy, error, status, auth, page, context, msgOpening) {
            accept(context, auth, preferences, accountStore, offlineBlocked, draft, error, status, page, account, true)
        }
    }
}

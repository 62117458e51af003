/*
 * Runs the side effects behind the account gate screen: lifecycle reactions, network change
 * tracking, and the continue and retry actions that open an account. On resume it refreshes the
 * account, profile and social state and tidies push notifications. On pause it stops the heartbeat
 * and clears the foreground flags. Network callbacks bump an integer epoch on the main thread so
 * observers can react. Continue goes through runAction into openOrFinish, which settles the app
 * lock, fetches the account and then stages it for confirmation, accepts it, completes a pending
 * registration draft, or moves the step to "complete".
 */
package com.brarito.bonfoyer

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

// Retry click: runs the given action through the shared action runner.
private fun onRetryClick(
    statusMessage: String,
    auth: ServerAuth,
    context: Context,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    errorText: MutableState<String?>,
    status: MutableState<String>,
    step: MutableState<String>,
    action: suspend () -> Unit,
) {
    runAction(scope, busy, errorText, status, auth, step, context, statusMessage, action)
}

// Bumps the network epoch whenever the default network changes, on the main thread.
private fun DisposableEffectScope.watchDefaultNetwork(
    context: Context,
    networkEpoch: MutableIntState,
): DisposableEffectResult {
    val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val handler = Handler(Looper.getMainLooper())
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Network callbacks do not arrive on the main thread, so the increments are posted to
            // the main looper to keep state writes there.
            handler.post { networkEpoch.intValue += 1 }
        }

        override fun onLost(network: Network) {
            handler.post { networkEpoch.intValue += 1 }
        }
    }
    val registered = if (manager != null) {
        // Any exception during registration leaves registered false, so dispose will not try to
        // unregister a callback that was never added.
        runCatching { manager.registerDefaultNetworkCallback(callback) }.isSuccess
    } else {
        false
    }
    return onDispose {
        // This drops epoch increments still queued after disposal.
        handler.removeCallbacksAndMessages(null)
        if (registered) {
            runCatching { manager?.unregisterNetworkCallback(callback) }
        }
    }
}

// Continue click: opens the account or finishes a pending registration.
private fun onContinueClick(
    statusMessage: String,
    context: Context,
    auth: ServerAuth,
    completeMessage: String,
    status: MutableState<String>,
    store: NativeStore,
    accountInfo: MutableState<JSONObject?>,
    unreachable: MutableState<Boolean>,
    draft: MutableState<RegistrationDraft?>,
    errorText: MutableState<String?>,
    step: MutableState<String>,
    confirmFirst: MutableState<Boolean>,
    pendingAccount: MutableState<JSONObject?>,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
) {
    runAction(scope, busy, errorText, status, auth, step, context, statusMessage) {
        openOrFinish(
            context, auth, statusMessage, completeMessage, status, store, accountInfo, unreachable,
            draft, errorText, step, confirmFirst, pendingAccount, false,
        )
    }
}

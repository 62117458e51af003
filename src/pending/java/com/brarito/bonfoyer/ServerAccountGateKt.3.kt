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

// Lifecycle observer: refreshes server state on resume, pauses the heartbeat and drops foreground on pause.
private fun onGateLifecycleEvent(
    store: NativeStore,
    scope: CoroutineScope,
    context: Context,
    auth: ServerAuth,
    event: Lifecycle.Event,
) {
    if (event == Lifecycle.Event.ON_RESUME && store.loggedIn) {
        // The account fetch is launched and not awaited, so the refreshes below start before it
        // finishes, and any failure is swallowed by runCatching.
        scope.launch { runCatching { auth.account() } }
        store.serverProfile?.refreshWhenIdle()
        store.serverSocial?.setForeground(true)
        store.serverSocial?.chat?.setForeground(true)
        val dataDirty = Push.dataDirty
        // Reading and then clearing the flag consumes it once, so a later resume with no new push
        // refreshes without the dirty flag.
        Push.dataDirty = false
        store.serverSocial?.refresh(dataDirty)
        val chat = store.serverSocial?.chat
        // Tidying waits until the chat has finished its first load, so the unread set comes from
        // loaded conversations.
        if (chat != null && chat.firstLoadDone) {
            // Clear notifications of conversations that are no longer unread.
            val unreadIds = ChatDirectory.conversations.filter { it.unread > 0 }.map { it.id }
            Push.tidy(context.applicationContext, unreadIds.toSet())
        }
    }
    // Foreground flags are cleared on every pause, while the heartbeat is paused only when logged
    // in.
    if (event == Lifecycle.Event.ON_PAUSE) {
        if (store.loggedIn) {
            store.serverSocial?.pauseHeartbeat()
        }
        store.serverSocial?.setForeground(false)
        store.serverSocial?.chat?.setForeground(false)
    }
}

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

private suspend fun openOrFinish(
    context: Context,
    auth: ServerAuth,
    statusMessage: String,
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
    forceUnlock: Boolean,
) {
    AppLock.load(context)
    AppLock.lockNowIfPending(context)
    // Verification counts as recent for two minutes.
    val recentlyVerified = auth.verifiedAt > 0L && System.currentTimeMillis() - auth.verifiedAt < 120000L
    if (forceUnlock) {
        AppLock.unlocked()
    } else if (recentlyVerified) {
        AppLock.unlockIfNotLeftSince(auth.verifiedAt)
    }
    // Unless unlocking is forced, verification also needs a non-blank pendingIdentifier.
    val verified = forceUnlock || (recentlyVerified && !auth.pendingIdentifier.isBlank())
    status.value = statusMessage
    val account: JSONObject? = try {
        auth.account()
    } catch (e: Exception) {
        // Cancellation is rethrown so that a cancelled coroutine is not handled as a server
        // failure.
        if (e is CancellationException) {
            throw e
        }
        // Forced unlocks and errors that are not AuthFailure propagate to the caller with the
        // unreachable flag cleared.
        if (forceUnlock || e !is AuthFailure) {
            unreachable.value = false
            throw e
        }
        // Only the "network" and "service" reasons lead to the offline fallback.
        if (e.reason != "network" && e.reason != "service") {
            unreachable.value = false
            throw e
        }
        // Server unreachable: fall back to the cached account if there is one.
        val cached = auth.cachedAccount()
        // opened stays false when there is no cached account or accept throws, and then the
        // unreachable state is shown.
        var opened = false
        if (cached != null) {
            try {
                accept(
                    context, auth, store, accountInfo, unreachable, draft, errorText, status, step,
                    cached, offline = true,
                )
                opened = true
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (_: Exception) {
            }
        }
        if (!opened) {
            unreachable.value = true
        }
        // Returning here skips the online flow below whether or not the cached account opened.
        return
    }
    unreachable.value = false
    val pendingDraft = draft.value
    // A verified account with confirmFirst set is held in pendingAccount instead of being
    // accepted.
    if (account != null && verified && confirmFirst.value) {
        pendingAccount.value = account
    } else if (account != null) {
        accept(context, auth, store, accountInfo, unreachable, draft, errorText, status, step, account, verified)
    } else if (pendingDraft != null) {
        status.value = completeMessage
        // With no account but a draft, the registration is completed and its result is accepted
        // without the verified flag.
        val completed = auth.complete(pendingDraft)
        accept(context, auth, store, accountInfo, unreachable, draft, errorText, status, step, completed)
    } else {
        // With no account and no draft, the screen moves to the registration step.
        step.value = "complete"
    }
}

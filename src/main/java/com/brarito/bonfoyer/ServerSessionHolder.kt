/*
 * Holds process-wide server session state: a lazily built auth service, a coroutine scope for
 * session work, and Compose state for the current account and the completion flag. syncWhenOnline
 * launches on that scope, so resetScope also cancels a retry loop that is still running.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ServerSessionHolder {
    // Process-wide auth service, created on first use by [auth].
    @Volatile
    private var auth: ServerAuth? = null
    // Scope for the signed-in session's background work; replaced by [resetScope].
    var scope = newScope()
        private set

    // The store the current session syncs for; cleared when the server has no account for it.
    val account: MutableState<NativeStore?> = mutableStateOf(null)

    // Set when the server reports that the signed-in user has no account yet.
    val needsCompletion: MutableState<Boolean> = mutableStateOf(false)

    // Session-lost count that callers have already handled.
    var handledSessionLost = 0

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and Main.immediate starts
     * launched work at once when already on the main thread.
     */
    private fun newScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Synchronized so that two first callers cannot build two ServerAuth instances and register
     * both through setPushLiveAuth.
     */
    @Synchronized
    fun auth(context: Context): ServerAuth =
        auth ?: ServerAuth(context.applicationContext).also {
            auth = it
            pushLiveAuth = it
        }

    /**
     * Cancelling first stops everything launched on the old scope, including the syncWhenOnline
     * coroutine that calls this itself.
     */
    fun resetScope() {
        scope.cancel()
        scope = newScope()
    }

    // Retries the account fetch with a doubling back-off while this store stays signed in; once the
    // server answers, applies the account and refreshes profile, social and admin data once.
    fun syncWhenOnline(auth: ServerAuth, store: NativeStore) {
        scope.launch {
            var wait = 4_000L // first retry after four seconds, then doubling up to a minute
            // Compares by identity, so the loop ends as soon as a different store becomes the
            // account or this one logs out.
            while (account.value === store && store.loggedIn) {
                delay(wait)
                try {
                    val body = auth.account()
                    // Checked again after the suspending call because the session may have changed
                    // while the call was waiting.
                    if (account.value !== store || !store.loggedIn) return@launch
                    if (body == null) {
                        // The server has no account for this session.
                        auth.clearAccountCache()
                        needsCompletion.value = true
                        account.value = null
                        resetScope()
                        return@launch
                    }
                    // A different user id means the stored session no longer matches.
                    if (body.optString("user_id") != store.serverUserId) {
                        store.logout(false)
                        return@launch
                    }
                    // A failure while applying the account is ignored, so the cache and refreshes
                    // still run.
                    runCatching { store.applyServerAccount(body) }
                    auth.cacheAccount(body)
                    try {
                        // If the direct refresh throws, it falls back to refreshWhenIdle, while
                        // cancellation is rethrown so it still stops the coroutine.
                        store.serverProfile?.refresh()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (_: Exception) {
                        store.serverProfile?.refreshWhenIdle()
                    }
                    store.serverSocial?.refresh(true)
                    store.serverAdmin?.checkAccess()
                    return@launch
                } catch (e: CancellationException) {
                    throw e
                } catch (e: AuthFailure) {
                    // Only network and service failures are retried.
                    if (e.reason != "network" && e.reason != "service") return@launch
                } catch (_: Exception) {
                    // Any other failure stops retrying without changing session state.
                    return@launch
                }
                // Waits run 4, 8, 16 and 32 seconds, then 60 seconds for every later try.
                wait = (wait * 2).coerceAtMost(60_000L)
            }
        }
    }
}

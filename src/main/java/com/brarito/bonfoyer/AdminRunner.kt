/*
 * Runs admin actions one at a time on the given scope and exposes busy and error as Compose state.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Small wrapper so each admin action runs in one place and shares busy/error state. */
internal class AdminRunner(val scope: CoroutineScope) {
    var busy by mutableStateOf(false)
    var error by mutableStateOf<Throwable?>(null)
    /** Actions ended so far: a list reloads on it, as busy may go and come back between two frames. */
    var ended by mutableIntStateOf(0)
    fun run(onDone: () -> Unit = {}, block: suspend () -> Unit) {
        // A call made while an action is running returns without launching anything.
        if (busy) return
        busy = true
        scope.launch {
            // onDone runs only if block finishes without throwing. The finally clause clears busy
            // on every exit path, including cancellation.
            try { block(); onDone() }
            catch (e: CancellationException) { throw e }
            // Failures are recorded in `error` instead of crashing; a stale
            // review still completes the action.
            catch (e: Exception) {
                error = e
                if ((e as? AdminFailure)?.code == "STALE_REVIEW") onDone()
            }
            finally { busy = false; ended++ }
        }
    }
}

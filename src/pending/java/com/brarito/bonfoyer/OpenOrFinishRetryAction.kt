/*
 * Holds the same thirteen inputs as OpenOrFinishAction and passes them unchanged to openOrFinish,
 * so a retry repeats the identical call. Unlike that private class, this one is internal and can
 * be built from anywhere in the module.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState

internal class OpenOrFinishRetryAction(
    private val context: Context,
    private val auth: ServerAuth,
    private val msgOpening: String,
    private val msgCreating: String,
    private val status: MutableState<Any?>,
    private val preferences: NativeStore,
    private val accountStore: MutableState<Any?>,
    private val offlineBlocked: MutableState<Any?>,
    private val draft: MutableState<Any?>,
    private val error: MutableState<Any?>,
    private val page: MutableState<Any?>,
    private val pendingCreate: MutableState<Any?>,
    private val existingAccount: MutableState<Any?>,
) {
    /**
     * Arguments are passed in the order of the constructor parameters.
     */
    suspend fun run() {
        openOrFinish(context, auth, msgOpening, msgCreating, status, preferences, accountStore, offlineBlocked, draft, error, page, pendingCreate, existingAccount)
    }
}

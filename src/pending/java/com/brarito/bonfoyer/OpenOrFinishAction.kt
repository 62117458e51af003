/*
 * Holds the thirteen inputs of openOrFinish, taken at construction, so that run can later be
 * called from a coroutine with no arguments. Because the class is private, only code in this file
 * can create it.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState

private class OpenOrFinishAction(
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
     * Every call passes the same state holder objects, so repeated runs share and update the same
     * state.
     */
    suspend fun run() {
        openOrFinish(context, auth, msgOpening, msgCreating, status, preferences, accountStore, offlineBlocked, draft, error, page, pendingCreate, existingAccount)
    }
}

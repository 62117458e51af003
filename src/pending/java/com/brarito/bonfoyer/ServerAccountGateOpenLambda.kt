/*
 * A suspend function object that passes its thirteen captured values, in a fixed order, to
 * openOrFinish each time it is invoked. It has no logic of its own, so opening, creating and the
 * use of msgOpening and msgCreating all depend on openOrFinish. Because invoke is suspend, it must
 * be called from a coroutine.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState

private class ServerAccountGateOpenLambda(
    private val context: Context,
    private val auth: ServerAuth,
    private val msgOpening: String,
    private val msgCreating: String,
    private val status: MutableState<String?>,
    private val preferences: NativeStore,
    private val accountStore: MutableState<ServerAuth.MobileAccount?>,
    private val offlineBlocked: MutableState<Boolean>,
    private val draft: MutableState<FoyerDraft?>,
    private val error: MutableState<String?>,
    private val page: MutableState<String?>,
    private val pendingCreate: MutableState<Boolean>,
    private val existingAccount: MutableState<String?>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        openOrFinish(context, auth, msgOpening, msgCreating, status, preferences, accountStore, offlineBlocked, draft, error, page, pendingCreate, existingAccount)
    }
}

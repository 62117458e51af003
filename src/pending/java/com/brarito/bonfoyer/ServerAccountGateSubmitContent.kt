/*
 * Renders a button whose click starts the account submit flow. invoke remembers a click lambda
 * that calls launchAction. launchAction wraps the shared states, store and auth in a new
 * ServerAccountSubmitAction and passes it to runAction, together with the scope and the busy,
 * error, status and page states. Every state is a MutableState held by reference, so writes
 * made during the action reach any other code that holds the same objects.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

private class ServerAccountGateSubmitContent(
    private val scope: CoroutineScope,
    private val auth: ServerAuth,
    private val page: MutableState<String>,
    private val context: Context,
    private val msgOpening: String,
    private val preferences: NativeStore,
    private val accountStore: MutableState<Any?>,
    private val pendingCreate: MutableState<Any?>,
    private val msgCreating: String,
    private val status: MutableState<String?>,
    private val offlineBlocked: MutableState<Any?>,
    private val draft: MutableState<Any?>,
    private val error: MutableState<String?>,
    private val existingAccount: MutableState<Any?>,
    private val busy: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The lambda is rebuilt only when one of these keys changes. Otherwise Button receives the
        // same onClick instance on every recomposition. The other states are still captured from
        // this instance's fields.
        val action = remember(
            scope,
            auth,
            page,
            context,
            msgOpening,
            preferences,
            accountStore,
            pendingCreate,
            msgCreating,
        ) {
            {
                // Arguments are positional and many share the type MutableState<Any?>. Swapping
                // two of them here or below still compiles but wires the wrong state, so keep the
                // order matched to launchAction's parameters.
                launchAction(
                    msgOpening,
                    context,
                    auth,
                    msgCreating,
                    status,
                    preferences,
                    accountStore,
                    offlineBlocked,
                    draft,
                    error,
                    page,
                    pendingCreate,
                    existingAccount,
                    scope,
                    busy,
                )
            }
        }
        // The content lambda is empty, so the button shows no label.
        Button(onClick = action) { }
    }
}

/**
 * Each click builds a fresh ServerAccountSubmitAction, so no action object is reused between
 * clicks.
 */
private fun launchAction(
    msgOpening: String,
    context: Context,
    auth: ServerAuth,
    msgCreating: String,
    status: MutableState<String?>,
    preferences: NativeStore,
    accountStore: MutableState<Any?>,
    offlineBlocked: MutableState<Any?>,
    draft: MutableState<Any?>,
    error: MutableState<String?>,
    page: MutableState<String>,
    pendingCreate: MutableState<Any?>,
    existingAccount: MutableState<Any?>,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
) {
    // error, status, page, context, auth and msgOpening go to runAction directly and also inside
    // the action. Both therefore work on the same state holders.
    runAction(
        scope,
        busy,
        error,
        status,
        auth,
        page,
        context,
        msgOpening,
        ServerAccountSubmitAction(
            context,
            auth,
            msgOpening,
            msgCreating,
            status,
            preferences,
            accountStore,
            offlineBlocked,
            draft,
            error,
            page,
            pendingCreate,
            existingAccount,
        ),
    )
}

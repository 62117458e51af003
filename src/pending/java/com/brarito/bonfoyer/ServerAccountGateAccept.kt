/*
 * Finishes registration. It suspends on auth.complete(form), then passes that result, along with
 * the store and the shared states, to accept.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState

private suspend fun serverAccountGateAccept(
    auth: ServerAuth,
    form: RegistrationDraft,
    context: Context,
    store: NativeStore,
    accountStore: MutableState<Any?>,
    offlineBlocked: MutableState<Any?>,
    draft: MutableState<Any?>,
    error: MutableState<Any?>,
    status: MutableState<Any?>,
    page: MutableState<Any?>,
) {
    // Arguments are evaluated left to right, so auth.complete runs just before accept is called.
    // If it throws, accept never runs.
    accept(
        context,
        auth,
        store,
        accountStore,
        offlineBlocked,
        draft,
        error,
        status,
        page,
        auth.complete(form),
    )
}

/*
 * Finishes registration by sending the draft form to auth.complete, then passing the returned
 * account and all the UI state holders to accept.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONObject

suspend fun completeRegistration(
    auth: ServerAuth,
    form: RegistrationDraft,
    context: Context,
    store: NativeStore,
    accountStore: MutableState<JSONObject?>,
    offlineBlocked: MutableState<String?>,
    draft: MutableState<RegistrationDraft?>,
    error: MutableState<String?>,
    status: MutableState<String?>,
    page: MutableState<ServerAccountPage?>,
) {
    val account = auth.complete(form)
    // This runs only after complete returns. If complete throws, accept is skipped and the
    // exception reaches the caller.
    accept(context, auth, store, accountStore, offlineBlocked, draft, error, status, page, account)
}

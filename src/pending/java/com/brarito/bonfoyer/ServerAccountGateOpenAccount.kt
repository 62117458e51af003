/*
 * Suspending entry point for opening an account that forwards every argument unchanged to
 * openOrFinish.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal suspend fun openAccount(
    context: Context,
    auth: ServerAuth,
    msgOpening: String,
    msgCreating: String,
    status: MutableState<String?>,
    store: NativeStore,
    accountStore: MutableState<NativeStore?>,
    offlineBlocked: MutableState<Boolean>,
    draft: MutableState<RegistrationDraft?>,
    error: MutableState<String?>,
    page: MutableState<String>,
    pendingCreate: MutableState<Boolean>,
    existingAccount: MutableState<JSONObject?>
) {
    // Arguments pass in the same order as this function's parameters, so the two signatures must
    // change together.
    openOrFinish(context, auth, msgOpening, msgCreating, status, store, accountStore, offlineBlocked, draft, error, page, pendingCreate, existingAccount)
}

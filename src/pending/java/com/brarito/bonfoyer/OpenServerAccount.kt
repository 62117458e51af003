/*
 * Opens a server account by passing every argument unchanged to openOrFinish. createServerAccount
 * has exactly the same body, so any difference between opening and creating comes only from the
 * states passed in, such as pendingCreate and existingAccount.
 */
package com.brarito.bonfoyer

import android.content.Context

internal suspend fun openServerAccount(
    context: Context,
    auth: ServerAuth,
    msgOpening: String,
    msgCreating: String,
    status: androidx.compose.runtime.MutableState<String>,
    preferences: NativeStore,
    accountStore: androidx.compose.runtime.MutableState<ServerAccount?>,
    offlineBlocked: androidx.compose.runtime.MutableState<Boolean>,
    draft: androidx.compose.runtime.MutableState<String?>,
    error: androidx.compose.runtime.MutableState<String?>,
    page: androidx.compose.runtime.MutableState<String>,
    pendingCreate: androidx.compose.runtime.MutableState<Boolean>,
    existingAccount: androidx.compose.runtime.MutableState<Boolean>,
) = openOrFinish(
    context, auth, msgOpening, msgCreating, status, preferences, accountStore,
    offlineBlocked, draft, error, page, pendingCreate, existingAccount,
)

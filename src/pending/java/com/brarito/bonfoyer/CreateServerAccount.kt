/*
 * Creates a server account through the same openOrFinish call as openServerAccount. The outcome
 * depends entirely on the arguments, for example pendingCreate, existingAccount and the opening or
 * creating status messages.
 */
package com.brarito.bonfoyer

import android.content.Context

internal suspend fun createServerAccount(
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

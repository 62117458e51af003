/*
 * Helpers for a Compose sign-in gate: typed read and write wrappers over untyped
 * MutableState<Any?> holders, callbacks that store a typed verification code and pass it to
 * validateCode, step changes between screens, and registration of a lifecycle observer. A code can
 * arrive through onCodeReceived, onCodeChanged or onSubmit, and all three lead to validateCode.
 * That function verifies the code through ServerAuth and then calls openOrFinish inside runAction.
 * The busy state is shared, and several callbacks check isSubmitting(busy) first and do nothing
 * while it reports true. Every non-nullable read helper casts, so a holder that contains a value
 * of another type throws ClassCastException.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Starts as a String so the cast in readString succeeds before anything is typed.
 */
private fun newStringState(): MutableState<Any?> = mutableStateOf<Any?>("")

private fun readString(state: MutableState<Any?>): String = state.value as String

private fun writeString(state: MutableState<Any?>, value: String) { state.value = value }

private fun readInt(state: MutableIntState): Int = state.intValue

private fun writeInt(state: MutableIntState, value: Int) { state.intValue = value }

private fun onCodeReceived(
    busy: MutableState<Any?>,
    code: MutableState<Any?>,
    actionName: String,
    auth: ServerAuth,
    context: Context,
    msgOpening: String,
    msgCreating: String,
    status: MutableState<Any?>,
    store: NativeStore,
    accountStore: MutableState<Any?>,
    offlineBlocked: MutableState<Any?>,
    draft: MutableState<Any?>,
    error: MutableState<Any?>,
    page: MutableState<Any?>,
    pendingCreate: MutableState<Any?>,
    existingAccount: MutableState<Any?>,
    scope: CoroutineScope,
    next: String,
) {
    // While a submission is running, the received code is dropped entirely and not even stored, so
    // the code state keeps its previous value.
    if (!isSubmitting(busy)) {
        writeString(code, next)
        validateCode(actionName, code, auth, context, msgOpening, msgCreating, status, store,
            accountStore, offlineBlocked, draft, error, page, pendingCreate, existingAccount, scope, busy)
    }
}

private fun onCodeChanged(
    busy: MutableState<Any?>,
    code: MutableState<Any?>,
    codeLength: Int,
    actionName: String,
    auth: ServerAuth,
    context: Context,
    msgOpening: String,
    msgCreating: String,
    status: MutableState<Any?>,
    store: NativeStore,
    accountStore: MutableState<Any?>,
    offlineBlocked: MutableState<Any?>,
    draft: MutableState<Any?>,
    error: MutableState<Any?>,
    page: MutableState<Any?>,
    pendingCreate: MutableState<Any?>,
    existingAccount: MutableState<Any?>,
    scope: CoroutineScope,
    next: String,
) {
    // Every keystroke is stored whether busy or not, and validation starts only when the text
    // reaches codeLength. For example, with codeLength 6 the text "12345" is only stored, while
    // "123456" is sent to validateCode, which still ignores any length outside 6..8.
    writeString(code, next)
    if (next.length == codeLength) {
        validateCode(actionName, code, auth, context, msgOpening, msgCreating, status, store,
            accountStore, offlineBlocked, draft, error, page, pendingCreate, existingAccount, scope, busy)
    }
}

/**
 * An explicit submit skips both the codeLength match and the busy check, so only the 6..8 range in
 * validateCode gates it.
 */
private fun onSubmit(
    actionName: String,
    code: MutableState<Any?>,
    auth: ServerAuth,
    context: Context,
    msgOpening: String,
    msgCreating: String,
    status: MutableState<Any?>,
    store: NativeStore,
    accountStore: MutableState<Any?>,
    offlineBlocked: MutableState<Any?>,
    draft: MutableState<Any?>,
    error: MutableState<Any?>,
    page: MutableState<Any?>,
    pendingCreate: MutableState<Any?>,
    existingAccount: MutableState<Any?>,
    scope: CoroutineScope,
    busy: MutableState<Any?>,
) = validateCode(actionName, code, auth, context, msgOpening, msgCreating, status, store,
    accountStore, offlineBlocked, draft, error, page, pendingCreate, existingAccount, scope, busy)

/**
 * Requests a code again through requestCode with the same shared states; no busy check is made
 * here.
 */
private fun onResolve(
    auth: ServerAuth,
    actionName: String,
    busy: MutableState<Any?>,
    error: MutableState<Any?>,
    status: MutableState<Any?>,
    page: MutableState<Any?>,
    draft: MutableState<Any?>,
    pendingCreate: MutableState<Any?>,
    existingAccount: MutableState<Any?>,
    scope: CoroutineScope,
    accountStore: MutableState<Any?>,
    context: Context,
) = requestCode(auth, actionName, busy, error, status, page, draft, pendingCreate,
    existingAccount, scope, accountStore, context)

private fun setLanguage(store: NativeStore, next: String) = store.updateLanguage(next)

private fun onLoginClick(busy: MutableState<Any?>, step: MutableState<Any?>) {
    // A click while busy leaves the step unchanged.
    if (!isSubmitting(busy)) setStep(step, "login")
}

private fun onAccountClick(
    auth: ServerAuth,
    busy: MutableState<Any?>,
    step: MutableState<Any?>,
) {
    // With a session on ServerAuth the step jumps straight to "complete", otherwise to "register".
    if (!isSubmitting(busy)) setStep(step, if (auth.hasSession) "complete" else "register")
}

private fun noOp() = Unit

/**
 * Sets the email state to null, which readEmail accepts because it reads String?.
 */
private fun clearDraft(email: MutableState<Any?>) = setEmail(email, null)

/**
 * Resets the flag on ServerAuth itself rather than on a local state holder.
 */
private fun clearAccountDeleted(auth: ServerAuth) { auth.accountDeleted = false }

private fun clearMessageState(message: MutableState<Any?>) = setMessage(message, null)

/**
 * Re-enters ServerAccountGate with the same store and composer, setting the lowest bit of changed
 * before passing it through updateChangedFlags.
 */
private fun recomposeServerAccountGate(
    store: NativeStore,
    changed: Int,
    composer: Composer,
    defaultMask: Int,
) { ServerAccountGate(store, composer, updateChangedFlags(changed or 1)) }

private fun readDraft(state: MutableState<Any?>): RegistrationDraft = state.value as RegistrationDraft

internal fun writeDraft(state: MutableState<Any?>, value: RegistrationDraft) { state.value = value }

private fun readEnabled(state: MutableState<Any?>): Boolean = state.value as Boolean

internal fun writeEnabled(state: MutableState<Any?>, value: Boolean) { state.value = value }

/**
 * Copies auth.pendingIdentifier once, at creation; later changes on auth reach this state only if
 * written through writePendingIdentifier.
 */
private fun pendingIdentifierState(auth: ServerAuth): MutableState<Any?> = mutableStateOf<Any?>(auth.pendingIdentifier)

private fun readPendingIdentifier(state: MutableState<Any?>): String = state.value as String

private fun writePendingIdentifier(state: MutableState<Any?>, value: String) { state.value = value }

/**
 * Snapshot of auth.pendingCreate, taken once in the same way as the identifier state.
 */
private fun pendingCreateState(auth: ServerAuth): MutableState<Any?> = mutableStateOf<Any?>(auth.pendingCreate)

private fun readPendingCreate(state: MutableState<Any?>): Boolean = state.value as Boolean

private fun writePendingCreate(state: MutableState<Any?>, value: Boolean) { state.value = value }

/**
 * Snapshot of auth.pendingChannel; readPendingChannel expects it to hold a String.
 */
private fun pendingChannelState(auth: ServerAuth): MutableState<Any?> = mutableStateOf<Any?>(auth.pendingChannel)

private fun readPendingChannel(state: MutableState<Any?>): String = state.value as String

private fun writePendingChannel(state: MutableState<Any?>, value: String) { state.value = value }

private fun readStore(state: MutableState<Any?>): NativeStore = state.value as NativeStore

internal fun writeStore(state: MutableState<Any?>, value: NativeStore) { state.value = value }

private fun readOfflineBlocked(state: MutableState<Any?>): Boolean = state.value as Boolean

private fun writeOfflineBlocked(state: MutableState<Any?>, value: Boolean) { state.value = value }

/**
 * The only reader that allows null, matching setEmail and clearDraft.
 */
private fun readEmail(state: MutableState<Any?>): String? = state.value as String?

internal fun setEmail(state: MutableState<Any?>, value: String?) { state.value = value }

private fun readPhone(state: MutableState<Any?>): String = state.value as String

private fun writePhone(state: MutableState<Any?>, value: String) { state.value = value }

private fun readProfile(state: MutableState<Any?>): JSONObject = state.value as JSONObject

internal fun writeProfile(state: MutableState<Any?>, value: JSONObject) { state.value = value }

/**
 * The step state starts at "welcome"; setStep later moves it to "login", "register" or "complete".
 */
private fun newWelcomeState(): MutableState<Any?> = mutableStateOf<Any?>("welcome")

private fun readLoading(state: MutableState<Any?>): Boolean = state.value as Boolean

internal fun writeLoading(state: MutableState<Any?>, value: Boolean) { state.value = value }

internal fun readDone(state: MutableState<Any?>): Boolean = state.value as Boolean

internal fun writeDone(state: MutableState<Any?>, value: Boolean) { state.value = value }

private fun readSubtitle(state: MutableState<Any?>): String = state.value as String

private fun readPendingSave(state: MutableState<Any?>): Boolean = state.value as Boolean

private fun readHint(state: MutableState<Any?>): String = state.value as String

private fun setHint(state: MutableState<Any?>, value: String) { state.value = value }

internal fun setStep(state: MutableState<Any?>, value: String) { state.value = value }

private fun observeLifecycle(
    owner: LifecycleOwner,
    store: NativeStore,
    scope: CoroutineScope,
    context: Context,
    auth: ServerAuth,
    disposableEffectScope: DisposableEffectScope,
): DisposableEffectResult {
    // Each effect run creates a new observer holding context, auth, store and scope.
    val observer = ServerGateObserver(context, auth, store, scope)
    owner.lifecycle.addObserver(observer)
    // Removing the same instance on dispose stops it receiving lifecycle events once the effect
    // leaves or restarts, so observers do not stack up on the owner.
    return disposableEffectScope.onDispose {
        owner.lifecycle.removeObserver(observer)
    }
}

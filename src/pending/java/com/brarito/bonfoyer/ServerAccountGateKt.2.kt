/*
 * Drives a sign-in and registration gate whose whole state lives in shared MutableState holders,
 * chiefly the step string, busy, checkedAt, pendingDraft and nextStep. The screen handlers ignore
 * input while busy is true, pick the next step from the current step, registerMode or whether
 * ServerAuth already has a session, and hand network work to prepare or runAction. When the server
 * returns an account, accept builds a fresh NativeStore for that account's user_id and attaches
 * profile, social and admin services to it. It then publishes the store and resets the gate to
 * "welcome".
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

private fun onContinueCheck(
    auth: ServerAuth,
    checkedAt: MutableState<String?>,
    step: MutableState<String>,
    nextStep: MutableState<String?>,
    registerMode: MutableState<Boolean>
) {
    checkedAt.value = null
    // From "complete" with a live session, only nextStep becomes "welcome" and step stays as it
    // is. From "code", step returns to "register" or "login" by registerMode, so registerMode true
    // gives "register". Every other case, including "complete" without a session, goes to
    // "welcome".
    if (step.value == "complete" && auth.hasSession) nextStep.value = "welcome"
    else step.value =
        if (step.value == "code") (if (registerMode.value) "register" else "login")
        else "welcome"
}

private fun onVerifiedCheck(busy: MutableState<Boolean>, step: MutableState<String>) {
    if (!busy.value) step.value = "welcome"
}

private fun registerSubmit(
    busy: MutableState<Boolean>,
    pendingDraft: MutableState<RegistrationDraft?>,
    checkPending: MutableState<Boolean>,
    loggedOutStore: MutableState<NativeStore>,
    loading: MutableState<Boolean>,
    checkedAt: MutableState<String?>,
    step: MutableState<String>,
    auth: ServerAuth,
    errorMessage: String,
    identifierState: MutableState<String?>,
    scope: CoroutineScope,
    error: MutableState<String?>,
    context: Context,
    name: String,
    identifier: String,
    city: String,
    gender: String,
    birth: String,
    birthYear: Int,
    residence: String,
    community: String
) {
    // The draft is stored before prepare runs, and prepare gets true as its last argument, where
    // onCodeSubmitted and onLoginIdentifier pass false.
    if (!busy.value) {
        pendingDraft.value =
            RegistrationDraft(name, identifier, city, gender, birth, residence, community)
        checkPending.value = false
        prepare(
            busy, loggedOutStore, loading, checkedAt, step, auth, errorMessage, pendingDraft,
            identifierState, scope, error, context, identifier, true
        )
    }
}

private fun onLoginStart(busy: MutableState<Boolean>, step: MutableState<String>) {
    if (!busy.value) step.value = "login"
}

private fun onCodeSubmitted(
    busy: MutableState<Boolean>,
    pendingDraft: MutableState<RegistrationDraft?>,
    loggedOutStore: MutableState<NativeStore>,
    loading: MutableState<Boolean>,
    checkedAt: MutableState<String?>,
    step: MutableState<String>,
    auth: ServerAuth,
    errorMessage: String,
    identifierState: MutableState<String?>,
    scope: CoroutineScope,
    error: MutableState<String?>,
    context: Context,
    identifier: String
) {
    if (!busy.value) {
        // Clearing the draft means prepare runs with no registration data attached.
        pendingDraft.value = null
        prepare(
            busy, loggedOutStore, loading, checkedAt, step, auth, errorMessage,
            pendingDraft, identifierState, scope, error, context, identifier, false
        )
    }
}

private fun onCheckLimit(checkedAt: MutableState<String?>) {
    // The "check_limit" marker stays until a handler resets checkedAt to null, as onContinueCheck,
    // onRegisterMode, onModeChange and accept do.
    checkedAt.value = "check_limit"
}

private fun onWelcomeCheck(
    auth: ServerAuth,
    busy: MutableState<Boolean>,
    nextStep: MutableState<String?>,
    step: MutableState<String>
) {
    if (!busy.value) {
        // With a session, only nextStep is set and the current step stays on screen. Without one,
        // the gate moves straight to "welcome".
        if (auth.hasSession) nextStep.value = "welcome"
        else step.value = "welcome"
    }
}

private fun registerAction(
    auth: ServerAuth,
    errorMessage: String,
    busy: MutableState<Boolean>,
    pendingDraft: MutableState<RegistrationDraft?>,
    context: Context,
    current: NativeStore,
    storeHolder: MutableState<NativeStore>,
    loading: MutableState<Boolean>,
    checkedAt: MutableState<String?>,
    identifierState: MutableState<String?>,
    step: MutableState<String>,
    scope: CoroutineScope,
    name: String,
    identifier: String,
    city: String,
    gender: String,
    birth: String,
    birthYear: Int,
    residence: String,
    community: String
) {
    if (!busy.value) {
        // A verified identifier from auth wins. If it is blank, for example "", the identifier
        // typed on the form is used.
        val registeredIdentifier = auth.verifiedIdentifier.ifBlank { identifier }
        val draft = RegistrationDraft(name, registeredIdentifier, city, gender, birth, residence, community)
        pendingDraft.value = draft
        runAction(scope, busy, checkedAt, identifierState, auth, step, context, errorMessage) {
            val account = auth.register(draft)
            // completeGuide and sessionRestore keep their false defaults, so the profile is
            // refreshed at once and the account gets cached.
            accept(
                context, auth, current, storeHolder, loading, pendingDraft, checkedAt,
                identifierState, step, account
            )
        }
    }
}

private fun onLoginCheck(
    auth: ServerAuth,
    busy: MutableState<Boolean>,
    nextStep: MutableState<String?>,
    step: MutableState<String>
) {
    if (!busy.value) {
        // Same split as onWelcomeCheck, with "login" as the target.
        if (auth.hasSession) nextStep.value = "login"
        else step.value = "login"
    }
}

private fun onWelcomeClick(busy: MutableState<Boolean>, step: MutableState<String>) {
    if (!busy.value) step.value = "welcome"
}

private fun onLoginIdentifier(
    pendingDraft: MutableState<RegistrationDraft?>,
    busy: MutableState<Boolean>,
    loggedOutStore: MutableState<NativeStore>,
    loading: MutableState<Boolean>,
    checkedAt: MutableState<String?>,
    step: MutableState<String>,
    auth: ServerAuth,
    errorMessage: String,
    identifierState: MutableState<String?>,
    scope: CoroutineScope,
    error: MutableState<String?>,
    context: Context,
    identifier: String
): Boolean {
    // There is no busy check here, and the handler returns true every time. The identifier goes
    // through loginIdentifierWithPrefix before prepare sees it.
    pendingDraft.value = null
    prepare(
        busy, loggedOutStore, loading, checkedAt, step, auth, errorMessage, pendingDraft,
        identifierState, scope, error, context, loginIdentifierWithPrefix(identifier), false
    )
    return true
}

private fun onCompleteOrRegister(
    auth: ServerAuth,
    busy: MutableState<Boolean>,
    step: MutableState<String>
) {
    // A session that already exists sends the user to "complete" rather than "register".
    if (!busy.value) step.value = if (auth.hasSession) "complete" else "register"
}

private fun onRegisterMode(
    busy: MutableState<Boolean>,
    checkedAt: MutableState<String?>,
    registerMode: MutableState<Boolean>,
    step: MutableState<String>
) {
    if (!busy.value) {
        // Resetting checkedAt clears any "check_limit" marker before the mode's step is shown.
        checkedAt.value = null
        step.value = if (registerMode.value) "register" else "login"
    }
}

private fun onModeChange(
    checkedAt: MutableState<String?>,
    registerMode: MutableState<Boolean>,
    step: MutableState<String>
) {
    // Same transition as onRegisterMode, but it runs even while busy is true.
    checkedAt.value = null
    step.value = if (registerMode.value) "register" else "login"
}

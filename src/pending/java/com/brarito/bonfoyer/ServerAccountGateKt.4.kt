/*
 * Drives the sign-in code request and renders two account-gate screens. prepare writes the
 * normalized identifier, create flag and channel into shared state, then hands off to requestCode.
 * requestCode either reuses a code still inside its resend delay or runs sendCode through
 * runAction. runAction owns the busy, error and status states for the whole async step: it sets
 * them before launching on the given scope, always resets busy and status when it ends, and maps
 * failures to short error keys and page names. The two composables hold no state of their own;
 * they only read busy and report taps through callbacks.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

private fun prepare(
    busy: MutableState<Boolean>,
    pendingIdentifier: MutableState<String>,
    pendingCreate: MutableState<Boolean>,
    error: MutableState<String?>,
    channel: MutableState<String>,
    auth: ServerAuth,
    statusText: String,
    draft: MutableState<RegistrationDraft>,
    page: MutableState<String>,
    scope: CoroutineScope,
    status: MutableState<String?>,
    context: Context,
    rawIdentifier: String,
    createAccount: Boolean,
) {
    // A request already in flight wins: a second tap returns before any shared state is touched.
    if (isBusy(busy)) return
    try {
        // normalizeLoginIdentifier can throw AuthFailure, caught below. Because the throw happens
        // before any setter runs, pendingIdentifier, pendingCreate, channel and error all keep
        // their old values and requestCode is never reached.
        setPendingIdentifier(pendingIdentifier, normalizeLoginIdentifier(rawIdentifier))
        setPendingCreate(pendingCreate, createAccount)
        setError(error, null)
        // Every fresh request starts on the sms channel, whatever channel the previous attempt
        // used.
        setChannel(channel, "sms")
        requestCode(
            auth = auth,
            statusText = statusText,
            busy = busy,
            pendingIdentifier = pendingIdentifier,
            pendingCreate = pendingCreate,
            draft = draft,
            error = error,
            page = page,
            channel = channel,
            scope = scope,
            status = status,
            context = context,
        )
    } catch (failure: AuthFailure) {
        // busy was never set on this path, so only the error needs updating.
        setError(error, failure.reason)
    }
}

private fun requestCode(
    auth: ServerAuth,
    statusText: String,
    busy: MutableState<Boolean>,
    pendingIdentifier: MutableState<String>,
    pendingCreate: MutableState<Boolean>,
    draft: MutableState<RegistrationDraft>,
    error: MutableState<String?>,
    page: MutableState<String>,
    channel: MutableState<String>,
    scope: CoroutineScope,
    status: MutableState<String?>,
    context: Context,
) {
    // While the resend delay for the same identifier runs, reuse the code already sent.
    if (!isBusy(busy) &&
        getPendingIdentifier(pendingIdentifier)
            .isNotBlank() &&
        (getPendingIdentifier(pendingIdentifier) == auth.pendingIdentifier) &&
        (System.currentTimeMillis() < auth.resendAfter)
    ) {
        // The reuse path still pushes the current create flag and draft to auth before showing the
        // code page, and never touches busy or status. Example: same identifier, now 1000 and
        // resendAfter 5000 lands here with no send; at 6000 the same tap goes to runAction and
        // sends a new code.
        auth.updatePendingDraft(isPendingCreate(pendingCreate), getDraft(draft))
        setError(error, null)
        setPage(page, "code")
        return
    }
    // A real send happens here; if busy is already set, runAction drops the request without any
    // message.
    runAction(
        scope = scope,
        busy = busy,
        error = error,
        status = status,
        auth = auth,
        page = page,
        context = context,
        statusText = statusText,
    ) {
        auth.sendCode(
            getPendingIdentifier(pendingIdentifier),
            getChannel(channel),
            isPendingCreate(pendingCreate),
            getDraft(draft),
        )
        // Runs only after sendCode returns normally; any throw leaves the page unchanged and goes
        // to runAction's handlers.
        setPage(page, "code")
    }
}

private fun runAction(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    status: MutableState<String?>,
    auth: ServerAuth,
    page: MutableState<String>,
    context: Context,
    statusText: String,
    action: suspend () -> Unit,
) {
    if (isBusy(busy)) return
    // busy is set synchronously, before launch, so a repeat call made before the coroutine even
    // starts already sees it and returns.
    setBusy(busy, true)
    setError(error, null)
    setStatus(status, statusText)
    scope.launch {
        try {
            action()
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the coroutine ends as cancelled instead of being
            // reported as a service error; the finally block still clears busy and status.
            throw exception
        } catch (failure: AuthFailure) {
            // A suspended account shows no error and goes back to the welcome page.
            if (!auth.suspended && failure.reason != "suspended") {
                // The detail check takes priority over the reason: any failure whose detail
                // contains UNDERAGE shows the "underage" key, whatever its reason.
                setError(
                    error,
                    if (failure.detail.contains("UNDERAGE")) "underage" else failure.reason,
                )
                // A lost session also sends the user back to login and clears leftover traces,
                // while the error key stays set for the login page to read.
                if (failure.reason == "session") {
                    setPage(page, "login")
                    clearLostSessionTraces(context)
                }
            } else {
                setError(error, null)
                setPage(page, "welcome")
                clearLostSessionTraces(context)
            }
        } catch (exception: Exception) {
            // Any other exception collapses to the generic "service" key and leaves the page where
            // it was.
            setError(error, "service")
        } finally {
            // Runs on every outcome, cancellation included, so controls bound to busy are
            // re-enabled and the status text disappears.
            setBusy(busy, false)
            setStatus(status, null)
        }
    }
}

@Suppress("ktlint:standard:function-naming")
@Composable
private fun SuspendedAccountScreen(
    busy: Boolean,
    onSignOut: () -> Unit,
) {
    val context = LocalContext.current
    // The title is computed once because it is also used as the mail subject below.
    val title =
        tr(
            "Mon compte Hearthly est suspendu",
            "My Hearthly account is suspended",
            "حسابي في هيرثلي موقوف",
        )
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(id = R.drawable.bon_foyer_logo), null, Modifier.size(96.dp))
        Spacer(Modifier.height(18.dp))
        Text(
            tr(
                "Ton compte est suspendu",
                "Your account is suspended",
                "حسابك موقوف",
            ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            tr(
                "Pour en savoir plus, écris à contact@hearthly.example",
                "To find out more, write to contact@hearthly.example",
                "لمعرفة المزيد، راسل contact@hearthly.example",
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        Button(
            {
                // Opens a mail composer through a mailto URI, with the title above as the subject.
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, "mailto:contact@hearthly.example".toUri())
                        .putExtra(Intent.EXTRA_SUBJECT, title),
                )
            },
            Modifier.fillMaxWidth().heightIn(min = 54.dp),
            enabled = !busy,
            shape = RoundedCornerShape(18.dp),
        ) {
            Text("contact@hearthly.example")
        }
        Spacer(Modifier.height(8.dp))
        // Sign out is disabled while busy and swaps its label for a small spinner, so a second
        // sign-out cannot be started.
        TextButton(onClick = onSignOut, modifier = Modifier.fillMaxWidth(), enabled = !busy) {
            if (busy) {
                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Text(tr("Se déconnecter", "Sign out", "تسجيل الخروج"))
            }
        }
    }
}

@Suppress("ktlint:standard:function-naming")
@Composable
private fun TakeoverNotice(
    busy: Boolean,
    onStay: () -> Unit,
    onConfirm: () -> Unit,
    insets: PaddingValues,
) {
    // The empty onDismissRequest, together with both dismiss flags turned off, means back presses
    // and outside taps do nothing; the user must choose one of the two buttons.
    NativeDialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Box(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface).padding(insets).padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    tr(
                        "Cette session devient principale",
                        "This session becomes the main one",
                        "هذه الجلسة تصبح الرئيسية",
                    ),
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    tr(
                        "Si vous continuez, l'autre appareil sera déconnecté.",
                        "If you continue, the other device will be signed out.",
                        "إذا تابعت، سيتم قطع الجهاز الآخر.",
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.height(22.dp))
                Button(onStay, Modifier.fillMaxWidth(), enabled = !busy) {
                    Text(tr("Ne pas basculer", "Do not switch", "لا تبدل"))
                }
                Spacer(Modifier.height(8.dp))
                // Both buttons are disabled while busy, but only this one shows the spinner, which
                // marks the confirm action as the one running.
                Button(onConfirm, Modifier.fillMaxWidth(), enabled = !busy) {
                    if (busy) CircularProgressIndicator(Modifier.padding(20.dp)) else Text(tr("Devenir principal", "Become primary", "اجعلها رئيسية"))
                }
            }
        }
    }
}

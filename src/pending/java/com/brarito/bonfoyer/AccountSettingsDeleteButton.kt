/*
 * Builds the confirm button that re-authenticates with a typed code and deletes the account. It is
 * enabled only when no request is running and the code has at least six characters. A click marks
 * the shared state busy and clears the old error. It then calls `reauthAndDelete` in the given
 * scope. Success closes the code dialog, shuts the server connections and deletes server data,
 * while failures map to one of the caller's messages.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun AccountSettingsDeleteButton(
    scheme: ColorScheme,
    scope: CoroutineScope,
    store: NativeStore,
    msgSoon: String,
    msgBadCode: String,
    msgLimit: String,
    msgFail: String,
    codeBusy: MutableState<Boolean>,
    codeDraft: MutableState<String>,
    codeError: MutableState<String?>,
    codeOpen: MutableState<Boolean>
) {
    Button(
        enabled = !codeBusy.value && codeDraft.value.length >= 6,
        onClick = {
            val auth = pushLiveAuth ?: return@Button
            codeBusy.value = true
            codeError.value = null
            scope.launch {
                try {
                    val ok = auth.reauthAndDelete(store.userPhone, codeDraft.value)
                    if (ok) {
                        codeOpen.value = false
                        // Each close is wrapped separately, so a failing connection cannot stop
                        // the others or the final `deleteServerAccountData` call.
                        runCatching { store.serverProfile?.close(true) }
                        runCatching { store.serverSocial?.close(true) }
                        runCatching { store.serverAdmin?.close() }
                        store.deleteServerAccountData()
                    } else {
                        // A false result means the call succeeded but did not delete, which is
                        // reported with the caller's `msgSoon` text.
                        codeError.value = msgSoon
                    }
                } catch (e: CancellationException) {
                    // Cancellation is rethrown, so it is not reported as `msgFail`; this catch
                    // must stay before the generic `Exception` catch.
                    throw e
                } catch (failure: AuthFailure) {
                    codeError.value = when (failure.reason) {
                        "code" -> msgBadCode
                        "rate_limit" -> msgLimit
                        else -> msgFail
                    }
                } catch (_: Exception) {
                    codeError.value = msgFail
                } finally {
                    // The busy flag is cleared on every path, including cancellation, which
                    // re-enables the button.
                    codeBusy.value = false
                }
            }
        },
        colors = ButtonDefaults.buttonColors(containerColor = scheme.error)
    ) {
        Text(tr("Confirmer et supprimer", "Confirm and delete"))
    }
}

/*
 * Shows the red button that confirms account deletion, using state that the caller owns. A click
 * launches a coroutine in the caller's scope that checks the entered code against store.userPhone
 * through pushLiveAuth. A failure result or an exception is turned into one of the supplied
 * messages in codeError. codeBusy stays true for the whole call, which keeps the button disabled.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bouton de suppression du compte : réauthentifie avec le code saisi puis
 * supprime le compte serveur et les données locales.
 */
@Composable
private fun AccountSettingsDeleteContent(scheme: ColorScheme, codeBusy: MutableState<Boolean>, codeDraft: MutableState<String>, codeError: MutableState<String?>, codeOpen: MutableState<Boolean>, scope: CoroutineScope, store: NativeStore, msgSoon: String, msgBadCode: String, msgLimit: String, msgFail: String) {
    // The button is enabled only when no request is running and the code has at least six
    // characters, so "12345" keeps it disabled.
    Button(
        onClick = {
            val fs = pushLiveAuth
            if (fs != null) {
                // Busy is set before launching so a second tap can't start a second request, and
                // any earlier error is cleared.
                codeBusy.value = true
                codeError.value = null
                scope.launch {
                    try {
                        val ok = fs.reauthAndDelete(store.userPhone, codeDraft.value)
                        if (ok) {
                            // Le compte n'existe plus côté serveur : fermer les sessions
                            // live (erreurs ignorées) puis effacer les données locales.
                            codeOpen.value = false
                            // Each close is wrapped on its own, so a failing session still lets
                            // the other closes and the local data deletion run.
                            runCatching { store.serverProfile?.close(immediate = true) }
                            runCatching { store.serverSocial?.close(immediate = true) }
                            runCatching { store.serverAdmin?.close() }
                            store.deleteServerAccountData()
                        } else {
                            codeError.value = msgSoon
                        }
                    } catch (e: CancellationException) { throw e }
                    catch (e: AuthFailure) {
                        // Cancellation is rethrown above instead of being shown as msgFail. In
                        // every outcome, cancellation included, finally resets busy.
                        codeError.value = when (e.reason) {
                            "code" -> msgBadCode
                            "rate_limit" -> msgLimit
                            else -> msgFail
                        }
                    } catch (e: Exception) { codeError.value = msgFail }
                    finally { codeBusy.value = false }
                }
            }
        },
        enabled = !codeBusy.value && codeDraft.value.length >= 6,
        colors = ButtonDefaults.buttonColors(containerColor = scheme.error)
    ) { Text("Supprimer") }
}

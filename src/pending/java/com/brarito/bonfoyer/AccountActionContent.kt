/*
 * Composable content for the account action button. It remembers a click handler that runs
 * openOrCreateAccount through runAction, then passes that handler and a fixed content lambda to
 * M.e2_2.k. The handler is rebuilt only when the scope, auth, page, context, preferences, account
 * store, pending-create state or either message changes. The other state holders it captures are
 * the same MutableState objects, so their current values are what the handler sees when it is
 * clicked.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

private class AccountActionContent(
    private val scope: CoroutineScope,
    private val auth: ServerAuth,
    private val page: MutableState<ServerAccountPage?>,
    private val context: Context,
    private val msgOpening: String,
    private val preferences: NativeStore,
    private val accountStore: MutableState<JSONObject?>,
    private val pendingCreate: MutableState<PendingAccountCreate?>,
    private val msgCreating: String,
    private val status: MutableState<String?>,
    private val offlineBlocked: MutableState<String?>,
    private val draft: MutableState<RegistrationDraft?>,
    private val error: MutableState<String?>,
    private val existingAccount: MutableState<ServerAccount?>,
    private val busy: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    @Override
    override fun invoke(p1: Composer, p2: Int) {
        // Compose passes change flags in p2. When the low two bits equal 2 and the composer is
        // skipping, nothing the body depends on has changed, so the else branch skips the whole
        // group.
        if (p2 and 0x3 != 0x2 || !p1.skipping) {
            p1.startReplaceableGroup(957960_158)
            // Objects are compared by identity, states and strings by equality.
            val result = p1.changedInstance(scope) or
                p1.changedInstance(auth) or
                p1.changed(page) or
                p1.changedInstance(context) or
                p1.changed(msgOpening) or
                p1.changedInstance(preferences) or
                p1.changed(accountStore) or
                p1.changed(pendingCreate) or
                p1.changed(msgCreating)
            var rememberedValue = p1.rememberedValue()
            // The lambda is rebuilt when any key changed, or on first composition when the slot
            // still holds Composer.Empty. Otherwise the earlier lambda is reused, so the button
            // keeps the same handler across recompositions.
            if (result || rememberedValue === Composer.Empty) {
                val action: () -> Unit = {
                    runAction(scope, busy, error, status, auth, page, context, msgOpening) {
                        openOrCreateAccount(
                            context,
                            auth,
                            msgOpening,
                            msgCreating,
                            status,
                            preferences,
                            accountStore,
                            offlineBlocked,
                            draft,
                            error,
                            page,
                            pendingCreate,
                            existingAccount
                        )
                    }
                }
                rememberedValue = action
                p1.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedValue as () -> Unit
            // The group is closed before calling out, pairing with startReplaceableGroup above;
            // leaving it open would unbalance the composer's group structure.
            p1.endReplaceableGroup()
            M.e2_2.k(onClick, null, false, null, null, null, null, null, null, `ComposableSingletons$ServerAccountGateKt`.INSTANCE.`getLambda_12$app_release`(), p1, 805306368, 510)
        } else {
            p1.skipToGroupEnd()
            return
        }
    }
}

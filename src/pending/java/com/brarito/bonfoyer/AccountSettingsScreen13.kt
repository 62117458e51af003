/*
 * Builds the deletion-code sheet as a column spaced 10 dp. It holds an instruction naming
 * store.userPhone, a code entry bound to codeDraftDelegate, an error line when codeErrorDelegate
 * holds text, and a resend button. Typing passes through a filter that keeps digits, trims to
 * eight and clears the error. The resend click calls AccountSettingsScreen$sendDeleteCode only
 * when PushKt.getPushLiveAuth() returns non-null. The column node is opened before any child and
 * closed by endNode, so every child emitted in between belongs to it.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

// Contenu de la feuille de saisie du code qui confirme la suppression du compte.

internal class AccountSettingsScreen13(
    private val store: NativeStore,
    private val scope: CoroutineScope,
    private val msgResent: String,
    private val msgLimit: String,
    private val msgSendFail: String,
    private val codeDraftDelegate: MutableState<String>,
    private val codeBusyDelegate: MutableState<Boolean>,
    private val codeErrorDelegate: MutableState<String?>,
    private val scheme: ColorScheme,
    private val resendSecondsDelegate: MutableIntState,
    private val resendAtDelegate: MutableLongState,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Column(verticalArrangement = Arrangement.spacedBy(10.dp)) dépliée.
        val arrangement = Arrangement.spacedBy(10.dp)
        val modifier = Modifier
        val measurePolicy = columnMeasurePolicy(arrangement, Alignment.Start, composer, 6)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materializeModifier(modifier)
        val factory = ComposeUiNode.Constructor
        // The existing node is reused on recomposition, and a new one is created only while
        // inserting. The measure policy, composition locals and modifier are written on every
        // pass.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater.`set-impl`(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.`set-impl`(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insertion or when it differs from the remembered one, so
        // an unchanged hash causes no node update.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.`set-impl`(composer, materialized, ComposeUiNode.SetModifier)

        val intro = BonFoyerAppKt.tr("Entre le code reçu au ", "Enter the code sent to ", composer, 54)
        // Only numbers starting with "+" go through formatPhoneForDisplay; any other value,
        // including an empty one, is shown as stored.
        val e = if (store.userPhone.startsWith("+", false)) {
            AccountSectionKt.formatPhoneForDisplay(store.userPhone)
        } else {
            store.userPhone
        }
        Text(
            intro + e + BonFoyerAppKt.tr(" pour confirmer la suppression.", " to confirm the deletion.", composer, 54),
            null, 0L, 0L, null, null, null, 0L, null, null, 20.sp, 0, false, 0, 0, null, null,
            composer, 0, 6, 130046
        )
        val draft = AccountSectionKt.`AccountSettingsScreen$lambda$12`(codeDraftDelegate)
        // The entry is editable only while AccountSettingsScreen$lambda$15 returns false for
        // codeBusyDelegate.
        val canEdit = !AccountSectionKt.`AccountSettingsScreen$lambda$15`(codeBusyDelegate)
        val codeBoxSettings = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
        val codeBoxShape = RoundedCornerShape(12.dp)
        val fieldModifier = Modifier.fillMaxWidth(1.0f)
        composer.startReplaceGroup(1397679356)
        var onChange = composer.rememberedValue()
        // The handler is created once with no key, so the filter keeps the two delegates captured
        // on first composition.
        if (onChange === Composer.Empty) {
            onChange = updateCodeDraftCallback(codeDraftDelegate, codeErrorDelegate)
            composer.updateRememberedValue(onChange)
        }
        val onValueChange = onChange as (String) -> Unit
        composer.endReplaceGroup()
        // M.X2_2.b receives the draft, the filter, a full-width modifier, the editable flag, the
        // numeric keyboard options and the 12 dp shape.
        M.X2_2.b(
            draft, onValueChange, fieldModifier, canEdit, false, null, null,
            `ComposableSingletons$AccountSectionKt`.INSTANCE.`getLambda_9$app_release`(),
            null, null, null, null, null, false, null, codeBoxSettings, null, true, 0, 0, null,
            codeBoxShape, null, composer, 12583344, 12779520, 0, 6127472
        )
        val error = AccountSectionKt.`AccountSettingsScreen$lambda$18`(codeErrorDelegate)
        composer.startReplaceGroup(1397692174)
        // The error group is opened and closed even when error is null, so the slot layout does
        // not shift between passes.
        if (error != null) {
            Text(
                error, null, scheme.error, 13.sp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131058
            )
        }
        composer.endReplaceGroup()
        // Resend is enabled only when not busy and the value from AccountSettingsScreen$lambda$24
        // is exactly zero; a negative count also keeps it disabled.
        val key1 = !AccountSectionKt.`AccountSettingsScreen$lambda$15`(codeBusyDelegate) &&
            AccountSectionKt.`AccountSettingsScreen$lambda$24`(resendSecondsDelegate) == 0
        val resendPadding = PaddingValues(0.dp, 4.dp, 0.dp, 4.dp)
        composer.startReplaceGroup(1397700080)
        // The non-short-circuit or runs every check on each pass, so each comparison records its
        // value. A change to the scope, the store or any of the three messages rebuilds the click
        // handler. The delegates are not part of this key.
        val invalid = composer.changedInstance(scope) or composer.changedInstance(store) or
            composer.changed(msgResent) or composer.changed(msgLimit) or composer.changed(msgSendFail)
        var resend = composer.rememberedValue()
        if (invalid || resend === Composer.Empty) {
            resend = onResend(
                scope, codeBusyDelegate, codeErrorDelegate, store,
                msgResent, msgLimit, msgSendFail, resendAtDelegate
            )
            composer.updateRememberedValue(resend)
        }
        val onClick = resend as () -> Unit
        composer.endReplaceGroup()
        // The label is AccountSettingsScreen13Resend, held as a remembered composable lambda, with
        // 4 dp of vertical padding.
        TextButton(
            onClick, null, key1, null, null, null, null, resendPadding, null,
            rememberComposableLambda(1290170082, true, AccountSettingsScreen13Resend(resendSecondsDelegate), composer),
            composer, 817889280, 378
        )
        // Closes the column node opened by startReusableNode; it must come after every child.
        composer.endNode()
    }

    /**
     * updateCodeDraftCallback keeps only characters that Character.isDigit accepts, which includes
     * non-ASCII digits. It then stores the first eight and clears the error. For example, "12a3
     * 456 789" becomes "123456789" and is stored as "12345678"; an empty input stores an empty
     * draft.
     */
    companion object {
        // Filtre la frappe : chiffres seulement, limité à 8 caractères.
        private fun updateCodeDraftCallback(
            codeDraftDelegate: MutableState<String>,
            codeErrorDelegate: MutableState<String?>,
        ): (String) -> Unit = { raw ->
            val digits = StringBuilder()
            for (c in raw) if (Character.isDigit(c)) digits.append(c)
            val s1 = digits.toString()
            AccountSectionKt.`AccountSettingsScreen$lambda$13`(codeDraftDelegate, s1.take(8))
            AccountSectionKt.`AccountSettingsScreen$lambda$19`(codeErrorDelegate, null)
        }

        // Renvoi du code : n'envoie que si une authentification push est disponible.
        private fun onResend(
            scope: CoroutineScope,
            codeBusyDelegate: MutableState<Boolean>,
            codeErrorDelegate: MutableState<String?>,
            store: NativeStore,
            msgResent: String,
            msgLimit: String,
            msgSendFail: String,
            resendAtDelegate: MutableLongState,
        ): () -> Unit = {
            val auth = PushKt.getPushLiveAuth()
            if (auth != null) {
                // This runs only with a non-null auth value. Without one, the click does nothing
                // and leaves busy, error and resend time untouched.
                AccountSectionKt.`AccountSettingsScreen$sendDeleteCode`(
                    scope, codeBusyDelegate, codeErrorDelegate, store,
                    msgResent, msgLimit, msgSendFail, resendAtDelegate, auth,
                    true
                )
            }
        }
    }
}

/*
 * Emits the phone row and then the email row, each in one of two forms chosen by loginIsPhone and
 * loginIsEmail. When a flag is set, the row shows login with the sign-in tag string and a null
 * click handler. Otherwise it shows the stored contact value, or notSet, and offers add when that
 * value is blank. In that case a cached click handler sets editingDelegate to AccountField.PHONE
 * or AccountField.EMAIL through AccountSettingsScreen$lambda$4. The two flags are read
 * independently, so both login rows can appear, or neither.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.ui.theme.ColorKt
import kotlin.jvm.functions.Function3

// Lignes Téléphone et E-mail de la carte du compte.
// L'identifiant de connexion s'affiche en lecture seule avec la mention « Connexion » ;
// sinon la coordonnée de contact est affichée et modifiable.

internal class AccountSettingsScreen3Contact(
    private val loginIsPhone: Boolean,
    private val login: String,
    private val store: NativeStore,
    private val notSet: String,
    private val add: String,
    private val loginIsEmail: Boolean,
    private val editingDelegate: MutableState<AccountField?>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, i: Int) {
        if ((i and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Each branch has its own replace group, so a change of loginIsPhone swaps the row instead
        // of reusing slots from the other form.
        if (loginIsPhone) {
            composer.startReplaceGroup(1397471312)
            // The phone login goes through formatPhoneForDisplay with no check for a leading "+".
            AccountSectionKt.`_access$AccountRow_oC9nPe0`(
                W2.Q2_2.c(),
                ColorKt.getTileMint(),
                BonFoyerAppKt.tr("Téléphone", "Phone", composer, 54),
                AccountSectionKt.formatPhoneForDisplay(login),
                null,
                BonFoyerAppKt.tr("Connexion", "Sign-in", composer, 54),
                null,
                composer, 1572912, 16
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1397476948)
            val phoneIcon = W2.Q2_2.c()
            val TileMint = ColorKt.getTileMint()
            val phoneLabel = BonFoyerAppKt.tr("Téléphone", "Phone", composer, 54)
            // Blank includes whitespace-only; a contact phone that is set is always formatted,
            // whatever its prefix.
            val phoneValue = if (store.contactPhone.isBlank()) {
                notSet
            } else {
                AccountSectionKt.formatPhoneForDisplay(store.contactPhone)
            }
            val phoneAction = if (store.contactPhone.isBlank()) add else null
            // This group is nested inside the branch group. The handler is made once, with no key,
            // and keeps the delegate seen on first composition.
            composer.startReplaceGroup(1397484822)
            var onEdit = composer.rememberedValue()
            if (onEdit === Composer.Empty) {
                onEdit = editPhone(editingDelegate)
                composer.updateRememberedValue(onEdit)
            }
            val onEditPhone = onEdit as () -> Unit
            composer.endReplaceGroup()
            AccountSectionKt.`_access$AccountRow_oC9nPe0`(
                phoneIcon, TileMint, phoneLabel, phoneValue, phoneAction, null,
                onEditPhone, composer, 1572912, 32
            )
            composer.endReplaceGroup()
        }
        if (loginIsEmail) {
            composer.startReplaceGroup(1397486935)
            // The email login is shown exactly as stored, without formatting.
            AccountSectionKt.`_access$AccountRow_oC9nPe0`(
                W2.m3_2.b(),
                ColorKt.getTileBlue(),
                BonFoyerAppKt.tr("E-mail", "Email", composer, 54),
                login,
                null,
                BonFoyerAppKt.tr("Connexion", "Sign-in", composer, 54),
                null,
                composer, 1572912, 16
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1397491744)
            val emailIcon = W2.m3_2.b()
            val TileBlue = ColorKt.getTileBlue()
            val emailLabel = BonFoyerAppKt.tr("E-mail", "Email", composer, 54)
            val contactEmail = store.contactEmail
            // A blank contact email shows notSet and also turns on the add action on the next
            // line.
            val emailValue = if (contactEmail.isBlank()) notSet else contactEmail
            val emailAction = if (store.contactEmail.isBlank()) add else null
            // The email handler uses the same once-only caching as the phone handler, in its own
            // nested group.
            composer.startReplaceGroup(1397498006)
            var onEdit = composer.rememberedValue()
            if (onEdit === Composer.Empty) {
                onEdit = editEmail(editingDelegate)
                composer.updateRememberedValue(onEdit)
            }
            val onEditEmail = onEdit as () -> Unit
            composer.endReplaceGroup()
            AccountSectionKt.`_access$AccountRow_oC9nPe0`(
                emailIcon, TileBlue, emailLabel, emailValue, emailAction, null,
                onEditEmail, composer, 1572912, 32
            )
            composer.endReplaceGroup()
        }
    }

    /**
     * editPhone and editEmail differ only in the AccountField they pass to
     * AccountSettingsScreen$lambda$4.
     */
    companion object {
        // Ouvre l'édition du téléphone de contact.
        private fun editPhone(editingDelegate: MutableState<AccountField?>): () -> Unit = {
            AccountSectionKt.`AccountSettingsScreen$lambda$4`(editingDelegate, AccountField.PHONE)
        }

        // Ouvre l'édition de l'e-mail de contact.
        private fun editEmail(editingDelegate: MutableState<AccountField?>): () -> Unit = {
            AccountSectionKt.`AccountSettingsScreen$lambda$4`(editingDelegate, AccountField.EMAIL)
        }
    }
}

/*
 * Emits two account rows in order: first name, then last name. The first shows store.userName, or
 * notSet when it is blank, tagged with the visible string, and its clicks go to onEditFirstName.
 * The second shows store.lastName or notSet, tagged private. It offers the add text only when the
 * last name is blank, and its click stores AccountField.LAST_NAME through
 * AccountSettingsScreen$lambda$4 with editingDelegate.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.ui.theme.ColorKt
import kotlin.jvm.functions.Function3

// Lignes Prénom puis Nom de la carte du compte. Le prénom s'édite via `onEditFirstName`,
// le nom ouvre l'édition de AccountField.LAST_NAME.

internal class AccountSettingsScreen3First(
    private val store: NativeStore,
    private val onEditFirstName: () -> Unit,
    private val add: String,
    private val notSet: String,
    private val editingDelegate: MutableState<AccountField?>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, i: Int) {
        if ((i and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val firstNameIcon = W2.Y3_2.b()
        val TileGreen = ColorKt.getTileGreen()
        val firstNameLabel = BonFoyerAppKt.tr("Prénom", "First name", composer, 54)
        val userName = store.userName
        // isBlank treats a whitespace-only name as missing, so "  " shows notSet.
        val firstName = if (userName.isBlank()) notSet else userName
        val visible = BonFoyerAppKt.tr("visible", "visible", composer, 54)
        // The value joins the name and tag with a middle dot, for example "Alex · visible".
        AccountSectionKt.`_access$AccountRow_oC9nPe0`(
            firstNameIcon, TileGreen, firstNameLabel, "$firstName · $visible", null, null,
            onEditFirstName, composer, 48, 48
        )
        val lastNameIcon = W2.K2_2.a()
        val TileMint = ColorKt.getTileMint()
        val lastNameLabel = BonFoyerAppKt.tr("Nom", "Last name", composer, 54)
        val lastName = store.lastName
        val lastNameShown = if (lastName.isBlank()) notSet else lastName
        val privateLabel = BonFoyerAppKt.tr("privé", "private", composer, 54)
        val lastNameValue = "$lastNameShown · $privateLabel"
        val lastNameAction = if (store.lastName.isBlank()) add else null
        composer.startReplaceGroup(1397465562)
        // The handler is cached once with no key, so it keeps the editingDelegate captured on
        // first composition. The first-name handler is passed straight through and is not cached
        // here.
        var onEdit = composer.rememberedValue()
        if (onEdit === Composer.Empty) {
            onEdit = editLastName(editingDelegate)
            composer.updateRememberedValue(onEdit)
        }
        val onEditLastName = onEdit as () -> Unit
        composer.endReplaceGroup()
        AccountSectionKt.`_access$AccountRow_oC9nPe0`(
            lastNameIcon, TileMint, lastNameLabel, lastNameValue, lastNameAction, null,
            onEditLastName, composer, 1572912, 32
        )
    }

    companion object {
        // Ouvre l'édition du nom.
        private fun editLastName(editingDelegate: MutableState<AccountField?>): () -> Unit = {
            AccountSectionKt.`AccountSettingsScreen$lambda$4`(editingDelegate, AccountField.LAST_NAME)
        }
    }
}

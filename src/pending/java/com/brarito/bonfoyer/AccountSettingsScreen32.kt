/*
 * Renders the phone and e-mail rows of the account card, each in one of two forms chosen by the
 * loginIsPhone and loginIsEmail flags. The row that matches the sign-in identifier shows login
 * with a sign-in badge and a null onClick. The other form shows the stored contact value and, when
 * tapped, sets editing to that field. The two flags are checked separately, so if both are false,
 * both rows are editable.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.ui.theme.TileBlue
import com.brarito.bonfoyer.ui.theme.TileMint

/**
 * Phone and e-mail rows of the account card; the sign-in identifier is shown without an edit action.
 */
internal class AccountSettingsScreen32(
    private val loginIsPhone: Boolean,
    private val login: String,
    private val store: NativeStore,
    private val notSet: String,
    private val add: String,
    private val loginIsEmail: Boolean,
    private val editing: MutableState<AccountField?>
) {

    @Composable
    operator fun invoke(accountCard: ColumnScope) {
        if (loginIsPhone) {
            AccountRow(
                icon = D2.c3_2.b(),
                iconColor = TileMint,
                title = tr("T\u00e9l\u00e9phone", "Phone"),
                subtitle = formatPhoneForDisplay(login),
                badge = tr("Connexion", "Sign-in"),
                onClick = null
            )
        } else {
            // A blank contactPhone shows notSet plus the trailing add label; a filled one is
            // formatted and has no trailing text.
            AccountRow(
                icon = D2.c3_2.b(),
                iconColor = TileMint,
                title = tr("T\u00e9l\u00e9phone", "Phone"),
                subtitle = if (store.contactPhone.isBlank()) notSet else formatPhoneForDisplay(store.contactPhone),
                trailing = if (store.contactPhone.isBlank()) add else null
            ) { editing.value = AccountField.PHONE }
        }
        if (loginIsEmail) {
            AccountRow(
                icon = D2.y3_2.b(),
                iconColor = TileBlue,
                title = tr("E-mail", "Email"),
                subtitle = login,
                badge = tr("Connexion", "Sign-in"),
                onClick = null
            )
        } else {
            // Same rule as the phone row: notSet and add are shown while contactEmail is blank.
            AccountRow(
                icon = D2.y3_2.b(),
                iconColor = TileBlue,
                title = tr("E-mail", "Email"),
                subtitle = store.contactEmail.ifBlank { notSet },
                trailing = if (store.contactEmail.isBlank()) add else null
            ) { editing.value = AccountField.EMAIL }
        }
    }
}

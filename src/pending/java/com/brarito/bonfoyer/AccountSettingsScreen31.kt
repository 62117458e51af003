/*
 * Renders the first and last name rows of the account card from the store, using the notSet text
 * when a name is blank. The first name row hands its click to the onEditFirstName callback. The
 * last name row instead sets editing to LAST_NAME directly.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brarito.bonfoyer.ui.theme.TileGreen
import com.brarito.bonfoyer.ui.theme.TileMint

/**
 * First and last name rows of the account card.
 */
internal class AccountSettingsScreen31(
    private val store: NativeStore,
    private val onEditFirstName: () -> Unit,
    private val add: String,
    private val notSet: String,
    private val editing: MutableState<AccountField?>
) {

    @Composable
    operator fun invoke(accountCard: ColumnScope) {
        AccountRow(
            icon = E2.a0_2.a(),
            iconColor = TileGreen,
            title = tr("Pr\u00e9nom", "First name"),
            subtitle = "${store.userName.ifBlank { notSet }} \u00b7 ${
                tr(
                    "visible",
                    "visible"
                )
            }",
            onClick = onEditFirstName
        )
        // The trailing add label appears only while the last name is blank; otherwise trailing is
        // null.
        val lastNameText = if (store.lastName.isBlank()) add else null
        AccountRow(
            icon = D2.Y2_2.g(),
            iconColor = TileMint,
            title = tr("Nom", "Last name"),
            subtitle = "${
                store.lastName.ifBlank { notSet }
            } \u00b7 ${
                tr(
                    "priv\u00e9",
                    "private"
                )
            }",
            trailing = lastNameText
        ) { editing.value = AccountField.LAST_NAME }
    }
}

/*
 * Picks the 12 sp label for the hidden-profile card button. It shows "Manage" only when
 * store.exclusiveStatus is exactly "active", and "Show my profile" otherwise, each through tr with
 * French and English text.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** Label of the button on the hidden-profile card. */
internal class ManageProfileTextLambda(
    private val store: NativeStore
) {

    @Composable
    operator fun invoke(buttonScope: RowScope) {
        val text = if (store.exclusiveStatus == "active") {
            tr("Gérer", "Manage")
        } else {
            tr("Afficher mon profil", "Show my profile")
        }
        Text(
            text = text,
            fontSize = 12.sp
        )
    }
}

/*
 * List header item showing how many people visited the profile, with a Clear button that opens the
 * confirmation. It does this by setting the shared flag to true, and the clear and cancel actions
 * set it back to false.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class VisitorsConfirmItem(
    private val premiumVisitTotal: Int,
    private val confirmClearDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The singular wording is used only for exactly 1, so 0 falls into the plural, as in
            // "0 people visited your profile".
            val title = if (premiumVisitTotal == 1) {
                tr("1 personne a visité ton profil", "1 person visited your profile")
            } else {
                tr("$premiumVisitTotal personnes ont visité ton profil", "$premiumVisitTotal people visited your profile")
            }
            // `weight(1f)` lets the title take the free width and pushes the button to the row's
            // end.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 16.sp,
                fontWeight = P0.z_2.m,
                lineHeight = 20.sp
            )
            // This only opens the confirmation, and nothing is deleted here.
            TextButton(
                onClick = { confirmClearDelegate.value = true },
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
            ) {
                Text(tr("Effacer", "Clear"))
            }
        }
    }
}

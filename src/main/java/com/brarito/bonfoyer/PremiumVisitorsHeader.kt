/*
 * Adds one lazy-list item heading the visitors list. The item holds a count headline and a "Clear
 * all" button that opens the confirmation dialog.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal fun LazyListScope.premiumVisitorsHeader(premiumVisitTotal: Int, confirmClear: MutableState<Boolean>) {
    item {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Exactly 1 uses the singular wording. Any other count, including 0, uses the plural:
            // 3 gives "3 people visited your profile".
            val headline = if (premiumVisitTotal == 1) {
                tr("1 personne a visité ton profil", "1 person visited your profile")
            } else {
                tr("$premiumVisitTotal personnes ont visité ton profil", "$premiumVisitTotal people visited your profile")
            }
            Text(headline, Modifier.weight(1f), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp)
            // remember works here because it runs inside the item's composable content. The button
            // only raises the flag and clears nothing itself.
            TextButton(
                onClick = remember { { confirmClear.value = true } },
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
            ) { Text(tr("Effacer tout", "Clear all"), fontSize = 12.sp) }
        }
    }
}

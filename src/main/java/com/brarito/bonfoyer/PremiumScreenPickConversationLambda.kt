/*
 * Builds a lazy list item laid out as a bold heading, a muted paragraph and a full-width outlined
 * button. The paragraph explains that the purchase gives unlimited messages for both people and
 * lets them exchange numbers with one person. Pressing the button only calls onPickConversation,
 * so whatever follows depends entirely on the callback the screen supplies. There is no selection
 * state here, unlike the plan list.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// "Or just one conversation": a separate purchase that covers a single conversation instead of Premium.
internal class PremiumScreenPickConversationLambda(
    private val onPickConversation: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The 10dp top padding separates this block from the item above it, and 8dp spacing sits
        // between the heading, the paragraph and the button.
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                tr("Ou juste une conversation", "Or just one conversation"),
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
            )
            // The onSurfaceVariant color and the smaller size keep this paragraph visually below
            // the heading, and it states that the purchase is non-refundable.
            Text(
                tr(
                    "Messages illimités pour vous deux et échange des numéros, avec une seule personne. Opération non remboursable.",
                    "Unlimited messages for both of you and number exchange, with one person. Non-refundable.",
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
            )
            // The callback is passed as it stands, so every tap calls it directly, with no
            // confirmation step in between.
            OutlinedButton(
                onClick = onPickConversation,
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).pressScale(),
                shape = CircleShape,
            ) { Text(tr("Débloquer une conversation · 1 000 F", "Unlock a conversation · 1,000 F"), fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center) }
        }
    }
}

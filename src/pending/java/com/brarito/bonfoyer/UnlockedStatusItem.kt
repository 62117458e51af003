/*
 * Places the agreed-exchange content in a full-width surface with 18 dp rounded corners and the
 * primary container colour, the same frame as the number-exchange buttons card, for use as a lazy
 * list item.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

/** Carte "Vous \u00eates d\u2019accord" apr\u00e8s acceptation. */
internal class UnlockedStatusItem(
    private val chatUnlocked: Boolean,
    private val onUnlockForExchange: () -> Unit,
    private val profile: Profile,
) {
    @Composable
    operator fun invoke(`$this$item`: LazyItemScope) {
        // Since UnlockedStatusContent is itself a composable function type, the new instance is
        // passed directly as the Surface content instead of being called inside a lambda.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            content = UnlockedStatusContent(
                chatUnlocked = chatUnlocked,
                onUnlockForExchange = onUnlockForExchange,
                profile = profile,
            ),
        )
    }
}

/*
 * Wraps the number-exchange buttons in a full-width rounded surface, tinted with the theme's
 * primary container colour, for use as a lazy list item. The profile and both callbacks are
 * forwarded unchanged, so their effects belong to whoever built this item.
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

/** Carte de proposition d\u2019\u00e9change de num\u00e9ros avec boutons Accepter/Refuser. */
internal class ExchangeButtonsItem(
    private val profile: Profile,
    private val needPhoneThen: (afterUnlock: () -> Unit) -> Unit,
    private val onAnswerNumberExchange: (accept: Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(`$this$item`: LazyItemScope) {
        // A new ExchangeButtonsContent is built on each composition and called at once with the
        // trailing parentheses, because the class itself is the composable function.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.primaryContainer,
            content = {
                ExchangeButtonsContent(
                    profile = profile,
                    needPhoneThen = needPhoneThen,
                    onAnswerNumberExchange = onAnswerNumberExchange,
                )()
            },
        )
    }
}

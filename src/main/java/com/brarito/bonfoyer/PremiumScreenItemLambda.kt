/*
 * Turns the benefit list into a lazy list item: a full-width card in the surface color with 18dp
 * corners and a light shadow, whose content is the benefits column.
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
import androidx.compose.ui.graphics.vector.ImageVector

internal class PremiumScreenItemLambda(
    private val benefits: List<Pair<ImageVector, String>>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A new PremiumScreenBenefitsLambda is built from the same list on each composition, so
        // the card always shows the list this object was created with.
        Surface(
            modifier =
                Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.surface,
            shape = RoundedCornerShape(18.dp),
            shadowElevation = 1.dp,
            content = { PremiumScreenBenefitsLambda(benefits)() },
        )
    }
}

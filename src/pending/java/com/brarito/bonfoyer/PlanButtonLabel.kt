/*
 * Provides a plan card button's content as bold text; it is typed as a RowScope receiver lambda so
 * it can be passed where row content is expected.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.font.FontWeight

/** Plan-card button label text. */
class PlanButtonLabel(
    private val buttonLabel: String,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(buttonLabel, fontWeight = FontWeight.Bold)
    }
}

/*
 * Draws one duration choice as a centered, semibold label of its month count, passing a French and
 * an English string to tr. The value is fixed at construction, so a different count needs a new
 * instance.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight

internal class ExclusiveProposalSheet1_1_1_1_4(
    private val value: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    private val content: @Composable RowScope.() -> Unit = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Starting with "" makes the + a string concatenation, so a value of 6 yields "6
                // mois" and "6 months".
                Text(tr("" + value + " mois", value.toString() + " months"), fontWeight = FontWeight.SemiBold)
            }
        }

    // Runs the composable content with the composer handed in by the caller.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        (content as (RowScope, Composer, Int) -> Unit)(scope, composer, changed)
}

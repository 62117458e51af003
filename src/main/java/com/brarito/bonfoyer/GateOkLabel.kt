/*
 * Fills a row-scoped slot with the literal OK, which bypasses tr and so reads the same in every
 * language.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object GateOkLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text("OK")
    }
}

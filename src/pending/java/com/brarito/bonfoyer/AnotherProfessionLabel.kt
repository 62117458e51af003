/*
 * Builds the bilingual label for using the typed query as a custom profession; the French text
 * wraps it in guillemets with non-breaking spaces.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class AnotherProfessionLabel(private val query: String) {
    @Composable
    operator fun invoke(scope: RowScope) {
Text(tr("Utiliser «\u00a0${query}\u00a0» comme autre profession",
                "Use \"$query\" as another profession"))
    }
}

/*
 * Renders the translated Complete my profile label at weight z_2.m, and the RowScope parameter
 * lets invoke be called as a button's content.
 */
package com.brarito.bonfoyer

import M.F4_2
import P0.z_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

private object MatchesProfileButtonLabel {
    @Composable
    operator fun invoke(
        `$this$OutlinedButton`: RowScope,
    ) {
        F4_2.b(
            text = tr("Compléter mon profil",
                "Complete my profile"
            ),
            fontWeight = z_2.m
        )
    }
}

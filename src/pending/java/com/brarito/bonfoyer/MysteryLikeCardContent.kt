/*
 * Wraps MysteryLikeCard as a composable lambda with no arguments. It binds the profile and the
 * premium callback so the card can be passed wherever parameterless content is expected.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brarito.bonfoyer.data.Profile

// Card content for a hidden like that leads to the premium offer.
private class MysteryLikeCardContent(
    private val profile: Profile,
    private val onGoPremium: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MysteryLikeCard(
            profile,
            "",
            onGoPremium,
            c_2.f(Modifier, 1f),
        )
    }
}

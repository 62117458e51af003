/*
 * Wraps the half-used notice in a rounded, tappable card for a lazy list row. Tapping the card
 * calls onGoPremium, while the close button inside it calls closeHalfNotice. The card colour and
 * the notice's ink both follow one darkHalf flag taken from the theme background, so they always
 * agree.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerDarkGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerGoldSoft

class PremiumButtonContent(
    private val onGoPremium: Function0<Unit>,
    private val closeHalfNotice: Function0<Unit>,
    private val profile: Profile
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The outer Box spans the full row and centres the card. The card takes 88% of that width,
        // which leaves a 6% margin on each side.
        Box(
            Modifier
                .fillMaxWidth(1f)
                .padding(vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A dark background means the dark colour variants are used.
            val darkHalf = MaterialTheme.colorScheme.background.luminance() < 0.5f
            Surface(
                onGoPremium,
                Modifier
                    .fillMaxWidth(0.88f)
                    .pressScale(),
                shape = RoundedCornerShape(14.dp),
                color = if (darkHalf) FoyerDarkGoldContainer else FoyerGoldSoft,
            ) {
                // darkHalf is passed down so the text and icon match the container colour chosen
                // above. For example, a background luminance of 0.1 gives true, which selects
                // FoyerDarkGoldContainer and the dark ink.
                HalfNoticeContent(
                    closeHalfNotice,
                    darkHalf,
                    profile,
                )()
            }
        }
    }
}

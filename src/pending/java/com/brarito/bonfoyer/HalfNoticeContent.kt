/*
 * Lays out the notice shown once half of the free messages with a profile are used. A close button
 * sits in the top-right corner, and a centred column holds the message and a Premium prompt. The
 * close button calls closeHalfNotice. darkHalf comes from the caller and picks one ink colour for
 * both the icon and the message, so they match the card behind them.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.ui.theme.FoyerDarkOnGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk

class HalfNoticeContent(
    private val closeHalfNotice: Function0<Unit>,
    private val darkHalf: Boolean,
    private val profile: Profile
) {
    @Composable
    operator fun invoke() {
        Box(Modifier, contentAlignment = Alignment.TopStart) {
            // The 48dp button is pinned to the top-end corner of the Box. Its tap runs
            // closeHalfNotice instead of reaching the clickable card that encloses this content.
            IconButton(
                { closeHalfNotice() },
                Modifier
                    .align(Alignment.TopEnd)
                    .size(48.dp),
                content = { CloseIconContent(darkHalf)() }
            )

            // The 26dp side padding keeps the centred text away from the card edges, and the two
            // lines are spaced 3dp apart.
            Column(
                Modifier.padding(26.dp, 9.dp, 26.dp, 9.dp),
                Arrangement.spacedBy(3.dp),
                Alignment.CenterHorizontally,
            ) {
                Text(
                    tr(
                        "⏳ Tu as utilisé la moitié de tes messages gratuits avec ${profile.name}.",
                        "⏳ You have used half of your free messages with ${profile.name}.",
                    ),
                    color = if (darkHalf) FoyerDarkOnGoldContainer else FoyerGoldInk,
                    fontSize = 12.5.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 17.sp,
                )
                // This line uses the theme's primary colour instead of the darkHalf ink, so the
                // prompt looks the same on both card variants.
                Text(
                    tr("Voir Premium ›", "See Premium ›"),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.5.sp,
                    fontWeight = P0.z_2.m,
                )
            }
        }
    }
}

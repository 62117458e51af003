/*
 * Shows the new-likers count as small semibold text, coloured by whether the likes card is dark.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGreenDark

internal class LikesCardCountText(private val newLikersCount: Int, private val darkLikes: Boolean) {
    @Composable
    operator fun invoke() {
        // French adds x for plurals, e.g. 1 gives "1 nouveau" and 3 gives "3 nouveaux"; English
        // gives "3 new".
        val count = tr(newLikersCount.toString() + " nouveau" + if (newLikersCount > 1) "x" else "", "$newLikersCount new")
        Text(
            count,
            Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            if (darkLikes) MaterialTheme.colorScheme.primary else FoyerGreenDark,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

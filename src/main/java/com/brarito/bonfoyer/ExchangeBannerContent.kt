/*
 * Shows a one-line banner with an icon, an exchange label and a close control, all tinted with the
 * same colour scheme entry. Closing only sets the caller's exchangeBannerClosed flag to true. This
 * composable never reads that flag, so removing the banner from the screen is left to whoever
 * renders it.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ExchangeBanner(
    exchangeLabel: String,
    exchangeBannerClosed: MutableState<Boolean>,
) {
    Row(
        Modifier
            .padding(start = 12.dp, top = 6.dp, end = 4.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Rounded.Phone,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        // The label takes the leftover width and is cut to a single ellipsized line, so a long
        // label cannot push the close control out of the row.
        Text(
            exchangeLabel,
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The 48 dp size gives the small "x" text a full touch target. This is why the row's end
        // padding is only 4 dp, against 12 dp at the start.
        IconButton(
            onClick = { exchangeBannerClosed.value = true },
            modifier = Modifier.size(48.dp),
        ) {
            Text(
                "x",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/*
 * Draws a dismissible safety reminder as a rounded row inside a lazy list item. The row is
 * composed only while the shared hidden flag is false. The close button sets that flag to true, so
 * the row disappears on the next recomposition. The same button also passes chat_safety_hidden and
 * reminderMonth to finishReminder on the preferences.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class SafetyBannerLambda(
    private val safetyBannerHidden: MutableState<Boolean>,
    private val safetyPreferences: SharedPreferences,
    private val reminderMonth: String,
) {
    /**
     * This is declared as an extension on LazyItemScope, so it can only be called from inside a
     * lazy list item's content. The body itself uses nothing from that scope.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        if (!safetyBannerHidden.value) {
            // Clip comes before background so the translucent fill follows the 12dp rounded
            // corners. Only start padding is set, which leaves the close button flush with the
            // right edge.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f))
                    .padding(start = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    Icons.Filled.Shield,
                    contentDescription = null,
                    modifier = Modifier.size(17.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                Text(
                    tr("N’envoie jamais d’argent à un membre.", "Never send money to a member."),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
                // Setting the in-memory flag hides the row at once. The preference call receives
                // reminderMonth, which ties the stored dismissal to that value rather than to this
                // composition.
                IconButton(
                    onClick = {
                        safetyBannerHidden.value = true
                        safetyPreferences.finishReminder("chat_safety_hidden", reminderMonth)
                    },
                ) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        }
    }
}

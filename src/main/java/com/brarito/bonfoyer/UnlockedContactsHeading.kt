/*
 * Lazy-list item content showing a 16 sp heading in weight FontWeight.SemiBold, the same style as the heading
 * in HiddenForAWhileHeading.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val UnlockedContactsHeading: @Composable LazyItemScope.() -> Unit = {
    Text(text = com.brarito.bonfoyer.tr("Contacts débloqués", "Unlocked contacts"),
        fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
}

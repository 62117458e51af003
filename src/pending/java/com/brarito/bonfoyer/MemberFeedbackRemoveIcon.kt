/*
 * Shows a remove icon whose content description also has an Arabic translation.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import W2.b3_2

@Composable
private fun MemberFeedbackRemoveIcon() {
    Icon(b3_2.b(), tr("Retirer", "Remove", "إزالة"))
}

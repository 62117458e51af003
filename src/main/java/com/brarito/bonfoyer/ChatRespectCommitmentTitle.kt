/*
 * Supplies the respect-commitment title, passing tr the French text first, then the English.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ChatRespectCommitmentTitle {
    public val respectCommitmentTitle: @Composable () -> Unit = {
      Text(text = tr("Engagement de respect", "Respect commitment"))
    }
}

package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ChatAcceptLabel {
    public val agreeButtonText: @Composable RowScope.() -> Unit = @Composable
    fun RowScope.() {
      Text(text = tr("J’accepte", "I agree"))
    }
}

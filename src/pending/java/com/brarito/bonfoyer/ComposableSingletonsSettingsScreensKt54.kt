/*
 * Row-scoped slot content holding one Text, its label built by tr from the unarchive pair.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val lambda9: @Composable RowScope.() -> Unit = {
    Text(text = tr("Désarchiver", "Unarchive"))
}

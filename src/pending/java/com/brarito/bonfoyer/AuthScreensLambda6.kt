/*
 * Row content labelling the action to change a selection, its text from tr in three languages.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda6: @Composable RowScope.() -> Unit = {
    Text(tr("Modifier mon choix", "Change my choice", "تغيير اختياري"))
}

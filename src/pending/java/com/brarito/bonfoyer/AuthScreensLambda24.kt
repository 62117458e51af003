/*
 * Row content showing a cancel label, with default text style and only tr's wording.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda24: @Composable RowScope.() -> Unit = {
    Text(tr("Annuler", "Cancel", "إلغاء"))
}

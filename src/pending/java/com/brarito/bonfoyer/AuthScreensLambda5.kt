/*
 * Row content showing a confirm label built by tr from three language variants.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda5: @Composable RowScope.() -> Unit = {
    Text(tr("Confirmer", "Confirm", "تأكيد"))
}

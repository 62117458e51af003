/*
 * Overflow menu icon, described for screen readers since it stands alone without a visible label.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val moreOptionsIcon: @Composable () -> Unit = {
    Icon(W2.S3_2.c(), contentDescription = tr("Plus d’options", "More options"))
}

/*
 * The RowScope receiver means it fills a row slot such as a button's content; here it is a Cancel
 * label.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = tr("Annuler", "Cancel"))
}

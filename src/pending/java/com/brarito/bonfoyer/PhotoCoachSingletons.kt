/*
 * Holds one RowScope composable that draws an 18 dp icon from R2_2.b() with no content
 * description, a 6 dp gap, then a tr label in weight z_2.l.
 */
package com.brarito.bonfoyer

import P0.z_2
import W2.R2_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object PhotoCoachSingletons {
    /**
     * The Row that receives this lambda places the three children left to right, and the Spacer's
     * width is the only gap between icon and text.
     */
    val lambda1: @Composable (RowScope.() -> Unit) = {
        Icon(imageVector = R2_2.b(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = tr("Reprendre", "Retake"), fontWeight = z_2.l)
    }
}

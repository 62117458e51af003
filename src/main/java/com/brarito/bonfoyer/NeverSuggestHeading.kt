/*
 * Lazy-list item content rendering a 16 sp heading in weight FontWeight.SemiBold, with 10 dp of top padding
 * to separate it from the item above. The LazyItemScope receiver lets it be passed directly as an
 * item block.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val NeverSuggestHeading: @Composable LazyItemScope.() -> Unit = {
    Text(text = com.brarito.bonfoyer.tr("Ne plus me proposer", "Don't suggest again"),
        fontWeight = FontWeight.SemiBold,modifier = Modifier.padding(top = 10.dp), fontSize = 16.sp)
}

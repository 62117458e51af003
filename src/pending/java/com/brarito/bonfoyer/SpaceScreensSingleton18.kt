/*
 * Lazy-list item content showing a 16 sp heading in weight P0.z_2.m, the same style as the heading
 * in SpaceScreensSingleton14.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val SpaceScreensSingleton18: @Composable LazyItemScope.() -> Unit = {
    Text(text = com.brarito.bonfoyer.tr("Contacts débloqués", "Unlocked contacts"),
        fontWeight = P0.z_2.m, fontSize = 16.sp)
}

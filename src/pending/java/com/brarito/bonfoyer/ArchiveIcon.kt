/*
 * Draws an icon without a content description, taken from M2_2.a() when archived is true and from
 * C2_2.c() otherwise.
 */
package com.brarito.bonfoyer

import W2.C2_2
import X2.M2_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal class ArchiveIcon(private val archived: Boolean) {
    @Composable
    operator fun invoke() {
        Icon(if (archived) M2_2.a() else C2_2.c(), contentDescription = null)
    }
}

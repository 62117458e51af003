/*
 * Draws a small loading spinner for use as a list item. It puts a CircularProgressIndicator inside
 * a Box with 8 dp vertical padding.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import c0.b_2

internal object DiscoverScreensLambda11 {
    @Composable
    operator fun invoke(itemScope: v.l_2) {
            // The 2 dp stroke is half the Material 3 default of 4 dp, which suits the small 22
            // size passed to c_2.p.
            Box(
                modifier = c_2.f(Modifier, 1.0f).padding(vertical = 8.dp),
                contentAlignment = b_2.i
            ) { CircularProgressIndicator(
                modifier = c_2.p(Modifier, 22f),
                strokeWidth = 2.dp
            ) }
    }
}

/*
 * Renders the photo at the given index as a composable page, passing its list entry as the model,
 * with no content description, a combined modifier and a fixed content scale.
 */
package com.brarito.bonfoyer

import A.e_2
import M.k0_2
import V1.r_2
import W2.H
import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composable
import j0.T_2
import x.y_2
import z0.i_2

@Composable
fun PhotoPage(scope: y_2, index: Int, photos: List<String>) {
    // The index must lie within photos.indices, since no range check is made here and an
    // out-of-range index throws.
    r_2.c(
        model = photos[index],
        contentDescription = null,
        modifier = a_2.b(
            H.a(c_2.d(1f), e_2.b(18)),
            k0_2.a.current.r,
            T_2.a
        ),
        contentScale = i_2.a
    )
}

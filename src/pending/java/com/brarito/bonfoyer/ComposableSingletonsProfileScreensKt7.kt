/*
 * Shows the icon from h3_2.a() with a null content description, so it is treated as decorative.
 */
package com.brarito.bonfoyer

import W2.h3_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Extrait de ProfileScreens.kt : icône sans description. */
internal object ComposableSingletonsProfileScreensKt7 {
    @Composable
    operator fun invoke() {
        Icon(h3_2.a(), null)
    }
}

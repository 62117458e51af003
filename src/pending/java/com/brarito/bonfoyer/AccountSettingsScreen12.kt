/*
 * Draws one icon from W2.K3_2 tinted with the theme's error color, skipping the body when the
 * composer reports nothing changed.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

// Icône teintée avec la couleur d'erreur du thème.

internal class AccountSettingsScreen12(
    private val scheme: ColorScheme,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A null content description leaves the icon without an accessibility label.
        Icon(W2.K3_2.b(), null, null, scheme.error, composer, 48, 4)
    }
}

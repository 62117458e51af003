/*
 * Shows one status line, padded by 14 dp, confirming that the official intention was sent to the
 * profile's name. The class exposes this composable as a Function2 that takes the composer and
 * change flags, and the profile is fixed when the class is built.
 */
package com.brarito.bonfoyer

import W2.X2_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile

internal class ExclusivePeriodScreen2_6(
    private val profile: Profile,
) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = {
            StatusLine(X2_2.a(), tr("Intention officielle envoyée à " + profile.name, "Official intention sent to " + profile.name), Modifier.padding(14.dp))
        }

    // Runs the composable content with the composer handed in by the caller.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) =
        (content as (Composer, Int) -> Unit)(composer, changed)
}

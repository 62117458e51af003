/*
 * Maps exclusiveStatus to a 13 sp label: active, pending and accepted each get their own text, and
 * any other or unknown value falls to the offer to hide both profiles.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal class ExclusiveLabel(private val exclusiveStatus: String) {
    @Composable
    operator fun invoke() {
        Text(
            when (exclusiveStatus) {
                "active" -> tr("Voir notre p\u00e9riode exclusive", "View our exclusive period")
                "pending" -> tr("Proposition exclusive en attente", "Exclusive proposal pending")
                "accepted" -> tr("Accord re\u00e7u \u2014 activer", "Agreement received \u2014 activate")
                else -> tr("Masquer nos profils \u00e0 deux", "Hide both our profiles")
            },
            fontSize = 13.sp,
        )
    }
}

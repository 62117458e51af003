/*
 * Same label as the other renewal variant: value plus "mois" or "months".
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ExclusiveRenewalSheetDurationLabel4(value: Int) {
    Text(tr("$value mois", "$value months"), fontWeight = P0.z_2.n)
}

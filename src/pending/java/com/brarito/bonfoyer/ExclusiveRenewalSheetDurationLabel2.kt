/*
 * Shows a month-count label through tr, e.g. 6 gives "6 mois"/"6 months".
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ExclusiveRenewalSheetDurationLabel2(value: Int) {
    Text(tr("$value mois", "$value months"), fontWeight = P0.z_2.n)
}

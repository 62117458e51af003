/*
 * Plain composable for an other-city label, weighted by P0.z_2.l, text from tr.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda31: @Composable () -> Unit = {
    Text(tr("Autre ville…", "Other city…", "مدينة أخرى…"), fontWeight = P0.z_2.l)
}

/*
 * Composable without a receiver, so it fits any slot, showing a warning that the selection is
 * final once confirmed.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AuthScreensLambda7: @Composable () -> Unit = {
    Text(tr("Ce choix ne pourra plus être modifié. Vérifie ta sélection avant de confirmer.", "This choice cannot be changed later. Check your selection before confirming.", "لا يمكن تغيير هذا الاختيار لاحقًا. تحقّق من اختيارك قبل التأكيد."))
}

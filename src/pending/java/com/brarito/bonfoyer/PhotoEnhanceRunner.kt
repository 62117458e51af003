/*
 * Writes the enhancement outcome into three caller-owned states, which switches the displayed
 * version and stops the spinner.
 */
package com.brarito.bonfoyer

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/**
 * Lance l'amélioration de la photo, affiche la version améliorée si elle existe,
 * puis arrête l'indicateur de travail.
 */
private suspend fun runPhotoEnhance(
    report: PhotoReport,
    enhanced: MutableState<Bitmap?>,
    showAfter: MutableState<Boolean>,
    working: MutableState<Boolean>,
) {
    // A thrown error becomes null, so failure takes the same branch as no result.
    val result = runCatching { enhancePhoto(report) }.getOrNull()
    if (result != null) {
        enhanced.value = result
        showAfter.value = true
    } else {
        // Échec discret : aucune version améliorée.
        enhanced.value = null
        showAfter.value = false
    }
    working.value = false
}

/*
 * Maps three selfie statuses to localized chip labels and ties the selected chip to a shared
 * status state.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Filter chips (Pending / Approved / Rejected) selecting the selfie queue status. */
@Composable
fun AdminSelfiesStatusContent(status: MutableState<String>) {
    // Each first value is the key stored in status, and each second value is the label chosen by
    // tr.
    val segments = listOf(
        "pending" to tr("En attente", "Pending"),
        "approved" to tr("Validés", "Approved"),
        "rejected" to tr("Refusés", "Rejected")
    )
    // Because the setter lambda is remembered per state object, recompositions pass the same
    // callback.
    ChipLine(
        segments,
        status.value,
        remember(status) { { s: String -> status.value = s } }
    )
}

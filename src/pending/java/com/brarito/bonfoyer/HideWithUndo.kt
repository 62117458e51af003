/*
 * Shows a snackbar with the hidden and undo labels and waits for its result, bounded by k4.D_2.H,
 * then hands the profile back to onRestoreProfile only when the undo action was taken.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Shows the "hidden" snackbar for at most 5 seconds and restores the profile when its undo action is used.
suspend fun k4.B_2.hideWithUndo(
    onRestoreProfile: (Profile) -> Unit,
    profile: Profile,
    hideSnackbar: M.k4_2,
    hiddenLabel: String,
    undoLabel: String
) {
    val result = k4.D_2.H(5000L) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            M.k4_2.c(hideSnackbar, hiddenLabel, undoLabel, 3, continuation, 4)
        }
    }
    // Any result other than ActionPerformed leaves the profile hidden.
    if (result === M.l4_2.ActionPerformed) onRestoreProfile(profile)
}

/*
 * Cancel button of the share dialog; setting shareConfirm to null closes it and discards the
 * pending share kind.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ProfileFullScreenShareCancelLambda(
    private val shareConfirm: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        TextButton({ shareConfirm.value = null }) { ProfileCancelLabel(this) }
    }
}

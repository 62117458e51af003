/*
 * Draws a text button whose click passes the captured state and false to
 * photoAdjustDialogLambda141, with its label from lambda14.
 */
package com.brarito.bonfoyer

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Button that closes the remove-photo confirmation.
internal class PhotoAdjustDialogRemoveLambda(private val removePhotoConfirmDelegate: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // The state comes from the constructor, so every click acts on the same MutableState the
        // caller passed in.
        TextButton(
            onClick = {photoAdjustDialogLambda141(removePhotoConfirmDelegate,false) },
            content = lambda14()
        )
    }
}

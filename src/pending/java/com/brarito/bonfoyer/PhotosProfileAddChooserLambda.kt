/*
 * Renders one text button that passes the captured chooser state and false to
 * photosProfileScreenLambda8 on click, with its label from lambda28.
 */
package com.brarito.bonfoyer

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Button that closes the add-photo chooser.
internal class PhotosProfileAddChooserLambda(private val addChooserDelegate: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // The chooser's gallery and camera buttons make this same call, so all three exits leave
        // the state in the same way.
        TextButton(
            onClick = { photosProfileScreenLambda8(addChooserDelegate, false) },
            content = lambda28()
        )
    }
}

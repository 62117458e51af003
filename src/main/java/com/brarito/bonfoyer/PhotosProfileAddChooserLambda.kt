/*
 * Renders one text button that sets the captured chooser state to false on click.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Button that closes the add-photo chooser.
internal class PhotosProfileAddChooserLambda(private val addChooserDelegate: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        // The chooser's gallery and camera buttons make this same call, so all three exits leave
        // the state in the same way.
        TextButton(
            onClick = { addChooserDelegate.value = false },
            content = { Text(tr("Annuler", "Cancel")) }
        )
    }
}

/*
 * Lays out two full-width buttons in a centered column, 10 dp apart. Each click first passes the
 * shared chooser state false, then runs the caller's launcher.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Gallery and camera choices; each closes the chooser before starting its action.
internal class PhotosProfileChooserLambda(private val launchGallery: () -> Unit, private val openCamera: () -> Unit, private val addChooserDelegate: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // The state call runs before launchGallery, so the state is already updated when the
            // gallery launch starts or if it fails.
            Button(
                onClick = { addChooserDelegate.value = false
                    launchGallery() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 52.dp),
                content = { Text(tr("Choisir dans la galerie", "Choose from gallery")) }
            )
            // The camera button follows the gallery button's order and uses the same 52 dp
            // horizontal inset, so both buttons have equal width.
            Button(
                onClick = { addChooserDelegate.value = false
                    openCamera() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 52.dp),
                content = { Text(tr("Prendre une photo", "Take a photo")) }
            )
        }
    }
}

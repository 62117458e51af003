/*
 * Fills the improve button with either a spinner or an icon plus label. The choice comes from the
 * shared working flag, which runPhotoEnhance clears when it finishes.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Contenu du bouton d'amélioration : indicateur pendant le traitement, sinon icône et libellé.
 */
@Composable
private fun ImproveButtonContent(working: MutableState<Boolean>) {
    // While working is true, the icon and label are replaced entirely, so the content shrinks to
    // the 18 dp indicator.
    if (working.value) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
    } else {
        Icon(Icons.Rounded.AutoAwesome, contentDescription = null, modifier = Modifier.size(18.dp))
        // Keeps an 8 dp gap between the 18 dp icon and the label.
        Spacer(Modifier.width(8.dp))
        Text(
            tr("Améliorer la photo", "Improve the photo"),
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/*
 * Composes a full-width, pill-shaped button pinned above the navigation bar that calls
 * onEditPreview when tapped: an edit icon, an 8 dp gap and the bold label.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun ProfileEditPreviewButton(onEditPreview: () -> Unit) {
    // The navigation bar padding is applied before the 18 dp horizontal and 10 dp vertical
    // margins, so the margins sit above the system inset. heightIn keeps the button at least 52 dp
    // tall.
    Button(
        onEditPreview,
        Modifier.fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 18.dp, vertical = 10.dp)
            .heightIn(min = 52.dp)
            .pressScale(),
        shape = CircleShape,
    ) {
        Icon(Icons.Rounded.Edit, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(tr("Modifier mon profil", "Edit my profile"), fontWeight = FontWeight.Bold)
    }
}

/*
 * Renders a full-width, pill-shaped button with an edit icon and a bold label, and forwards clicks
 * unchanged to onEditPreview.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun EditPreviewButtonContent(onEditPreview: () -> Unit) {
    // navigationBarsPadding comes before the 18/10 dp padding, so the button sits above the system
    // navigation bar. heightIn keeps it at least 52 dp tall while still letting larger content
    // grow it.
    Button(
        onClick = onEditPreview,
        modifier = Modifier
            .fillMaxWidth(1f)
            .navigationBarsPadding()
            .padding(horizontal = 18.dp, vertical = 10.dp)
            .heightIn(min = 52.dp)
            .pressScale(),
        shape = CircleShape,
    ) {
        // The icon has a null description, so the text alone names the action for accessibility.
        // The 8 dp spacer separates the icon from the label.
        Icon(Icons.Filled.Edit, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(tr("Vorschau bearbeiten", "Edit preview"), fontWeight = FontWeight.Bold)
    }
}

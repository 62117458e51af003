/*
 * Draws the advisor screen's top bar as one vertically centered row: a back button that only calls
 * onBack, the support voice icon tinted with the theme's primary color, and the assistant title
 * beside it.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AiAdvisorScreenHeader(
    onBack: () -> Unit,
) {
    // statusBarsPadding comes before height, so the 62 dp applies below the inset: a 24 dp status
    // bar gives an 86 dp row, while swapping the two would squeeze the content into 62 dp in
    // total.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(62.dp)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            // A null description leaves the back icon unlabelled for accessibility services.
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
        SupportVoiceIcon(modifier = Modifier.size(34.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(10.dp))
        Column {
            // Both the French and the English title are handed to tr.
            Text(
                text = tr("Assistant Bon Foyer", "Bon Foyer assistant"),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

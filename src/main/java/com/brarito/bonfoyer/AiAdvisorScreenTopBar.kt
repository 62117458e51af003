/*
 * Lays out a screen header: a back button, a 34 dp icon in the theme's primary color, a 10 dp gap
 * and a bold 18 sp title. The row fills the width, sits below the status bar and centres its
 * children vertically. The arrow's tap only calls the caller's onBack, and no state is held here.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Face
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

// ---------------------------------------------------------------------------
// UI COMPONENTS
// ---------------------------------------------------------------------------

@Composable
internal fun AiAdvisorScreenTopBar(
    onBack: () -> Unit
) {

    // Because statusBarsPadding comes before height, the 62 dp applies to the content below the
    // status bar inset, so the total height is the inset plus 62 dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(62.dp)
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            // The auto-mirrored arrow flips in right-to-left layouts.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }

        Icon(Icons.Filled.Face, contentDescription = null, modifier = Modifier.size(34.dp), tint = MaterialTheme.colorScheme.primary)

        Spacer(modifier = Modifier.width(10.dp))

        Column {
            // tr receives the French title first and the English one second.
            Text(
                text = tr(
                    "Assistant Bon Foyer",
                    "Bon Foyer assistant"
                ),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }

    }
}

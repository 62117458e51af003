/*
 * The top bar of a full-screen pro panel: a back arrow, the title and an optional text action on
 * the right.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ProTopBar(title: String, onBack: () -> Unit, trailing: String? = null, onTrailing: (() -> Unit)? = null) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, modifier = Modifier.pressScale()) {
            // The auto-mirrored arrow flips in right-to-left layouts, and its description is the
            // translated word for back.
            Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = tr("Retour", "Back"))
        }
        // weight(1f) gives the title all the width between the arrow and the optional action, so a
        // long title wraps rather than pushing the action off.
        Text(title, modifier = Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // The action appears only when both the label and the callback are given; either one alone
        // draws nothing.
        if (trailing != null && onTrailing != null) {
            TextButton(onClick = onTrailing) { Text(trailing, fontWeight = FontWeight.SemiBold) }
        }
    }
}

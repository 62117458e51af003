/*
 * Draws a full-width row meant for a card's column: a primary-tinted icon on the left, then a bold
 * title above a smaller notice in the surface-variant colour. Both texts go through tr with the
 * French text first and the English second. Because the receiver is ColumnScope, it can only be
 * called from inside a Column's content.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card content: an icon beside the "payment coming soon" title and notice.
@Composable
internal fun ColumnScope.PaymentSoonNotice() {
  Row(
    Modifier.fillMaxWidth().padding(18.dp),
    horizontalArrangement = Arrangement.spacedBy(14.dp),
    verticalAlignment = Alignment.Top,
  ) {
    Icon(Icons.Rounded.Schedule, null, tint = MaterialTheme.colorScheme.primary)
    // weight(1f) gives the text column all the width the icon leaves, so a long notice wraps
    // instead of pushing the icon out of the row.
    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
      Text(tr("Paiement bientôt disponible", "Payment coming soon"), fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
      Text(
        tr(
          "Le paiement mobile est en cours de raccordement. Tu seras prévenu dès qu'il sera ouvert.",
          "Mobile payment is being connected. You will be notified as soon as it opens.",
        ),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 13.5.sp,
      )
    }
  }
}

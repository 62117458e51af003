/*
 * Draws the inside of one boost plan card. The label sits on the left and takes the spare width,
 * the price sits on the right, and the popular plan shows a Best value badge above its label.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk

@Composable
internal fun ProfileBoostOptionContent(label: String, price: String, popular: Boolean) {
Row(Modifier.padding(horizontal = 16.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically) {
// Weight 1 gives the label column all the width left after the price, which keeps the price
// against the end edge.
Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
if (popular) {
// Thème sombre : couleurs tertiaires du schéma, sinon encre dorée
val dark = MaterialTheme.colorScheme.background.luminance() < 0.5f
Surface(shape = CircleShape, color = if (dark) MaterialTheme.colorScheme.tertiaryContainer else MaterialTheme.colorScheme.tertiary,
contentColor = if (dark) MaterialTheme.colorScheme.onTertiaryContainer else FoyerGoldInk) {
Text(
tr("Le plus rentable", "Best value"),
modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
fontSize = 11.sp, fontWeight = FontWeight.Bold
)
}
}
Text(label, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}
Text(price, color = MaterialTheme.colorScheme.primary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
}
}

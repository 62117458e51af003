/*
 * Lays out the confirmation card for a sent payment as a centred column: an icon, a title, lines
 * read from parts by position, an optional reference, a note and a done button. parts is read by
 * index, with a null value shown as empty text: index 0 gives the first line, index 2 the
 * emphasised second line and index 1 the reference. The done button clears sentReceiptDelegate
 * before calling onDone, so the receipt value is reset before the caller reacts.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Contenu de la carte de confirmation d'un paiement envoye. */
internal class PaymentsScreenLambda(
    private val parts: List<String>,
    private val sentReceiptDelegate: MutableState<String?>,
    private val onDone: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        val scheme = MaterialTheme.colorScheme
        Column(
            Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(Icons.Rounded.CheckCircle, null, Modifier.size(44.dp), tint = scheme.primary)
            Text(tr("Paiement envoyé", "Payment sent"), fontSize = 20.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center)
            Text(parts.getOrNull(0) ?: "", fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
            Text(parts.getOrNull(2) ?: "", color = scheme.primary, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
            // A blank reference is not shown.
            val reference = parts.getOrNull(1)?.takeUnless { it.isBlank() }
            if (reference != null) {
                Text(tr("Référence : $reference", "Reference: $reference"), color = scheme.onSurfaceVariant, fontSize = 13.sp)
            }
            Text(tr("Tu le retrouves dans Mes paiements.", "You can find it in My payments."), color = scheme.onSurfaceVariant, fontSize = 13.sp, textAlign = TextAlign.Center)
            // The receipt is cleared before onDone runs, so the caller sees it already reset.
            val done = remember(sentReceiptDelegate, onDone) { { sentReceiptDelegate.value = ""; onDone() } }
            Button(done, Modifier.fillMaxWidth().heightIn(min = 50.dp)) { Text("OK", fontWeight = FontWeight.SemiBold) }
        }
    }
}

/*
 * Renders the wedding outfit picker: a header, outfit cards laid out two per row, a consent line,
 * an optional note and a full-width confirm button. Selection lives in the caller-owned chosen
 * state. Tapping a card writes that card's id into chosen, and each card compares its own id with
 * that value to pick its colors. The button hands the current value to onConfirm, and this code
 * sets no default, so whatever chosen holds at that moment is passed on.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.rounded.Checkroom
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGold
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk

/** Body of the wedding outfit sheet: header, outfit grid (two per row), consent line,
 *  optional note and the confirm button. */
@Composable
internal fun WeddingOutfitSheetContent(
    outfits: List<WeddingOutfit>,
    leftLabel: String?,
    onConfirm: (outfitId: String) -> Unit,
    chosen: MutableState<String>,
    title: String,
    consentText: String,
    actionLabel: String,
) {
    // Horizontal and bottom padding are chained after the navigation bar padding, so the top
    // edge gets none; children sit 12 dp apart.
    Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.Checkroom, null, tint = FoyerGold)
            Text(title, fontWeight = FontWeight.Bold, fontSize = 18.sp)
        }
        Text(tr("Choisis la tenue", "Choose the outfit"), fontWeight = FontWeight.Medium)
        // chunked(2) splits the list into rows of two. For example, five outfits give rows of 2, 2
        // and 1, and an empty list draws no rows.
        outfits.chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // Each card takes weight 1f, so two cards split the row evenly, while a lone card
                // in the last row fills the whole width.
                row.forEach { outfit ->
                    val selected = chosen.value == outfit.id
                    val outfitBg = if (selected) MaterialTheme.colorScheme.primaryContainer
                        else MaterialTheme.colorScheme.surface
                    val outfitBorder = if (selected) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.outlineVariant
                    // The selected card pairs primary colors with a 2 dp border, against 1 dp for
                    // the others.
                    val borderWidth = if (selected) 2.dp else 1.dp
                    Surface(
                        onClick = { chosen.value = outfit.id },
                        modifier = Modifier.weight(1f).pressScale(), shape = RoundedCornerShape(18.dp), color = outfitBg,
                        border = BorderStroke(borderWidth, outfitBorder)) {
                        Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(7.dp)) {
                            // The swatch paints outfit.colors as a horizontal gradient. The
                            // infinite end x resolves to the strip's width, so the gradient spans
                            // the whole 34 dp strip. With no stops given, the list needs at least
                            // two colors.
                            Spacer(Modifier.fillMaxWidth().height(34.dp).clip(RoundedCornerShape(12.dp)).background(Brush.linearGradient(outfit.colors, start = Offset(0f, 0f), end = Offset(Float.POSITIVE_INFINITY, 0f))))
                            Text(outfit.label, fontWeight = FontWeight.Medium, fontSize = 13.5.sp)
                        }
                    }
                }
            }
        }
        // Consent line shown above the confirm button.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            Icon(Icons.Outlined.Lock, null, Modifier.size(16.dp).padding(top = 2.dp), MaterialTheme.colorScheme.onSurfaceVariant)
            Text(consentText, fontSize = 12.5.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The note is left out entirely when leftLabel is null. Its color follows the background's
        // luminance: a near-black background at about 0.0 falls below 0.5 and gets tertiary, while
        // a light one gets FoyerGoldInk.
        if (leftLabel != null) Text(leftLabel,
            fontWeight = FontWeight.Medium, fontSize = 12.5.sp, color = if (MaterialTheme.colorScheme.background.luminance() < 0.5f) MaterialTheme.colorScheme.tertiary else FoyerGoldInk,
            modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
        // chosen.value is read when the button is clicked, not when it is composed, so the latest
        // tap is what gets confirmed. The button is at least 50 dp tall and may grow for a wrapped
        // label.
        Button(onClick = { onConfirm(chosen.value) }, modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp).pressScale(), shape = CircleShape) {
            Text(actionLabel, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        }
    }
}

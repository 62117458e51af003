/*
 * Renders one wedding photo card inside a caller's Column: a header with the outfit chip and
 * optional retry and remove actions, a fixed-height preview that asks for fullscreen when tapped,
 * and a body with status, title, save and share buttons and an optional warning line. The caller
 * owns all state and callbacks. The card's only write is to set the shared fullscreen flag to
 * true, and WeddingPhotoZoom's close button sets that same flag back to false. A null label or
 * callback drops its element entirely, and the working flag disables both action buttons while it
 * is true.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerAlert
import com.brarito.bonfoyer.ui.theme.FoyerGreenDark

/**
 * This is an extension on ColumnScope, so it can only be called from inside a Column. Everything
 * it draws is wrapped in one nested Column, so the caller sees a single child.
 */
@Composable
internal fun ColumnScope.WeddingPhotoCardContent(
    outfit: WeddingOutfit,
    photos: List<Any?>,
    working: Boolean,
    onSave: () -> Unit,
    onShareImage: () -> Unit,
    title: String,
    statusLabel: String?,
    leftLabel: String?,
    fullscreen: MutableState<Boolean>,
    onRetry: (() -> Unit)?,
    onRemove: (() -> Unit)?,
) {
    Column {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 9.dp, end = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Surface(
                shape = CircleShape,
                color = MaterialTheme.colorScheme.primaryContainer,
            ) {
                WeddingPhotoOutfit(outfit)
            }
            // The retry button exists only when a callback is passed; null removes it rather than
            // disabling it.
            onRetry?.let {
                OutlinedButton(
                    onClick = it,
                    modifier = Modifier.height(34.dp),
                    shape = CircleShape,
                    contentPadding = PaddingValues(horizontal = 10.dp),
                ) {
                    Text(tr("Autre photo", "Another photo"))
                }
            }
            // The weighted spacer takes all spare width, pinning the remove button to the right
            // edge whether or not retry is shown.
            Spacer(Modifier.weight(1f))
            onRemove?.let {
                // clip(CircleShape) comes before background, so the rectangle-shaped fill is cut
                // to a circle; swapping the two would draw a square behind the ×.
                IconButton(
                    onClick = it,
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant, RectangleShape),
                ) {
                    WeddingRemoveCardLambda()
                }
            }
        }
        // The whole 168 dp preview area is the tap target. A tap only flips the shared fullscreen
        // flag to true; whatever observes that flag decides what opens.
        Box(
            Modifier
                .fillMaxWidth()
                .height(168.dp)
                .clickable { fullscreen.value = true },
        ) {
            WeddingPhotoPreview(outfit, photos, Modifier.fillMaxSize())
            // The badge is declared after the preview in the same Box, so it draws on top of it,
            // anchored bottom-right with 9 dp inset.
            Surface(
                color = Color.Black.copy(alpha = 0.45f),
                shape = CircleShape,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(9.dp),
            ) {
                Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("⤢", color = Color.White, style = MaterialTheme.typography.labelSmall)
                    Text(" " + tr("Agrandir", "Enlarge"), color = Color.White, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
        Column(Modifier.padding(horizontal = 12.dp, vertical = 9.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The status line appears above the title only when statusLabel is non-null.
            statusLabel?.let {
                Text(it, color = MaterialTheme.colorScheme.primary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
            }
            // maxLines = 2 caps long titles, so they cannot push the buttons further down the
            // card.
            Text(
                title,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp,
                maxLines = 2,
            )
            // Both buttons carry weight 1f, so after the 10 dp gap they split the row's width
            // evenly.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Button(
                    onClick = onSave,
                    enabled = !working,
                    shape = CircleShape,
                    modifier = Modifier
                        .weight(1f)
                        .height(38.dp)
                        .pressScale(),
                    contentPadding =
                        PaddingValues(
                            horizontal = 10.dp,
                            vertical = 8.dp,
                        ),
                ) {
                    WeddingSaveButtonLambda()
                }
                Button(
                    onClick = onShareImage,
                    enabled = !working,
                    shape = CircleShape,
                    modifier = Modifier
                        .weight(1f)
                        .height(38.dp)
                        .pressScale(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = FoyerGreenDark,
                        contentColor = Color.White,
                    ),
                    contentPadding =
                        PaddingValues(
                            horizontal = 10.dp,
                            vertical = 8.dp,
                        ),
                ) {
                    WeddingWhatsAppButtonLambda()
                }
            }
            // The optional warning line spans the full width, is centered and uses the alert
            // color; null hides it.
            leftLabel?.let { left ->
                Text(
                    left,
                    color = FoyerAlert,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/*
 * Renders the photo coach screen for one analysed photo. It shows a title, a scrollable area and a
 * fixed bottom row. The scrollable area holds the photo with a status badge and an optional
 * before/after toggle, the tips card, an enhance button and a note. Every piece of changing state
 * lives in the MutableState holders passed in, so a click only writes a flag and Compose redraws
 * from it. Enhancement runs in the given coroutine scope: working is raised before the launch and
 * lowered after enhancePhoto returns. The finished flag is set by the first bottom button pressed
 * and disables both, so retake or keep fires at most once.
 */
package com.brarito.bonfoyer

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Contenu de la PhotoCoachDialog : photo, conseils et actions. */
private class PhotoCoachDialogLambda(
    private val report: PhotoReport,
    private val working: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val enhanced: MutableState<Bitmap?>,
    private val showAfter: MutableState<Boolean>,
    private val tips: List<PhotoTip>,
    private val finished: MutableState<Boolean>,
    private val onRetake: () -> Unit,
    private val onKeep: (String) -> Unit,
    private val originalUri: String,
    private val context: android.content.Context,
) {
    @Composable
    operator fun invoke() {
        // The enhanced bitmap is shown only when the After view is selected and a result exists.
        // In every other case the original report bitmap is shown, so the frame always has a photo
        // to draw.
        val heroBmp = if (showAfter.value && enhanced.value != null) enhanced.value!! else report.bitmap
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            Text(
                tr("Ta photo", "Your photo"),
                Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // weight(1f) gives this scrolling column all the height left after the title and the
            // bottom row. Long tips then scroll instead of pushing the action buttons off screen.
            Column(
                Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // An aspectRatio of 0.8 makes a portrait frame. At a full width of 360 dp it is
                // 450 dp tall.
                Box(
                    Modifier.fillMaxWidth()
                        .aspectRatio(0.8f)
                        .clip(RoundedCornerShape(22.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant),
                ) {
                    // Crop fills the whole frame, cutting the edges of any photo whose ratio is
                    // not 0.8.
                    Image(
                        heroBmp.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                    Surface(
                        Modifier.align(Alignment.TopStart).padding(12.dp),
                        shape = CircleShape,
                        color = Color.White,
                    ) {
                        // The badge text follows a priority: Enhanced whenever the After view is
                        // selected, otherwise report.ok chooses between the good and needs-work
                        // labels.
                        Text(
                            if (showAfter.value) {
                                tr("Améliorée", "Enhanced")
                            } else if (report.ok) {
                                tr("Bonne photo", "Good photo")
                            } else {
                                tr("À revoir", "Needs work")
                            },
                            Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                            fontSize = 12.sp,
                        )
                    }
                    // The toggle appears only after an enhanced bitmap has been stored, because
                    // before that there is nothing to compare.
                    if (enhanced.value != null) {
                        // Bascule avant / après
                        Row(
                            Modifier.align(Alignment.BottomCenter)
                                .padding(12.dp)
                                .clip(CircleShape)
                                .background(Color.Black.copy(alpha = 0.55f)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Each pair links a showAfter value to its label. The selected entry
                            // gets a white pill and green text, and tapping an entry writes its
                            // value into showAfter.
                            for ((after, label) in listOf(false to tr("Avant", "Before"), true to tr("Après", "After"))) {
                                Text(
                                    label,
                                    Modifier.clip(CircleShape)
                                        .background(if (showAfter.value == after) Color.White else Color.Transparent)
                                        .clickableNoRipple { showAfter.value = after }
                                        .padding(horizontal = 16.dp, vertical = 7.dp),
                                    color = if (showAfter.value == after) FoyerGreen else Color.White,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                        }
                    }
                }
                Surface(
                    shape = RoundedCornerShape(20.dp),
                    color = MaterialTheme.colorScheme.surface,
                    shadowElevation = softCardShadow(),
                    border = faintCardBorder(),
                ) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each tip becomes one line, in list order. An empty list leaves an empty
                        // card.
                        for (tip in tips) {
                            Text(tip.text, fontSize = 14.sp)
                        }
                    }
                }
                // The button disappears once enhanced holds a result, so a stored enhancement is
                // never recomputed from this screen.
                if (enhanced.value == null) {
                    // The button is disabled while working is true, which blocks a second launch
                    // while the first is still running.
                    OutlinedButton(
                        onClick = {
                            working.value = true
                            scope.launch {
                                // The result is stored before showAfter is switched on. When the
                                // After view is selected, heroBmp then finds a non-null enhanced
                                // bitmap.
                                enhanced.value = enhancePhoto(report)
                                showAfter.value = true
                                working.value = false
                            }
                        },
                        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                        enabled = !working.value,
                        shape = CircleShape,
                    ) {
                        Text(
                            if (working.value) {
                                tr("Amélioration…", "Enhancing…")
                            } else {
                                tr("Améliorer la photo", "Enhance photo")
                            },
                        )
                    }
                }
                Text(
                    tr(
                        "La lumière, les couleurs et le cadrage sont ajustés. Ton visage n\u2019est jamais retouché.",
                        "Light, colours and framing are adjusted. Your face is never retouched.",
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
                Spacer(Modifier.height(4.dp))
            }
            Row(
                Modifier.fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // finished is checked and set before onRetake is called. A second tap that arrives
                // before recomposition disables the button therefore does nothing.
                OutlinedButton(
                    onClick = {
                        if (!finished.value) {
                            finished.value = true
                            onRetake()
                        }
                    },
                    modifier = Modifier.weight(1f).heightIn(min = 50.dp),
                    enabled = !finished.value,
                    shape = CircleShape,
                ) {
                    Text(tr("Reprendre", "Retake"))
                }
                Button(
                    onClick = {
                        if (!finished.value) {
                            finished.value = true
                            // The version to keep depends on the view that is selected, not on
                            // whether an enhancement exists. If the user has switched back to
                            // Before, the original uri is kept even though an enhanced bitmap is
                            // stored.
                            val bitmap = if (showAfter.value) enhanced.value else null
                            if (bitmap == null) {
                                onKeep(originalUri)
                            } else {
                                // Saving runs in the coroutine scope. onKeep receives the string
                                // returned by saveEnhancedPhoto only after it completes, and
                                // finished stays set meanwhile so neither button can act again.
                                scope.launch {
                                    onKeep(saveEnhancedPhoto(context, bitmap))
                                }
                            }
                        }
                    },
                    modifier = Modifier.weight(1.3f).heightIn(min = 50.dp),
                    enabled = !finished.value,
                    shape = CircleShape,
                ) {
                    // The label reads the same showAfter flag that the click handler uses, so it
                    // always names the version that will be kept.
                    Text(
                        if (showAfter.value) {
                            tr("Garder la version améliorée", "Keep the enhanced version")
                        } else {
                            tr("Garder cette photo", "Keep this photo")
                        },
                    )
                }
            }
        }
    }
}

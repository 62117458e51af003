/*
 * Renders the photo coach screen: a preview with a status badge, a list of tip texts, an optional
 * Enhance step and Retake / Keep buttons. All state lives in the MutableState objects passed in
 * (working, enhanced, showAfter, finished), so the composable only reads them and the companion
 * functions write them. Enhancement runs on a background dispatcher and then publishes the bitmap,
 * which makes the before / after toggle appear and switches to the after view. Finishing is
 * one-shot: finished is set before either callback runs, and Keep either passes originalUri
 * straight on or saves the enhanced bitmap first and passes that URI, falling back to the
 * original.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Content of the photo coach dialog: preview with a before / after toggle, tips,
// an optional enhancement step and the retake / keep actions.
class PhotoCoachDialogContent(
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
    private val context: Context
) {
    /**
     * Lays the screen out as a fixed title, a middle area that takes the leftover height and
     * scrolls, and an action row pinned to the bottom.
     */
    @Composable
    fun PhotoCoachDialog() {
        androidx.compose.foundation.layout.Column(
            modifier =
                androidx.compose.ui.Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
        ) {
            Text(
                text = tr("Ta photo", "Your photo"),
                modifier =
                    androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // weight(1f) gives this column all height not used by the title and action row, so the
            // buttons stay on screen however long the tip list gets.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Falls back to the original bitmap when the after view is selected but no
                // enhanced bitmap exists yet, so the Image always has something to draw.
                val shown = if (showAfter.value) enhanced.value ?: report.bitmap else report.bitmap
                // With aspectRatio(0.8f) the height is width / 0.8, so a 320dp wide preview is
                // 400dp tall, and Crop fills that box without letterboxing.
                androidx.compose.foundation.layout.Box(
                    modifier =
                        androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.8f)
                            .clip(RoundedCornerShape(22.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant),
                ) {
                    Image(
                        bitmap = shown.asImageBitmap(),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier =
                            androidx.compose.ui.Modifier
                                .fillMaxSize(),
                    )
                    Surface(
                        modifier =
                            Modifier
                                .align(Alignment.TopStart)
                                .padding(12.dp),
                        shape = CircleShape,
                        color = Color.White,
                    ) {
                        // Shows a check when the report passes all checks or when the after view
                        // is shown; otherwise it shows "!", for example for a blurry photo in the
                        // before view.
                        Text(
                            text = if (report.ok || showAfter.value) "✓" else "!",
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                        )
                    }
                    // The before / after toggle only exists once an enhanced version is available.
                    if (enhanced.value != null) {
                        androidx.compose.foundation.layout.Row(
                            modifier =
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(12.dp)
                                    .clip(CircleShape)
                                    .background(Color.Black.copy(alpha = 0.55f)),
                        ) {
                            // Each pair maps a showAfter value to its label; the entry matching
                            // the current showAfter gets a white pill with FoyerGreen text, and
                            // the other stays transparent with white text.
                            listOf(false to tr("Avant", "Before"), true to tr("Après", "After")).forEach { (isAfter, label) ->
                                Text(
                                    text = label,
                                    modifier =
                                        Modifier
                                            .clip(CircleShape)
                                            .background(if (showAfter.value == isAfter) Color.White else Color.Transparent)
                                            .clickableNoRipple { onShowAfterClicked(isAfter) }
                                            .padding(horizontal = 16.dp, vertical = 7.dp),
                                    color = if (showAfter.value == isAfter) FoyerGreen else Color.White,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium,
                                )
                            }
                        }
                    }
                }

                Surface(
                    shape = RoundedCornerShape(20.dp),
                    color = MaterialTheme.colorScheme.surface,
                    border = faintCardBorder(),
                    shadowElevation = softCardShadow(),
                ) {
                    Column(
                        modifier =
                            androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp, vertical = 8.dp),
                    ) {
                        Text(
                            text = tr("Quelques conseils", "A few pointers"),
                            style = MaterialTheme.typography.titleSmall,
                        )
                        // One bullet row per tip, in list order; the when is used as a value, so
                        // it must cover every PhotoTip, and a new enum entry needs its own branch
                        // here.
                        tips.forEach { tip ->
                            val label =
                                when (tip) {
                                    PhotoTip.NO_FACE ->
                                        tr(
                                            "Centre ta famille devant l’objectif.",
                                            "Center your family in the frame.",
                                        )
                                    PhotoTip.MULTIPLE_FACES ->
                                        tr(
                                            "Évite de te cacher derrière une autre personne.",
                                            "Try to pose without hiding behind anyone.",
                                        )
                                    PhotoTip.BLURRY ->
                                        tr(
                                            "Maintiens le téléphone stable au moment de la photo.",
                                            "Hold the phone steady at the moment you snap.",
                                        )
                                    PhotoTip.TOO_DARK ->
                                        tr(
                                            "Place-toi en pleine lumière ; évite un fond sombre.",
                                            "Stand in good light; avoid a dark background.",
                                        )
                                    PhotoTip.TOO_BRIGHT ->
                                        tr(
                                            "Évite de poser face à une lumière directe ou un fond trop clair.",
                                            "Avoid standing against direct light or a blown-out background.",
                                        )
                                    PhotoTip.FACE_TOO_SMALL ->
                                        tr(
                                            "Rapproche le sujet principal pour qu’il occupe toute la photo.",
                                            "Bring the main subject closer so it fills the photo.",
                                        )
                                    PhotoTip.FACE_CUT ->
                                        tr(
                                            "Demande à la famille de rester bien dans l’encadrement.",
                                            "Ask the family to stay within the framing, fully in shot.",
                                        )
                                }
                            Row(
                                modifier =
                                    androidx.compose.ui.Modifier
                                        .fillMaxWidth()
                                        .padding(vertical = 2.dp),
                            ) {
                                Text(text = "• ")

                                Text(text = label, style = MaterialTheme.typography.bodyMedium)
                            }
                        }
                    }
                }

                // The Enhance button is only offered while no enhanced bitmap exists; if
                // enhancement yields null, enhanced stays null, so the button comes back and can
                // be tapped again.
                if (enhanced.value == null) {
                    // enabled is false while working is true, and startEnhancement sets working
                    // before launching, so a second tap cannot start a second job while one is
                    // running.
                    androidx.compose.material3.OutlinedButton(
                        onClick = { startEnhancement(scope, working, report, enhanced, showAfter) },
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .heightIn(min = 48.dp),
                        enabled = !working.value,
                        shape = CircleShape,
                    ) {
                        // The spinner replaces the label for as long as working is true, which
                        // startEnhancement clears only after the result has been stored.
                        if (working.value) {
                            androidx.compose.material3.CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                strokeWidth = 2.dp,
                            )
                        } else {
                            Text(tr("Améliorer", "Enhance"))
                        }
                    }
                }

                Text(
                    text =
                        tr(
                            "La lumière, les couleurs et le cadrage sont ajustés. Ton visage n’est jamais retouché.",
                            "Light, colours and framing are adjusted. Your face is never retouched.",
                        ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
                Spacer(Modifier.height(4.dp))
            }
            // Sits outside the scrolling column and pads for the navigation bar inset, so the
            // buttons are not drawn under the system navigation bar.
            androidx.compose.foundation.layout.Row(
                modifier =
                    androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(WindowInsets.navigationBars)
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
            ) {
                // Disabled once finished is true; onRetakeClicked checks finished as well, so a
                // fast double tap still triggers onRetake only once.
                androidx.compose.material3.OutlinedButton(
                    onClick = { onRetakeClicked(onRetake, finished) },
                    enabled = !finished.value,
                    shape = CircleShape,
                    modifier =
                        androidx.compose.ui.Modifier
                            .weight(1f)
                            .heightIn(min = 50.dp),
                ) {
                    Text(tr("Reprendre", "Retake"))
                }

                // Weights 1 and 1.3 split the row width after the 12dp gap in the ratio 1 : 1.3,
                // giving Keep about 57% of it.
                androidx.compose.material3.Button(
                    onClick = { onKeepClicked(onKeep, originalUri, scope, finished, enhanced, showAfter, context) },
                    enabled = !finished.value,
                    shape = CircleShape,
                    modifier =
                        androidx.compose.ui.Modifier
                            .weight(1.3f)
                            .heightIn(min = 50.dp),
                ) {
                    Text(tr("Garder", "Keep"))
                }
            }
        }
    }

    /**
     * Changes only which bitmap is shown and what Keep will return; enhanced itself is untouched,
     * so the user can switch back and forth freely.
     */
    private fun onShowAfterClicked(isAfter: Boolean) {
        showAfter.value = isAfter
    }

    /**
     * The handlers take every piece of state as a parameter instead of reading instance fields, so
     * they act only on what the caller passes.
     */
    companion object {
        fun onRetakeClicked(
            onRetake: () -> Unit,
            finished: MutableState<Boolean>,
        ) {
            // Guarded by finished so the callback runs at most once, even if the button is still
            // enabled for a frame after the first tap.
            if (!finished.value) {
                // Set before calling onRetake, so both buttons are disabled even if onRetake
                // triggers a recomposition or takes time.
                finished.value = true
                onRetake()
            }
        }

        fun startEnhancement(
            scope: CoroutineScope,
            working: MutableState<Boolean>,
            report: PhotoReport,
            enhanced: MutableState<Bitmap?>,
            showAfter: MutableState<Boolean>,
        ) {
            // Set synchronously, before the coroutine starts, so the button disables and shows the
            // spinner on the very next recomposition.
            working.value = true

            scope.launch {
                // enhancePhoto runs on Dispatchers.Default to keep the heavy work off the calling
                // thread; execution returns to the scope's context before the state writes below.
                val result = withContext(Dispatchers.Default) { enhancePhoto(report) }
                enhanced.value = result
                // A successful result switches straight to the after view; a null result leaves
                // the before view in place.
                showAfter.value = result != null
                // Cleared last, after enhanced is set, so the Enhance button never reappears
                // briefly between the spinner ending and the toggle showing up.
                working.value = false
            }
        }

        /**
         * The choice depends on the toggle at tap time: with Before selected the original is kept
         * even when an enhanced bitmap exists.
         */
        fun onKeepClicked(
            onKeep: (String) -> Unit,
            originalUri: String,
            scope: CoroutineScope,
            finished: MutableState<Boolean>,
            enhanced: MutableState<Bitmap?>,
            showAfter: MutableState<Boolean>,
            context: Context,
        ) {
            if (!finished.value) {
                // Set before any branch, so both buttons stay disabled during the asynchronous
                // save and a second tap cannot call onKeep twice.
                finished.value = true

                // The enhanced bitmap is only kept when the "after" view is selected.
                val keptBitmap = if (showAfter.value) enhanced.value else null
                if (keptBitmap == null) {
                    // No enhanced bitmap is selected, so onKeep gets the original URI
                    // synchronously within the click.
                    onKeep(originalUri)
                } else {
                    scope.launch {
                        // Saving runs on Dispatchers.IO; if saveEnhancedPhoto returns null, onKeep
                        // still fires, with originalUri, so the dialog always completes exactly
                        // once.
                        val keptUri = withContext(Dispatchers.IO) { saveEnhancedPhoto(context, keptBitmap) }
                        onKeep(keptUri ?: originalUri)
                    }
                }
            }
        }
    }
}

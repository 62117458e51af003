/*
 * Draws a full-screen welcome intro that cross-fades two photos under a darkening gradient and
 * lays the title, lead text, stage dots, sign-up and login buttons and footer links over the
 * bottom. The caller owns all state and passes it in. A tap anywhere flips the shared stage
 * counter. The photo opacities arrive as State values. The buttons appear only once ready is true,
 * footer link taps write into legalDoc, and pickerOpen decides whether the language sheet is shown
 * on top.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGreen

/**
 * Takes mutable holders rather than plain values so the screen can write stage, legalDoc and
 * pickerOpen back itself, while the two alpha States are only read.
 */
@Composable
fun WelcomeIntroScreen3(
    stage: MutableIntState,
    manAlpha: State<Float>,
    womanAlpha: State<Float>,
    language: String,
    onLanguage: (String) -> Unit,
    pickerOpen: MutableState<Boolean>,
    copy: WelcomeCopy,
    legalDoc: MutableState<String?>,
    ready: MutableState<Boolean>,
    onCreate: () -> Unit,
    onLogin: () -> Unit,
) {
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Black)
                // Tapping anywhere switches between the two intro stages.
                .pointerInput(Unit) {
                    // The modulo keeps stage in 0..1: 0 becomes 1 and 1 becomes 0. The
                    // pointerInput key is Unit, so the detector is never restarted, but it reads
                    // stage.intValue at tap time and so always uses the current value.
                    detectTapGestures { stage.intValue = (stage.intValue + 1) % 2 }
                },
        ) {
        // Reading manAlpha.value inside graphicsLayer defers the read to drawing, so an alpha
        // change redraws the image without recomposing the screen.
        Image(
            painterResource(R.drawable.onboarding_man_olive),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().graphicsLayer { alpha = manAlpha.value },
            contentScale = ContentScale.Crop,
        )
        // Drawn after the first image and at full size, so at womanAlpha 1 it fully covers the man
        // image whatever manAlpha is.
        Image(
            painterResource(R.drawable.onboarding_woman_cream),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().graphicsLayer { alpha = womanAlpha.value },
            contentScale = ContentScale.Crop,
        )

        // Darkens the top to 30% black, fading out by 18% of the height, leaves 18% to 48% clear,
        // then deepens to 72% at 72% height and 94% at the bottom, behind the white text.
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0f to Color.Black.copy(alpha = 0.30f),
                        0.18f to Color.Transparent,
                        0.48f to Color.Transparent,
                        0.72f to Color.Black.copy(alpha = 0.72f),
                        1f to Color.Black.copy(alpha = 0.94f),
                    ),
                ),
        )

        Row(
            Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 18.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An empty 48dp green tile on the left; SpaceBetween pushes LanguagePills to the right
            // edge.
            Surface(
                Modifier.size(48.dp),
                shape = RoundedCornerShape(12.dp),
                color = FoyerGreen.copy(alpha = 0.82f),
            ) {
                Box(Modifier.fillMaxSize())
            }
            LanguagePills(language, onLanguage)
        }

        // navigationBarsPadding is applied before the 28dp bottom padding, so the text sits 28dp
        // above the system navigation bar.
        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                copy.titleAccent,
                color = Color.White,
                style = MaterialTheme.typography.displaySmall.copy(
                    fontSize = 32.sp,
                    lineHeight = if (isArabicUi()) 46.sp else 36.sp,
                ),
            )
            Text(
                copy.lead,
                color = Color.White.copy(alpha = 0.9f),
                style = MaterialTheme.typography.bodyLarge,
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Dot i is active when it equals stage. For example, at stage 1 the second dot
                // widens to 22dp at full white and the first shrinks to 8dp at 45% alpha, each
                // over 300ms.
                repeat(2) { i ->
                    val active = i == stage.intValue
                    val w by animateDpAsState(
                        targetValue = if (active) 22.dp else 8.dp,
                        animationSpec = tween(300),
                        label = "welcomeDot",
                    )
                    Box(
                        Modifier.height(8.dp).width(w).clip(CircleShape)
                            .background(Color.White.copy(alpha = if (active) 1f else 0.45f)),
                    )
                }
            }

            AnimatedVisibility(
                visible = ready.value,
                enter = fadeIn(tween(350)) + slideInVertically(tween(350)) { it / 4 },
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Button(onClick = onCreate, modifier = Modifier.fillMaxWidth()) {
                        Text(copy.createAccount)
                    }
                    OutlinedButton(onClick = onLogin, modifier = Modifier.fillMaxWidth()) {
                        Text(copy.login)
                    }
                }
            }

            // Whatever value the footer link passes becomes legalDoc's value.
            WelcomeFooterLinks(copy) { legalDoc.value = it }
        }

        // Composed last so the sheet sits above everything else; its dismiss callback sets
        // pickerOpen to false, which drops it from the next composition.
        if (pickerOpen.value) {
            LanguagePickerSheet(language, onLanguage) { pickerOpen.value = false }
        }
        }
}

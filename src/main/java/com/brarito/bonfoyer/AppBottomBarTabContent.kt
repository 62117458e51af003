/*
 * Draws the app's bottom navigation row with one equal-width column for each MainPage entry; each
 * column holds a pill background, an icon, an optional badge and a label. The pill's size and
 * opacity follow the pager position lambda, so while the user swipes the pill fades from one tab
 * to the next. The icon's transform follows a per-tab Animatable that runs to 1 when its tab
 * becomes selected and back to 0 when it stops being selected. Taps go through onTabSelected,
 * which gives haptic feedback only when the page changes and then always reports the page. The
 * companion functions hold the drawing and selection logic that the composable invoke calls.
 */
package com.brarito.bonfoyer

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.ui.theme.FoyerCoralInk
import com.brarito.bonfoyer.ui.theme.FoyerCoralSoft
import com.brarito.bonfoyer.ui.theme.FoyerDarkCoralContainer
import com.brarito.bonfoyer.ui.theme.FoyerDarkGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerDarkGreenContainer
import com.brarito.bonfoyer.ui.theme.FoyerDarkOnCoralContainer
import com.brarito.bonfoyer.ui.theme.FoyerDarkOnGoldContainer
import com.brarito.bonfoyer.ui.theme.FoyerDarkOnGreenContainer
import com.brarito.bonfoyer.ui.theme.FoyerGoldInk
import com.brarito.bonfoyer.ui.theme.FoyerGoldSoft
import com.brarito.bonfoyer.ui.theme.FoyerGreen
import com.brarito.bonfoyer.ui.theme.FoyerGreenSoft
import kotlin.math.abs

/**
 * position is only called inside graphicsLayer blocks, so its value is read when the layer draws,
 * not during composition.
 */
internal class AppBottomBarTabContent(
    private val selected: MainPage,
    private val onSelect: (MainPage) -> Unit,
    private val position:      () -> Float,
    private val unreadMessages: Int,
    private val homeNotificationDot: Boolean,
) {

    companion object {

        /**
         * Worked example: position 1.4 and a page with ordinal 1 give distance 0.6, so scaleX =
         * 0.35 + 0.39 = 0.74, scaleY = 0.7 + 0.18 = 0.88 and alpha = 0.6. At distance 0 the pill
         * shrinks to 35% width and 70% height and is fully transparent.
         */
        fun pageGraphicsLayer(
            position: () -> Float,
            page: MainPage,
            graphicsLayer: GraphicsLayerScope,
        ) {
            // 1 when the pager sits on this page, fading to 0 one page away.
            val distance = ((1f - abs(position() - page.ordinal))).coerceIn(0f, 1f)
            graphicsLayer.apply {
                // Width shrinks more than height, so a fading pill narrows toward the centre
                // instead of shrinking evenly.
                scaleX = 0.35f + 0.65f * distance
                scaleY = 0.7f + 0.3f * distance
                alpha = distance
            }
        }

        /**
         * progress runs from 0 (unselected) to 1 (selected). Each page gets its own gesture at
         * full progress: HOME grows 12%, DISCOVER turns a quarter, COMPATIBILITY grows 22%, and
         * MESSAGES stretches wider than tall.
         */
        fun iconTransform(
            page: MainPage,
            progress: Float,
            graphicsLayer: GraphicsLayerScope,
        ) {
            // This when is exhaustive over MainPage, as are the colour and icon whens in invoke. A
            // new entry needs a branch in each of them.
            when (page) {
                MainPage.HOME -> graphicsLayer.apply {
                    val s = 1f + progress * 0.12f
                    scaleX = s
                    scaleY = s
                }

                MainPage.DISCOVER -> graphicsLayer.apply {
                    // For example, progress 0.5 rotates the icon 45 degrees.
                    rotationZ = progress * 90f
                }

                MainPage.COMPATIBILITY -> graphicsLayer.apply {
                    val s = 1f + progress * 0.22f
                    scaleX = s
                    scaleY = s
                }

                MainPage.MESSAGES -> graphicsLayer.apply {
                    // At progress 1 this gives scaleX 1.14 and scaleY 1.08.
                    scaleX = 1f + progress * 0.14f
                    scaleY = 1f + progress * 0.08f
                }
            }
        }

        fun onTabSelected(
            page: MainPage,
            selectedPage: MainPage,
            view: View,
            onSelect: (MainPage) -> Unit,
        ) {
            // Tapping the tab that is already selected skips the haptic but still calls onSelect,
            // so the caller also sees re-taps.
            if (page != selectedPage) Haptics.system(view)
            onSelect(page)
        }
    }

    @Composable
    operator fun invoke() {
        // Dark mode is inferred from the theme background's luminance, not from a system setting.
        // It picks the dark container and tone pairs below.
        val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
        val view = LocalView.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .height(76.dp)
        ) {
            // Entries are drawn in declaration order, so column index equals page.ordinal. That is
            // the same scale pageGraphicsLayer compares against position.
            MainPage.entries.forEach { page ->
                val isSelected = page == selected

                // Each tab has its own container / tone pair.
                val colorContainer = when (page) {
                    // HOME and DISCOVER share the green pair, so only the icon and label tell them
                    // apart.
                    MainPage.HOME -> if (isDark) FoyerDarkGreenContainer to FoyerDarkOnGreenContainer else FoyerGreenSoft to FoyerGreen
                    MainPage.DISCOVER -> if (isDark) FoyerDarkGreenContainer to FoyerDarkOnGreenContainer else FoyerGreenSoft to FoyerGreen
                    MainPage.COMPATIBILITY -> if (isDark) FoyerDarkCoralContainer to FoyerDarkOnCoralContainer else FoyerCoralSoft to FoyerCoralInk
                    MainPage.MESSAGES -> if (isDark) FoyerDarkGoldContainer to FoyerDarkOnGoldContainer else FoyerGoldSoft to FoyerGoldInk
                }
                val containerColor = colorContainer.first
                val iconTone = colorContainer.second
                val icon = when (page) {
                    MainPage.HOME -> Icons.Filled.Home
                    MainPage.DISCOVER -> Icons.Filled.Explore
                    MainPage.COMPATIBILITY -> Icons.Filled.Favorite
                    MainPage.MESSAGES -> Icons.Filled.Forum
                }
                val outlinedIcon = when (page) {
                    MainPage.HOME -> Icons.Outlined.Home
                    MainPage.DISCOVER -> Icons.Outlined.Explore
                    MainPage.COMPATIBILITY -> Icons.Outlined.FavoriteBorder
                    MainPage.MESSAGES -> Icons.Outlined.Forum
                }
                // remember inside forEach is keyed by call order. Because the entries are fixed,
                // each tab keeps its own Animatable across recompositions. It starts at 0, so an
                // already selected tab animates in on first composition.
                val iconProgress = remember { Animatable(0f) }

                // When isSelected flips, the running animation is cancelled and a new one starts
                // from the current value, so quick retaps reverse smoothly.
                LaunchedEffect(isSelected) {
                    iconProgress.animateTo(if (isSelected) 1f else 0f)
                }

                val unselectedTint = MaterialTheme.colorScheme.onSurfaceVariant

                // weight(1f) splits the row width evenly. The coach target tag is built from the
                // enum name, so renaming an entry changes its tag. indication = null removes the
                // ripple, and each tab remembers its own interaction source.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .coachTarget("tab_${page.name}")
                        .clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null,
                            onClick = {
                                onTabSelected(page, selected, view, onSelect)
                            }
                        )
                        .pressScale(0.92f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The pill and icon share a fixed 64×32dp slot, and the pill fills it.
                    Box(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .size(64.dp, 32.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // A pill is drawn for every tab, and only pageGraphicsLayer decides how
                        // much of it shows. Alpha is 0 at one page or more away, so at most the
                        // two tabs next to position are visible. clip comes after graphicsLayer so
                        // the scaled pill stays rounded.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .graphicsLayer {
                                    pageGraphicsLayer(position, page, this)
                                }
                                .clip(CircleShape)
                                .background(containerColor)
                        )
                        // Reading iconProgress.value here makes this tab recompose on every
                        // animation frame. The value is captured in the iconModifier layer block.
                        val progress = iconProgress.value
                        val iconModifier = Modifier
                            .size(24.dp)
                            .graphicsLayer {
                                iconTransform(page, progress, this)
                            }
                        // The icon is kept as a lambda so the same content can be placed inside a
                        // BadgedBox or drawn on its own.
                        val iconContent: @Composable () -> Unit = {
                            Icon(
                                imageVector = if (isSelected) icon else outlinedIcon,
                                contentDescription = mainPageLabel(page),
                                modifier = iconModifier,
                                tint = if (isSelected) iconTone else unselectedTint
                            )
                        }
                        // The unread count shows whenever it is above zero, even on the selected
                        // Messages tab. The home dot has no number and hides while Home is
                        // selected.
                        if (page == MainPage.MESSAGES && unreadMessages > 0) {
                            BadgedBox(
                                badge = { Badge { Text(unreadMessages.toString()) } },
                                content = { iconContent() }
                            )
                        } else if (page == MainPage.HOME && homeNotificationDot && !isSelected) {
                            BadgedBox(
                                badge = { Badge() },
                                content = { iconContent() }
                            )
                        } else {
                            iconContent()
                        }
                    }
                    // The label uses the same tone as the icon. softWrap = false with maxLines = 1
                    // keeps it on one line inside the narrow column.
                    Text(
                        text = mainPageLabel(page),
                        modifier = Modifier.padding(top = 4.dp),
                        color = if (isSelected) iconTone else unselectedTint,
                        fontSize = 12.sp,
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

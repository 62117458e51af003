/*
 * Draws the app's top bar: an optional back button, the logo and title, and a row of action icons
 * at the end edge, all on a full-width surface that slides up by the fraction hiddenFraction
 * returns. Title and actions are two separate children laid over each other in one Box. The title
 * row keeps clear of the icons only through its end padding, which the caller sets with extraIcons
 * and accountWidth. Which actions appear depends on which nullable callbacks are non-null and on
 * showAccountActions.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.FilterList
import androidx.compose.material.icons.rounded.Notifications
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGold

class AppTopBarLambda(private val hiddenFraction: () -> Float, private val showBack: Boolean, private val onBack: () -> Unit, private val accountWidth: Int, private val extraIcons: Int, private val title: String, private val onSearch: (() -> Unit)?, private val onFilter: (() -> Unit)?, private val onSettings: (() -> Unit)?, private val showAccountActions: Boolean, private val onNotifications: () -> Unit, private val onProfile: () -> Unit, private val filterCount: Int, private val notificationCount: Int) {
    @Composable
    operator fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        val surface = MaterialTheme.colorScheme.surface
        // Tonal elevation is held at zero, so the surface colour is not tinted by elevation.
        val zero = 0.dp
        Surface(
            // Moves the bar up by its own height as it hides.
            modifier = Modifier.fillMaxWidth().graphicsLayer { translationY = -size.height * hiddenFraction() },
            color = surface,
            tonalElevation = zero
        ) {
            // The bar's content area is 62 dp high, measured below the status bar inset that
            // statusBarsPadding adds.
            Box(modifier = Modifier.fillMaxWidth().statusBarsPadding().height(62.dp)) {
                // The back button sits in the start slot, and the title row's start padding moves
                // over to make room for it.
                if (showBack) {
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier.align(Alignment.CenterStart).padding(start = 4.dp).pressScale()
                    ) {
                        Icon(Icons.Rounded.ArrowBack, contentDescription = null)
                    }
                }
                // The end padding is in dp and is not derived from the actions actually drawn.
                // With extraIcons = 2 and accountWidth = 96 it reserves 2 * 48 + 96 = 192 dp. If
                // that is smaller than the actions row, the title can run under the icons.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = if (showBack) 52.dp else 16.dp, end = (extraIcons * 48 + accountWidth).dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painterResource(R.drawable.bon_foyer_logo), "Bon Foyer", Modifier.size(32.dp))
                    // weight(1f) gives the title all width left after the 32 dp logo and 7 dp gap.
                    // Long titles wrap to two lines, then end in an ellipsis.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 22.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                // The actions row is aligned to the end and drawn after the title row, so it sits
                // on top where the two overlap.
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Square search and filter actions appear only when both callbacks exist.
                    // Search alone falls back to a plain icon button, and a filter callback
                    // without search shows nothing.
                    if (onSearch != null && onFilter != null) {
                        Row(
                            modifier = Modifier.padding(end = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            TopBarSquareAction(Icons.Rounded.Search, tr("Rechercher", "Search"), onSearch)
                            BadgedBox(
                                badge = {
                                    if (filterCount > 0) {
                                        // The filter badge is a bare gold dot whenever any filter
                                        // is active; the count itself is not shown.
                                        Badge(containerColor = FoyerGold)
                                    }
                                }
                            ) {
                                TopBarSquareAction(Icons.Rounded.FilterList, tr("Filtres", "Filters"), onFilter)
                            }
                        }
                    } else if (onSearch != null) {
                        IconButton(onClick = onSearch, modifier = Modifier.pressScale()) {
                            Icon(Icons.Rounded.Search, contentDescription = null)
                        }
                    }
                    // The settings button appears whenever its callback is non-null, regardless of
                    // showAccountActions.
                    if (onSettings != null) {
                        IconButton(onClick = onSettings, modifier = Modifier.pressScale()) {
                            Icon(Icons.Rounded.Settings, contentDescription = null)
                        }
                    }
                    if (showAccountActions) {
                        IconButton(onClick = onNotifications, modifier = Modifier.pressScale()) {
                            BadgedBox(
                                badge = {
                                    if (notificationCount > 0) {
                                        // Any notification count above zero shows the same dot, so
                                        // 1 and 40 look alike.
                                        AlertDot()
                                    }
                                }
                            ) {
                                Icon(Icons.Rounded.Notifications, contentDescription = null)
                            }
                        }
                    }
                    // Profile shares the showAccountActions flag with notifications, so the two
                    // buttons always appear or hide together.
                    if (showAccountActions) {
                        IconButton(onClick = onProfile, modifier = Modifier.pressScale()) {
                            Icon(Icons.Rounded.Person, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Lays out the Discover header below the status bar: an animated search row and, in new-members
 * mode, a tappable "New members" pill. Visibility comes from the searchOpen and newMembersMode
 * flags fixed at construction, so a change to either needs a new instance from the caller. The
 * query, bounds, focus and keyboard objects, along with the close callback, are handed through
 * unchanged to DiscoverSearchContent. That class does the actual reading and writing of them.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

internal class DiscoverHeaderContent(
    private val searchOpen: Boolean,
    private val newMembersMode: Boolean,
    private val searchBoundsDelegate: MutableState<Rect?>,
    private val queryDelegate: MutableState<String>,
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
    private val searchFocus: FocusRequester,
    private val onSearchOpenChange: (Boolean) -> Unit,
    private val onExitNewMembersMode: Function0<Unit>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Below the status bar inset the content starts 62dp + 8dp = 70dp down, with 14dp on each
        // side and 10dp at the bottom.
        Box(
            modifier = Modifier.fillMaxWidth().statusBarsPadding()
                .padding(start = 14.dp, top = 62.dp + 8.dp, end = 14.dp, bottom = 10.dp)
        ) {
            // When both the search row and the pill show, the column puts 10dp between them.
            Column(
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // On entry the row fades in over 160ms and slides down over 180ms from a third of
                // its height above its final spot. For example, a 60px row starts at -20px. On
                // exit it only fades out, over 120ms.
                AnimatedVisibility(
                    visible = searchOpen,
                    enter = fadeIn(tween(160)) + slideInVertically(tween(180)) { -it / 3 },
                    exit = fadeOut(tween(120)),
                    content = {
                        DiscoverSearchContent(
                            searchBoundsDelegate = searchBoundsDelegate,
                            queryDelegate = queryDelegate,
                            focusManager = focusManager,
                            keyboard = keyboard,
                            searchFocus = searchFocus,
                            onSearchOpenChange = onSearchOpenChange
                        ).invoke(this)
                    }
                )
                // The pill is part of the column only in new-members mode. Tapping it calls
                // onExitNewMembersMode, and this class does not change any state itself.
                if (newMembersMode) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Surface(
                            onClick = onExitNewMembersMode,
                            shape = CircleShape,
                            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f),
                            contentColor = MaterialTheme.colorScheme.primary
                        ) {
                            Text("New members")
                        }
                    }
                }
            }
        }
    }
}

/*
 * Runs the reaction to choosing one fixed MainPage's tab as a suspending action. When page.ordinal
 * equals pager.o() and pager.j.d() is false, that page's list or grid goes back to its start and
 * startRefresh runs. Otherwise navigateMain moves to the page and tabSlide plays an
 * offset-and-return slide.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableIntState
import com.brarito.bonfoyer.data.MainPage
import kotlinx.coroutines.CoroutineScope

internal class TabSwitchRefresh(
    private val pager: x.F_2,
    private val page: MainPage,
    private val homeListState: u.y_2,
    private val discoverGridState: v.F_2,
    private val compatibilityListState: u.y_2,
    private val compatChrome: DiscoverChromeState,
    private val messagesListState: u.y_2,
    private val startRefresh: (MainPage) -> Unit,
    private val navigateMain: (MainPage) -> Unit,
    private val tabSlide: Animatable<Float, AnimationVector1D>,
    private val messagesResetGeneration: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when {
            // Selecting the tab that is already shown scrolls it back to the top and refreshes it
            page.ordinal == pager.o() && !pager.j.d() -> when (page) {
                MainPage.HOME -> {
                    homeListState.j(0, 0)
                    startRefresh(page)
                }
                MainPage.DISCOVER -> {
                    discoverGridState.l(0)
                    startRefresh(page)
                }
                MainPage.COMPATIBILITY -> {
                    compatibilityListState.j(0, 0)
                    compatChrome.setLower(0f)
                    startRefresh(page)
                }
                MainPage.MESSAGES -> {
                    // Only Messages bumps messagesResetGeneration, for example from 4 to 5, so
                    // holders of this counter see a new value on every repeat selection.
                    messagesResetGeneration.intValue = messagesResetGeneration.intValue + 1
                    messagesListState.j(0, 0)
                    startRefresh(page)
                }
            }
            else -> {
                // Offset the slide towards the side of the selected tab, then spring it back
                val direction = if (page.ordinal > pager.j()) 1f else -1f
                // With page.ordinal 3 and pager.j() 1, direction is 1f, so tabSlide snaps to 0.3f
                // and then springs back to 0f with damping ratio 0.9 and stiffness 420. Equal
                // values give -1f.
                navigateMain(page)
                tabSlide.snapTo(direction * 0.3f)
                tabSlide.animateTo(0f, spring(0.9f, 420f))
            }
        }
    }
}

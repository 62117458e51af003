/*
 * Suspends while reacting to a tab tap. pager.o() and pager.j.e() choose between the reset branch
 * and the navigate branch, and each branch touches only the chosen page's state before calling
 * startRefresh or navigateMain.
 */
package com.brarito.bonfoyer

import Q.Y_2
import com.brarito.bonfoyer.data.MainPage
import n.d_2
import n.e_2
import u.y_2
import v.D_2
import x.F_2

// Sekmeye dokunulduğunda: aynı sayfadaysak başa kaydırıp yeniler,
// değilsek sayfaya geçip sekme kayma animasyonunu oynatır.
internal suspend fun pageSwitchEffect(
    pager: F_2,
    page: MainPage,
    homeListState: y_2,
    discoverGridState: D_2,
    compatibilityListState: y_2,
    compatChrome: DiscoverChromeState,
    messagesListState: y_2,
    startRefresh: Function1<MainPage, Unit>,
    navigateMain: Function1<MainPage, Unit>,
    tabSlide: d_2,
    messagesResetGeneration: Y_2,
) {
    // Zaten bu sayfadaysak ve kaydırma sürmüyorsa başa dön ve yenile.
    val samePageScrollReset = pager.o() == page.ordinal && !pager.j.e()
    if (samePageScrollReset) {
        // In every case the scroll reset comes before startRefresh(page), and COMPATIBILITY also
        // sets compatChrome's lower value back to 0f.
        when (page) {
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

            // Mesajlar sekmesinin sıfırlama sayacını bir artır.
            MainPage.MESSAGES -> {
                setMessagesResetGeneration(messagesResetGeneration, getMessagesResetGeneration(messagesResetGeneration) + 1)
                messagesListState.j(0, 0)
                startRefresh(page)
            }
        }
    } else {
        // Example: pager.j() of 1 with a page of ordinal 3 gives direction 1f and
        // tabSlide.f(0.3f); ordinal 0 gives -1f and -0.3f; an equal ordinal also yields -1f.
        val direction = if (page.ordinal > pager.j()) 1f else -1f
        navigateMain(page)
        tabSlide.f(direction * 0.3f)
        tabSlide.c(0f, e_2.q(0.9f, 420f))
    }
}

/*
 * Renders the switch for daily profiles on the home screen, with a subtitle that depends on
 * whether they are hidden for now. The switch reads dailyProfilesShown and writes through
 * updateDailyProfilesEnabled. The subtitle is worked out from dailyProfilesEnabled and the hide
 * deadline.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DailyProfilesToggleItem(
    private val store: NativeStore
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        val hiddenUntil = store.dailyProfilesHiddenUntil
        // True only when the feature is on and the hide deadline is still in the future; once the
        // current time passes hiddenUntil, the normal subtitle returns.
        val hiddenNow = store.dailyProfilesEnabled && hiddenUntil > System.currentTimeMillis()
        val title = tr("Profils du jour sur l\u2019accueil", "Today\u2019s profiles on Home")

        val subtitle = if (hiddenNow) {
            // The same instant is formatted twice, day-first for French and month-first for
            // English, and tr picks one, so a deadline on 5 March reads "5 mars" or "March 5".
            val frDate = SimpleDateFormat("d MMMM", Locale.FRENCH).format(Date(hiddenUntil))
            val enDate = SimpleDateFormat("MMMM d", Locale.ENGLISH).format(Date(hiddenUntil))
            tr(
                "Masqu\u00e9s jusqu\u2019au $frDate \u00b7 r\u00e9active pour les revoir maintenant",
                "Hidden until $enDate \u00b7 turn on to see them now"
            )
        } else {
            tr("Quelques profils \u00e0 d\u00e9couvrir chaque jour", "A few profiles to discover every day")
        }

        ToggleRow(
            title = title,
            subtitle = subtitle,
            checked = store.dailyProfilesShown,
            onChange = remember(store) { { enabled: Boolean -> onDailyProfilesToggled(store, enabled) } }
        )
    }

    private companion object {
        fun onDailyProfilesToggled(store: NativeStore, enabled: Boolean) =
            store.updateDailyProfilesEnabled(enabled)
    }
}

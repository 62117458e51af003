/*
 * Chooses the root screen in strict priority order: a mandatory update comes first, then a country
 * closure for a logged-in user, and otherwise the main content behind the app lock. The checks are
 * evaluated again on every recomposition, so the screen switches as soon as a condition changes.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

@Composable
internal fun ServerAccountGateContent(
    store: NativeStore,
    busy: androidx.compose.runtime.MutableState<Boolean>,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Mise a jour obligatoire d'abord (priorite maximale).
        if (AppUpdater.blocking(LocalContext.current)) {
            MandatoryUpdateScreen()
        // Disponibilite par pays : app fermee pour un utilisateur connecte.
        } else if (CountryGate.appClosed && store.loggedIn) {
            // busy.value is read here, so this screen recomposes whenever busy changes.
            CountryClosedScreen(busy = busy.value, onLogout = { store.logout() })
        } else {
            // Tout le reste passe par le verrou d'app ; recompose a neuf quand le store change.
            key(store) {
                AppLockGate {
                    RtlAware { BonFoyerAppContent(store) }
                }
            }
        }
    }
}

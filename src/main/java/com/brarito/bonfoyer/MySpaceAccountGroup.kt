/*
 * Renders the account block of a personal space menu as up to three rows: account settings, a
 * profile visibility toggle and general settings. Each click goes through a companion function
 * that takes its dependencies as arguments, so the lambdas remembered in invoke capture only
 * constructor values. Navigation goes to the onOpenPage callback. The visibility row reads
 * NativeStore and either sets the shared hideOwnOpen flag or hands off to
 * restoreOwnProfileWithFeedback.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.rounded.ManageAccounts
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.ui.theme.TileGreen
import com.brarito.bonfoyer.ui.theme.TileSlate
import com.brarito.bonfoyer.ui.theme.TileViolet

/**
 * Holds only what the rows need: the navigation callback, the store, two prepared messages, a
 * message sink and a dialog flag that the caller owns and shares.
 */
internal class MySpaceAccountGroup(
    private val onOpenPage: (MorePage) -> Unit,
    private val store: NativeStore,
    private val profileVisibleMessage: String,
    private val hideFailMessage: String,
    private val showMessage: (String) -> Unit,
    private val hideOwnOpen: MutableState<Boolean>,
) {
    companion object {
        fun openAccount(onOpenPage: (MorePage) -> Unit) = onOpenPage(MorePage.ACCOUNT)

        // A visible or exclusive profile opens the hide dialog; a paused one is restored.
        fun restoreOwnProfile(
            store: NativeStore,
            profileVisibleMessage: String,
            hideFailMessage: String,
            showMessage: (String) -> Unit,
            hideOwnOpen: MutableState<Boolean>,
        ) {
            // invoke hides the toggle row while exclusiveStatus is "active", so a tap from that
            // row normally reaches this test with profileVisible alone deciding the branch.
            if (store.profileVisible || store.exclusiveStatus == "active") {
                hideOwnOpen.value = true
            } else {
                restoreOwnProfileWithFeedback(
                    store,
                    profileVisibleMessage,
                    hideFailMessage,
                    showMessage,
                )
            }
        }

        fun openSettings(onOpenPage: (MorePage) -> Unit) = onOpenPage(MorePage.SETTINGS)
    }

    /**
     * Rows render in a fixed order. Each click lambda is remembered against the values it
     * captures, so recomposition reuses it until one of those values changes.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        SpaceMenuRow(
            icon = Icons.Rounded.ManageAccounts,
            title = tr("Paramètres du compte", "Account settings"),
            tile = TileGreen,
            subtitle = tr("Nom, e-mail, téléphone", "Name, email, phone"),
            onClick = remember(onOpenPage) { { openAccount(onOpenPage) } },
        )

        // The toggle is left out while the exclusive status is active, which leaves only the first
        // and last rows.
        if (store.exclusiveStatus != "active") {
            // Icon, title and subtitle all follow profileVisible: a visible profile offers "Hide
            // my profile", and a paused one offers "Show my profile".
            SpaceMenuRow(
                icon = if (store.profileVisible) Icons.Rounded.VisibilityOff else Icons.Rounded.Visibility,
                title = if (store.profileVisible)
                    tr("Masquer mon profil", "Hide my profile")
                else
                    tr("Afficher mon profil", "Show my profile"),
                tile = TileViolet,
                subtitle = if (store.profileVisible)
                    tr("Pause temporaire, sans rien perdre", "A temporary pause, nothing lost")
                else
                    tr("Ton profil est en pause", "Your profile is paused"),
                onClick = remember(
                    store,
                    profileVisibleMessage,
                    hideFailMessage,
                    showMessage,
                    hideOwnOpen,
                ) {
                    {
                        // All five captured values are remember keys, so a new store or new
                        // message text gives a fresh lambda rather than one that still holds the
                        // old references.
                        restoreOwnProfile(
                            store = store,
                            profileVisibleMessage = profileVisibleMessage,
                            hideFailMessage = hideFailMessage,
                            showMessage = showMessage,
                            hideOwnOpen = hideOwnOpen,
                        )
                    }
                },
            )
        }

        // As the last row, it turns its divider off.
        SpaceMenuRow(
            icon = Icons.Rounded.Settings,
            title = tr("Réglages", "Settings"),
            tile = TileSlate,
            subtitle = tr("Langue, thème, vibrations", "Language, theme, vibrations"),
            divider = false,
            onClick = remember(onOpenPage) { { openSettings(onOpenPage) } },
        )
    }
}

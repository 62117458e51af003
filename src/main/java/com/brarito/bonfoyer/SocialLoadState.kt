/*
 * The member lists come from the server through ServerSocial. socialLoadIssue tells whether its
 * last load failed (null when there is nothing to report), and SocialLoadState shows that failure
 * as a card whose action loads again.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudOff
import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.ui.theme.TileCoral

internal fun socialLoadIssue(store: NativeStore): String? {
    val social = store.serverSocial ?: return null
    return if (social.lastLoadFailed && !social.loading) "load_failed" else null
}

@Composable
internal fun SocialLoadState(store: NativeStore) {
    if (socialLoadIssue(store) == null) return
    EmptyStateCard(
        icon = Icons.Rounded.CloudOff,
        title = tr("Chargement impossible", "Could not load"),
        subtitle = tr("Vérifie ta connexion puis réessaie.", "Check your connection and try again."),
        color = TileCoral,
        actionLabel = tr("Réessayer", "Try again"),
        onAction = { store.serverSocial?.refresh(userInitiated = true) },
    )
}

/*
 * Supplies the respect-commitment body text; the object val creates the lambda once, so every
 * composition reuses the same instance.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ChatRespectCommitmentText {
    public val respectCommitmentText: @Composable () -> Unit = {
      Text(text = tr("Bon Foyer est réservé au mariage sérieux. Respecte ton interlocuteur et ne partage aucun contenu sexuel.", "Bon Foyer is for serious marriage. Respect the other person and do not share sexual content."))
    }
}

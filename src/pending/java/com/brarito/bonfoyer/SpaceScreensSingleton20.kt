/*
 * Lazy-list item content that passes a bilingual notice to DemoNotice, saying that payments are
 * not yet connected and nothing is charged.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val SpaceScreensSingleton20: @Composable LazyItemScope.() -> Unit = {
    DemoNotice(text = com.brarito.bonfoyer.tr("Paiements en cours de raccordement : aucun montant n’est prélevé pour l’instant.", "Payments are being connected: no amount is charged for now."))
}

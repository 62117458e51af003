/*
 * Holds composable slot contents built once with the object, so callers reuse the same instances.
 * Five RowScope lambdas each draw one text label, passing a French and an English form to tr. One
 * plain lambda draws a Divider.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object PaymentManagementSingletons {
    val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(text = tr("Mettre à jour", "Update payment"))
    }

    val lambda2: @Composable (RowScope.() -> Unit) = {
        Text(text = tr("Changer de plan", "Change plan"))
    }

    val lambda3: @Composable (RowScope.() -> Unit) = {
        Text(text = tr("Résilier", "Cancel"))
    }

    val lambda4: @Composable (RowScope.() -> Unit) = {
        Text(text = tr("Réessayer", "Retry"))
    }

    /**
     * Unlike the others, this lambda has no RowScope receiver, so it fits a plain composable slot.
     */
    val lambda5: @Composable (() -> Unit) = {
        Divider()
    }

    val lambda6: @Composable (RowScope.() -> Unit) = {
        Text(text = tr("Fermer", "Close"))
    }
}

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
    val updatePaymentLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = tr("Mettre à jour", "Update payment"))
    }

    val changePlanLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = tr("Changer de plan", "Change plan"))
    }

    val cancelSubscriptionLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = tr("Résilier", "Cancel"))
    }

    val retryLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = tr("Réessayer", "Retry"))
    }

    /**
     * Unlike the others, this lambda has no RowScope receiver, so it fits a plain composable slot.
     */
    val divider: @Composable (() -> Unit) = {
        Divider()
    }

    val closeLabel: @Composable (RowScope.() -> Unit) = {
        Text(text = tr("Fermer", "Close"))
    }
}

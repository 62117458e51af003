/*
 * Renew my subscription label that needs no receiver scope.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Unlike the RowScope variant, it fits any plain composable slot and keeps Text's default size.
 */
internal val RenewSubscriptionText: @Composable () -> kotlin.Unit = {
                                Text(tr("Renouveler mon abonnement", "Renew my subscription"))
                            }

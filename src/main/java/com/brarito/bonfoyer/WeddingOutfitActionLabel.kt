/*
 * Shows the confirm button's label in bold, centered text. As a RowScope extension, it is called
 * inside Button content, which lays out its children in a row.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable internal fun RowScope.WeddingOutfitActionLabel(actionLabel: String) {
                Text(
                    actionLabel,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }

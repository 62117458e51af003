/*
 * Supplies the Accept label, passing French and English text to tr, drawn at 13 sp with
 * FontWeight.SemiBold.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver means it can only be invoked inside a Row-scoped content slot.
 */
internal val AcceptRequestLabel: @Composable RowScope.() -> kotlin.Unit = {
                                Text(tr("Accepter", "Accept"),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold)
                            }

/*
 * Label of a religion chip in the Discover filters: the plain choice label, not gendered.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import com.brarito.bonfoyer.data.religionChoiceLabel

@Composable
internal fun religionFilterLabel(code: String, english: Boolean): String = religionChoiceLabel(code, english)

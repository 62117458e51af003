/*
 * A segmented control over (key, label) pairs; while disabled a tap changes nothing.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable

@Composable
internal fun ProSegmented(options: List<Pair<String, String>>, selected: String, enabled: Boolean = true, onSelected: (String) -> Unit) {
    Segmented(options, selected) { if (enabled) onSelected(it) }
}

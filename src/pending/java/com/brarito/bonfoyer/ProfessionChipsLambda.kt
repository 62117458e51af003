/*
 * Shows each profession suggestion as a chip, followed by an "Other…" chip that sets pickerOpen.
 * Each chip displays a label from professionShown but stores and compares the raw suggestion, so
 * selection still matches whichever language is displayed.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ProfessionChipsLambda(
    private val suggestions: List<String>,
    private val pickerOpen: MutableState<Boolean>,
    private val profession: MutableState<String>,
    private val store: NativeStore,
    private val professionEnglish: Boolean,
) : @Composable (FlowRowScope) -> Unit {
@Composable
    override fun invoke(scope: FlowRowScope) {
    suggestions.forEach { sug ->
        val shownSug = professionShown(store, professionEnglish, sug)
        SoftChip(
            label = shownSug,
            selected = profession.value == sug,
            onClick = { profession.value = sug },
        )
    }
    // This chip is never shown as selected; it only opens the picker.
    SoftChip(
        label = "🔍 " + tr("Autre…", "Other…"),
        selected = false,
        onClick = { pickerOpen.value = true },
    )
}
}

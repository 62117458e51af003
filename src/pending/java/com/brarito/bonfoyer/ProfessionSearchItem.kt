/*
 * Full-width button below the profession search that accepts the free-text query as the profession
 * and closes the picker.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ProfessionSearchItem(
    private val query: String,
    private val profession: MutableState<String>,
    private val professionPickerOpen: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
TextButton(
    {
        if (query.isNotBlank()) {
            // The query is cut to its first 120 characters, so a 300-character entry saves as 120.
            profession.value = query.take(120)
        }
        // The picker closes even when nothing was stored.
        professionPickerOpen.value = false
    },
    Modifier.fillMaxWidth().padding(top = 8.dp),
    query.isNotBlank()){
    AnotherProfessionLabel(query).invoke(this)
}
    }
}

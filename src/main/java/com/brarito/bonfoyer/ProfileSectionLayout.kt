/*
 * Lays out one profile section page: a top bar with an optional save action, a progress track
 * outside edit mode (step / 5), and a padded scrolling column, 12 dp apart, that hosts the
 * caller's content (joined from ProfileSectionLayoutContent).
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ProfileSectionLayout(
    title: String,
    onBack: () -> Unit,
    editMode: Boolean,
    slot: ProfileSaveSlot,
    saving: Boolean,
    step: Int,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize().background(proPageColor())) {
        val actionLabel = if (editMode && slot.available) {
            if (saving) tr("Enregistrement…", "Saving…") else tr("Enregistrer", "Save")
        } else null
        // saving always disables the action, even when slot.enabled is true.
        val actionEnabled = slot.enabled && !saving
        val onAction = remember(slot) { { slot.action() } }
        ProTopBar(title, onBack, actionLabel, if (actionEnabled) onAction else null)
        // Only the non-edit flow shows progress; edit mode omits the track entirely.
        if (!editMode) {
            Box(Modifier.fillMaxWidth().height(3.dp).background(MaterialTheme.colorScheme.surfaceVariant)) {
                Box(Modifier.fillMaxWidth(step / 5f).fillMaxHeight().background(MaterialTheme.colorScheme.primary))
            }
        }
        Column(
            Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

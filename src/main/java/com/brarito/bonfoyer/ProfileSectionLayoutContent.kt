/*
 * Lays out one profile section page: a top bar with an optional save action, a progress track
 * outside edit mode, and a padded scrolling column that hosts the caller's content. The save
 * label, its enabled state and its handler all come from slot and saving. The caller's content
 * runs last, inside the inner column, so its children stack with the 12dp spacing set here.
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * slot.available decides whether an action label exists and slot.enabled whether it is active.
 * step is read only when editMode is false.
 */
@Composable
internal fun ProfileSectionLayoutContent(
    title: String,
    onBack: () -> Unit,
    editMode: Boolean,
    slot: ProfileSaveSlot,
    saving: Boolean,
    step: Int,
    content: @Composable ColumnScope.() -> Unit,
) {
    // pageColor is painted on the outer column, so it sits behind both the top bar and the
    // scrolling content.
    Column(Modifier.fillMaxSize().background(proPageColor())) {
        val actionLabel: String? = if (editMode && slot.available) {
            if (saving) tr("Enregistrement…", "Saving…") else tr("Enregistrer", "Save")
        } else {
            null
        }
        // This ignores editMode, and saving always makes it false even when slot.enabled is true.
        val actionEnabled = slot.enabled && !saving
        // The handler calls action() on the slot it captured, and only while the action is enabled.
        val onAction = remember(slot, actionEnabled) { { if (actionEnabled) slot.action() } }
        ProTopBar(title, onBack, actionLabel, onAction)
        // Only the non-edit flow shows progress; edit mode omits the track entirely.
        if (!editMode) {
            // The inner bar's fraction is step / 5f. Step 2 fills 0.4 of the 3dp-high track, step 5
            // fills all of it and step 0 leaves it empty.
            Box(Modifier.fillMaxWidth().height(3.dp).background(MaterialTheme.colorScheme.surfaceVariant)) {
                Box(Modifier.fillMaxWidth(step / 5f).fillMaxHeight().background(MaterialTheme.colorScheme.primary))
            }
        }
        Column(
            Modifier.weight(1f).fillMaxWidth().imePadding().verticalScroll(rememberScrollState()).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}

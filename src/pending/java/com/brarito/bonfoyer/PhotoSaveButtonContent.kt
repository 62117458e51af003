/*
 * Fills a save button row with one of three contents, checked in priority order: a spinner and
 * progress label while saving, a confirmation when nothing has changed, and otherwise an icon with
 * a save prompt.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Generates the three save button states (saving, no changes, ready to save).
 */
class PhotoSaveButtonContent(
    private val saving: Boolean,
    private val hasChanges: MutableState<Boolean>,
) {
    /**
     * Reading hasChanges.value subscribes this composition, so the label switches as soon as the
     * state changes, while saving is fixed for each instance.
     */
    @Composable
    operator fun invoke(button: RowScope) {
        // Saving in progress
        if (saving) {
            // Saving is checked before the change flag, so the progress state shows even when
            // hasChanges is true.
            CircularProgressIndicator(
                strokeWidth = 2.5.dp,
                color = MaterialTheme.colorScheme.s,
                modifier = Modifier.size(18.dp),
            )
            Spacer(Modifier.width(10.dp))
            Text(
                tr("Enregistrement\u2026", "Saving\u2026", "\u062c\u0627\u0631\u064d \u0627\u0644\u062d\u0641\u0638\u2026"),
                fontWeight = FontWeight.n,
            )
        }
        // No changes to save
        else if (!hasChanges.value) {
            // Reached only when not saving and hasChanges is false.
            Text(
                tr("Photo enregistr\u00e9e \u2713", "Photo saved \u2713", "\u062a\u0645 \u062d\u0641\u0638 \u0627\u0644\u0635\u0648\u0631\u0629 \u2713"),
                fontWeight = FontWeight.n,
            )
        }
        // Ready to save
        else {
            // The icon has no content description, so the adjacent text is what labels the button
            // for accessibility.
            Icon(
                W2.Y2_2.b(),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Spacer(Modifier.width(8.dp))
            Text(
                tr("Enregistrer cette photo", "Save this photo"),
                fontWeight = FontWeight.n,
            )
        }
    }
}

/*
 * Draws the inside of the photo save button in one of three states: a spinner with a saving label,
 * a saved confirmation, or a save icon with a call to action. Labels are localised through tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

private class PhotoAdjustSaveButtonContent(
    private val saving: Boolean,
    private val hasChanges: MutableState<Boolean>
) {
    @Composable
    operator fun RowScope.invoke() {
        // saving is checked first, so the spinner shows even while unsaved changes remain.
        when {
            saving -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    strokeWidth = 2.5.dp
                )
                Spacer(Modifier.width(10.dp))
                Text(tr("Enregistrement…", "Saving…", "جارٍ الحفظ…"), fontWeight = FontWeight.SemiBold)
            }
            // The confirmation appears whenever nothing is saving and hasChanges is false.
            !hasChanges.value -> Text(tr("Photo enregistrée ✓", "Photo saved ✓", "تم حفظ الصورة ✓"), fontWeight = FontWeight.SemiBold)
            else -> {
                // The icon has no content description because the label beside it names the
                // action.
                Icon(Icons.Filled.Save, contentDescription = null, modifier = Modifier.size(20.dp))
                Spacer(Modifier.width(8.dp))
                Text(tr("Enregistrer cette photo", "Save this photo"), fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

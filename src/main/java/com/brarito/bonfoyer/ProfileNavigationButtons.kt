/*
 * The previous / next row at the foot of a profile step. The next button always takes taps: while
 * nextEnabled is false a tap only runs onBlockedNext (the step then shows its error line), so the
 * member learns what is missing instead of pressing a dead button. saving shows "Saving…" and
 * finalStep "Finish my profile" on it (ProfileNavigationButtonsLabel).
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ProfileNavigationButtons(
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    nextEnabled: Boolean = true,
    finalStep: Boolean = false,
    onBlockedNext: () -> Unit = {},
    saving: Boolean = false,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        OutlinedButton(onClick = onPrevious, modifier = Modifier.weight(1f).heightIn(min = 52.dp).pressScale()) {
            Text(tr("Précédent", "Previous"))
        }
        Button(
            onClick = { profileNavigationNext(nextEnabled && !saving, onNext, onBlockedNext) },
            modifier = Modifier.weight(1.4f).heightIn(min = 52.dp).pressScale(),
            colors = if (nextEnabled) ButtonDefaults.buttonColors()
            else ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
            ),
        ) { ProfileNavigationButtonsLabel(saving, finalStep) }
    }
}

/** Next when allowed, otherwise the blocked-tap callback. */
internal fun profileNavigationNext(enabled: Boolean, onNext: () -> Unit, onBlockedNext: () -> Unit) {
    if (enabled) onNext() else onBlockedNext()
}

/*
 * Row with a title, a subtitle and a Switch. The switch always shows the `checked` value this
 * instance was built with. A toggle does not flip the switch locally. It goes through
 * `onToggleChanged`, which gives haptic feedback, passes the new value to `onChecked`, and shows a
 * confirmation message. The switch therefore changes on screen only when the caller composes the
 * row again with a new `checked`.
 */
package com.brarito.bonfoyer

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class MessagingToggleRowCard(
    private val checked: Boolean,
    private val view: View,
    private val onChecked: (Boolean) -> Unit,
    private val title: String,
    private val onText: String,
    private val offText: String,
    private val subtitle: String
) {
    @Composable
    fun ColumnScope.invoke() {
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp)
                .padding(horizontal = 14.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text column all the width the switch leaves free. This keeps the
            // switch at the end and lets long titles wrap.
            Column(Modifier.weight(1f, fill = true)) {
                Text(title, fontWeight = FontWeight.Medium)
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            Switch(checked, { onToggleChanged(it) })
        }
    }

    /**
     * Order of steps: the haptic tick comes first, then the caller's callback, then the feedback
     * message.
     */
    private fun onToggleChanged(isChecked: Boolean) {
        Haptics.tick(view)
        onChecked(isChecked)
        // The `if` expression supplies the last part of the message. With the title "Sons" and the
        // switch turned on, the message is "✓ Sons : " followed by `onText`.
        AppFeedback.show("✓ " + title + " : " + if (isChecked) onText else offText)
    }
}

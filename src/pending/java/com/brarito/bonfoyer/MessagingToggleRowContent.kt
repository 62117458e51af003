/*
 * Builds the body of a labelled on/off settings row, with the title and subtitle filling the width
 * to the left of a Switch. The switch holds no state of its own and shows the checked value passed
 * in. It therefore only moves when the owner rebuilds this content after onChecked updates its
 * source. Each flip runs a haptic tick, then onChecked, then a confirmation message, in that
 * order.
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
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.MaterialTheme

private class MessagingToggleRowContent(private val checked: Boolean, private val view: View, private val onChecked: (Boolean) -> Unit, private val title: String, private val onText: String, private val offText: String, private val subtitle: String): @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The minimum height keeps the row at least 64 dp tall however short the text is.
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = 64.dp).padding(horizontal = 14.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically, content = {

                Column(modifier = Modifier.weight(1f), content = {
                    Text(title, fontWeight = FontWeight.SemiBold)
                    Text(
                        subtitle, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )

                })
                Switch(checked = checked, onCheckedChange = { value ->
                    onToggleChanged(
                        view, onChecked, title, onText, offText, value
                    )
                })
            })
    }
    /**
     * Its parameters repeat the class fields with the same values, passed in from invoke.
     */
    private fun onToggleChanged(view: View, onChecked: (Boolean) -> Unit, title: String, onText: String, offText: String, value: Boolean) {
        Haptics.tick(view)
        onChecked(value)
        // For title "Message notifications" and value false, the message is "✓ Message
        // notifications : " followed by offText; value true uses onText.
        AppFeedback.show("✓ $title : " + (if (!value) offText else onText))
    }
}

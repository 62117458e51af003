/*
 * Renders a full-width row shown for a blocked profile: an icon, a sentence naming the profile,
 * and a button. The row keeps no state of its own. It only reads profile.name and writes into the
 * caller's conversationNotice holder, so the caller decides what the notice text is and what
 * onBlock does.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun BlockedNoticeBar(
    profile: Profile,
    conversationNotice: MutableState<String?>,
    blockNotice: String,
    onBlock: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.Block, contentDescription = null, tint = MaterialTheme.colorScheme.error)
        // Both a French and an English wording are passed to tr. Modifier.weight(1f) lets this
        // text take all the width the icon and button leave, which pushes the button to the row's
        // end.
        Text(
            tr("Tu as bloqué ${profile.name}", "You blocked ${profile.name}"),
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.error,
            fontSize = 13.sp,
        )
        // onBlock runs before the notice is written, so whatever the callback changes is already
        // done when conversationNotice takes blockNotice. Any earlier notice is overwritten, not
        // kept.
        Button(
            onClick = {
                onBlock()
                conversationNotice.value = blockNotice
            },
            modifier = Modifier.pressScale(),
            shape = CircleShape,
            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
        ) {
            Text("Unblock")
        }
    }
}

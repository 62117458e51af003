/*
 * Shows a full-width bottom bar saying the free messages are used up, with an action button at the
 * end. unlockPending drives both the subtitle and the button. When it is false, the subtitle says
 * name can still write and a tap calls onUnlock. When it is true, the subtitle reports the payment
 * check, the button switches to tertiary container colors, and a tap sets pendingInfoOpen to true.
 * The caller owns that MutableState, and the text buttons in ChatLimitInfoDismissButton and ChatLimitInfoPaymentsButton
 * clear it again.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun ChatLimitBar(
    unlockPending: Boolean,
    onUnlock: () -> Unit,
    name: String,
    pendingInfoOpen: MutableState<Boolean>,
) {
    // navigationBarsPadding lifts the bar above the system navigation bar when content is drawn
    // edge to edge.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .navigationBarsPadding()
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts all the width left after the button takes its natural size.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = tr("Messages gratuits \u00e9puis\u00e9s", "Free messages used up"),
                fontSize = 13.5.sp,
                fontWeight = FontWeight.Medium,
            )
            // name is inserted as it is and appears only in the non-pending message.
            Text(
                text =
                    if (unlockPending) tr("Paiement en cours de v\u00e9rification", "Payment being checked") else tr(
                        "$name peut toujours t\u2019\u00e9crire.",
                        "$name can still write to you.",
                    ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
        Button(
            onClick = {
                // While a payment is pending, show its info instead of starting a new unlock
                if (unlockPending) pendingInfoOpen.value = true else onUnlock()
            },
            modifier = Modifier.pressScale(),
            shape = CircleShape,
            colors = if (unlockPending) {
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.tertiaryContainer,
                    contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
                )
            } else {
                ButtonDefaults.buttonColors()
            },
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 9.dp),
            content = {
                ChatLimitCard7Button(unlockPending)
            },
        )
    }
}

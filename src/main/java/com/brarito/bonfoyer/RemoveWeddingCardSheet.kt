/*
 * Renders a confirmation sheet for removing a wedding card from the current conversation. Both
 * buttons close it by setting the caller's removeWeddingConfirm state to false. Confirming first
 * runs onRemoveWeddingCard and then raises the caller's weddingUndoVisible state. Cancelling only
 * clears the confirm flag.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class RemoveWeddingCardSheet(
    private val onRemoveWeddingCard: () -> Unit,
    private val weddingUndoVisibleState: MutableState<Boolean>,
    private val removeWeddingConfirmState: MutableState<Boolean>,
) {
    /**
     * Both properties delegate to state objects owned by the caller, so writes here are seen
     * wherever the caller reads them.
     */
    private var weddingUndoVisible: Boolean by weddingUndoVisibleState
    private var removeWeddingConfirm: Boolean by removeWeddingConfirmState

    @Composable
    operator fun invoke(scope: ColumnScope) {
      Column(
        Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 18.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        Text(
          tr("Retirer cette carte ?", "Remove this card?"),
          fontSize = 20.sp,
          fontWeight = FontWeight.SemiBold,
        )
        Text(
          tr("Elle disparaîtra seulement de cette conversation.", "It will disappear only from this conversation."),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          fontSize = 13.sp,
        )
        Row(
          Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
          // Cancel runs no callback and leaves weddingUndoVisible as it was.
          OutlinedButton(
            onClick = { removeWeddingConfirm = false },
            modifier = Modifier.weight(1f).height(44.dp).pressScale(),
            shape = CircleShape,
          ) {
            Text("Annuler")
          }
          // The removal callback runs before either flag changes, so the undo flag is raised only
          // after the callback has returned.
          Button(
            onClick = {
              onRemoveWeddingCard()
              weddingUndoVisible = true
              removeWeddingConfirm = false
            },
            modifier = Modifier.weight(1f).height(44.dp).pressScale(),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
              MaterialTheme.colorScheme.error,
              MaterialTheme.colorScheme.onError,
            ),
          ) {
            Text("Retirer")
          }
        }
        // Adds a small gap below the buttons on top of the column's own vertical padding.
        Spacer(Modifier.height(4.dp))
      }
    }
}

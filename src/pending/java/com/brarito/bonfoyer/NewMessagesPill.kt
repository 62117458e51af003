/*
 * Composable content for the new-messages pill. It reads the waiting-message counter and shows a
 * singular or plural label next to an icon.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.newMessagesIcon

// Le contenu de la pastille « nouveaux messages » — une Row (padding, espacement,
// alignement vertical centré) contenant un `Text` (le libellé selon le compteur)
// et une `Icon` de 17 dp.
private class NewMessagesPill(private val waitingMessageCount: MutableIntState) :
	@Composable () -> Unit {
	@Composable
	override operator fun invoke() {
		// Libellé : « Nouveau message » (singulier) / « N nouveaux messages » (pluriel).
		val n = waitingMessageCount.intValue
		// Reading intValue during composition makes this content recompose whenever the counter
		// changes. Only exactly 1 gets the singular. Any other count, including 0, gets the plural
		// form: for example, 3 gives "3 nouveaux messages" or "3 new messages".
		val newMessagesText = if (n == 1) {
			tr("Nouveau message", "New message")
		} else {
			tr(
				"${waitingMessageCount.intValue} nouveaux messages",
				"${waitingMessageCount.intValue} new messages",
			)
		}
		Row(
			Modifier.padding(horizontal = 15.dp, vertical = 9.dp),
			horizontalArrangement = Arrangement.spacedBy(7.dp),
			verticalAlignment = Alignment.CenterVertically,
		) {
			Text(newMessagesText, fontSize = 12.sp, fontWeight = P0.z_2.n)
			// The icon has a null contentDescription, so screen readers rely on the text label
			// alone.
			Icon(newMessagesIcon(), null, Modifier.size(17.dp))
		}
	}
}

/*
 * Builds the bottom sheet body where the user picks French or English and then confirms. The
 * choice lives in the shared selectedDelegate state. Tapping a row writes that state and reports
 * the choice through onPick at once. The confirm button reports the current value again and then
 * calls onDone. The button label and the footer hint read selectedDelegate.value during
 * composition, so they switch language as soon as a row is tapped.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Contenu du bottom sheet de choix de langue (FR / EN). */
internal class LanguagePickerSheetContent(private val selectedDelegate: MutableState<String>, private val onPick: Function1<String, Unit>, private val onDone: Function0<Unit>) {
  @Composable
  fun Content() {
    Column(modifier = Modifier.fillMaxWidth().padding(start = 22.dp, top = 0.dp, end = 22.dp, bottom = 28.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
      Text(text = "Choisis ta langue", modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
      Text(text = "Choose your language", modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.onSurfaceVariant)
      Spacer(Modifier.height(6.dp))
      // A row counts as selected only when the stored string equals its display name exactly. The
      // state holds names such as "Français", not codes like "FR".
      LanguageOption("FR", "Français", "Afrique de l’Ouest · Maghreb · Europe", selectedDelegate.value == "Français") {
        selectedDelegate.value = "Français"
        onPick.invoke("Français")
      }
      LanguageOption("EN", "English", "Africa · Middle East · Diaspora", selectedDelegate.value == "English") {
        selectedDelegate.value = "English"
        onPick.invoke("English")
      }
      Spacer(Modifier.height(6.dp))
      // onPick runs before onDone, so the caller receives the current choice even when no row was
      // tapped.
      Button(onClick = { onPick.invoke(selectedDelegate.value); onDone.invoke() }, modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp).pressScale(), shape = RoundedCornerShape(18.dp)) {
        ButtonLabelContent(selectedDelegate).Content()
      }
      // Any value other than "English" or "العربية" falls back to the French hint.
      Text(text = if (selectedDelegate.value == "English") "You can change this any time in Settings" else if (selectedDelegate.value == "العربية") "يمكنك تغييرها في أي وقت من الإعدادات" else "Modifiable à tout moment dans les réglages", modifier = Modifier.fillMaxWidth(), style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
  }
}

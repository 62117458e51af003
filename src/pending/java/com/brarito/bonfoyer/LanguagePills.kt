/*
 * Draws a row of circular pills, one per entry of APP_LANGUAGES, and fills the pill that matches
 * language with white. Tapping a pill only calls onLanguage with that entry. The highlight moves
 * when the caller passes in a new language.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Compact language picker: one pill per app language. */
internal class LanguagePills(private val language: String, private val onLanguage: Function1<String, Unit>) {
  @Composable
  fun Content() {
    Row(modifier = Modifier.padding(3.dp), horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
      for (each in APP_LANGUAGES) {
        val on = each == language
        // "Français" maps to "FR" and "English" to "EN". Any other entry gets "ع".
        val label = if (each == "Français") "FR" else if (each == "English") "EN" else "ع"
        // The 40dp minimum height keeps each pill large enough to tap.
        Surface(onClick = { onLanguage.invoke(each) }, modifier = Modifier.heightIn(min = 40.dp), shape = CircleShape, color = if (on) Color.White else Color.Transparent) {
          LanguagePillLabel(on, label).Content()
        }
      }
    }
  }
}

/*
 * Gives the picker's cancel button, which only clears pendingGender and leaves gender untouched,
 * so any earlier choice stays in place.
 */
package com.brarito.bonfoyer

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

@Composable
private fun GenderPickerClose(pendingGender: MutableState<String?>) {
    TextButton(onClick = { pendingGender.value = null }, modifier = Modifier.pressScale()) { Text(tr("Annuler", "Cancel", "إلغاء")) }
}

/*
 * Builds the label of a country picker from communityCode. A blank code shows a prompt in the
 * muted onSurfaceVariant colour. Any other code shows the country name followed by its flag in
 * onSurface. The text and its colour both test isBlank on the same value, so they always change
 * together. The weight and trailing icon match CountryNameRow.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CityPickerLabel(val english: Boolean, val communityCode: MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // isBlank treats whitespace-only codes like empty ones, so " " still shows the prompt.
            val label = if (communityCode.value.isBlank()) {
                // tr receives French, English and Arabic versions of the prompt; the english
                // parameter is not consulted on this branch.
                tr("Choisis ton pays d’Afrique", "Choose your African country", "اختر بلدك الإفريقي")
            } else {
                (countryName(communityCode.value, english) + " " + countryFlag(communityCode.value))
            }
            Text(label, modifier = Modifier.weight(1f, fill = true), color = if (communityCode.value.isBlank()) {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    }
                    , fontSize = 16.sp)
            Icon(D2.A3_2.b(), null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

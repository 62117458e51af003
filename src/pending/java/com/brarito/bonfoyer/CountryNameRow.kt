/*
 * Shows the country name for countryCode in a row with a trailing icon, styled like a picker
 * field. countryName receives the current code and the english flag. The row recomposes whenever
 * countryCode changes, because its value is read here.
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

class CountryNameRow(val english: Boolean, val countryCode: MutableState<String>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the name all the width the icon leaves, which pushes the icon to the
            // row's end.
            Text(countryName(countryCode.value, english), modifier = Modifier.weight(1f, fill = true), fontSize = 16.sp)
            // A null content description means accessibility services do not announce the icon.
            Icon(D2.A3_2.b(), null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

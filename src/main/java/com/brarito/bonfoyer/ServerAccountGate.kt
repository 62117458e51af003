/*
 * Renders a one-time-code entry row: a text field takes keyboard input, and its decoration box
 * draws one bordered cell per digit instead of the field's own input line. The caller owns the
 * text and gets every edit through onChange, already reduced to digits, so the cells change only
 * when the caller passes the new value back.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

// A single-line digit field drawn as one bordered box per code digit.
@Composable
internal fun OtpBoxes(value: String, active: Boolean, length: Int = 6, onChange: (String) -> Unit) {
    val boxLength = length
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, focus is requested once, when the field first enters composition; runCatching
    // drops any exception from requestFocus.
    LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
    // Each edit keeps only its digits and is cut to length before reaching onChange. For example,
    // pasting "12 34-567" with length 6 yields "123456".
    BasicTextField(
        value = value,
        onValueChange = remember(onChange, length) {
            { input: String -> onChange(input.filter { it.isDigit() }.take(length)) }
        },
        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
        enabled = active,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
        decorationBox = { _ ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy((if (boxLength > 6) 5 else 8).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each cell takes an equal share of the width by weight; codes longer than six get
                // tighter spacing and shorter cells.
                for (i in 0 until boxLength) {
                    // Positions past the entered text get an empty string, so unfilled cells stay
                    // blank.
                    val digit = value.getOrNull(i)?.toString() ?: ""
                    // The box for the next digit and the boxes already filled are highlighted.
                    val highlighted = i == value.length || i < value.length
                    // This amounts to i <= value.length: with "123" and length 6, cells 0 to 3 are
                    // primary and cells 4 and 5 are outline.
                    val borderColor = if (highlighted) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.outlineVariant
                    }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height((if (boxLength > 6) 52 else 58).dp)
                            .border(BorderStroke(2.dp, borderColor), RoundedCornerShape(14.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = digit,
                            color = MaterialTheme.colorScheme.onBackground,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.headlineSmall
                        )
                    }
                }
            }
        }
    )
}

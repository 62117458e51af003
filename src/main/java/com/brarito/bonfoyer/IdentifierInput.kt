/*
 * Collects a sign-in identifier in Jetpack Compose, either as a phone number (dial country plus
 * local number) or as an email. IdentifierInput holds none of these values itself: the caller owns
 * useEmail, dialCountry, local and email, and gets every edit back through the matching callback.
 * The only state kept here is whether the country picker is open. PhoneEmailSwitch flips the mode,
 * CountryPicker sets the dial country, and currentIdentifier turns the same four values into one
 * normalized string, or an empty string when the active field fails validation.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/**
 * The three flags differ in scope: readOnly blocks every edit and shows the phone as a plain field
 * without the country chip, hideSwitch removes only the mode toggle, and lockedDial keeps the chip
 * visible but unclickable. isError only sets the error styling on whichever field is shown.
 */
@Composable
fun IdentifierInput(
    useEmail: Boolean,
    onUseEmail: (Boolean) -> Unit,
    dialCountry: String,
    onDialCountry: (String) -> Unit,
    local: String,
    onLocal: (String) -> Unit,
    email: String,
    onEmail: (String) -> Unit,
    isError: Boolean,
    readOnly: Boolean = false,
    hideSwitch: Boolean = false,
    lockedDial: Boolean = false,
) {
    // remember keeps this flag across recompositions; it never reaches the caller, so a parent
    // cannot open or close the picker.
    var pickerOpen by remember { mutableStateOf(false) }

    if (pickerOpen) {
        // The picker is seeded with the current dial country, and the first id of the returned set
        // becomes the new one. The flag is cleared on both dismiss and selection, so the dialog
        // always closes.
        CountryPicker(
            selected = setOf(dialCountry),
            multiple = false,
            onDismiss = { pickerOpen = false },
            onSave = { ids ->
                onDialCountry(ids.first())
                pickerOpen = false
            },
        )
    }

    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The mode toggle appears only when the fields are editable and the caller has not asked
        // to hide it.
        if (readOnly || hideSwitch) {
            // no switch
        } else {
            PhoneEmailSwitch(useEmail = useEmail, onChange = onUseEmail)
        }

        if (useEmail) {
            OutlinedTextField(
                value = email,
                onValueChange = { if (!readOnly) onEmail(it.trim().take(100)) },
                modifier = Modifier.fillMaxWidth(),
                readOnly = readOnly,
                label = { Text("Email") },
                placeholder = { Text("name@example.com") },
                isError = isError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                singleLine = true,
                shape = RoundedCornerShape(18.dp),
            )
        } else {
            // In read-only mode only the local part is shown, with no flag or dial code, and edits
            // are ignored.
            if (readOnly) {
                OutlinedTextField(
                    value = local,
                    onValueChange = { },
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    label = { Text("Phone") },
                    singleLine = true,
                    shape = RoundedCornerShape(18.dp),
                )
            } else {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The chip shows the flag and dial code of dialCountry. This branch is reached
                    // only when editable, so in practice lockedDial alone decides whether a tap
                    // opens the picker.
                    Surface(
                        onClick = { if (!readOnly && !lockedDial) pickerOpen = true },
                        modifier = Modifier.height(58.dp),
                        shape = RoundedCornerShape(18.dp),
                        color = MaterialTheme.colorScheme.surface,
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                "${countryFlag(dialCountry)} ${dialCodeFor(dialCountry)}",
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                            // The dropdown arrow appears only when tapping the chip actually opens
                            // the picker.
                            if (!readOnly && !lockedDial) {
                                Icon(
                                    Icons.Rounded.ArrowDropDown,
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp),
                                )
                            }
                        }
                    }
                    // Filtering runs before truncation, so "(555) 12-3" becomes "555 123" and only
                    // then is limited to 20 characters. weight(1f) lets the field take the row
                    // width left over after the chip.
                    OutlinedTextField(
                        value = local,
                        onValueChange = {
                            if (!readOnly) {
                                // Keep only digits, spaces and '+'
                                onLocal(it.filter { c -> c.isDigit() || c == ' ' || c == '+' }.take(20))
                            }
                        },
                        modifier = Modifier.weight(1f),
                        readOnly = readOnly,
                        label = { Text("Phone") },
                        isError = isError,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        singleLine = true,
                        shape = RoundedCornerShape(18.dp),
                    )
                }
            }
        }
    }
}

/**
 * A two-segment toggle in which each segment reports its own mode, so tapping the already-selected
 * segment sends the same value again.
 */
@Composable
fun PhoneEmailSwitch(useEmail: Boolean, onChange: (Boolean) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.45f))
            .padding(4.dp),
    ) {
        // false stands for phone and true for email, so the phone segment is drawn on the left.
        for (email in listOf(false, true)) {
            val selected = useEmail == email
            Surface(
                onClick = { onChange(email) },
                modifier = Modifier.weight(1f).heightIn(min = 48.dp),
                shape = RoundedCornerShape(13.dp),
                color = if (selected) MaterialTheme.colorScheme.primary else Color.White,
                contentColor = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary,
            ) {
                Row(
                    modifier = Modifier.padding(vertical = 12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        if (email) Icons.Rounded.Email else Icons.Rounded.PhoneAndroid,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                    Spacer(Modifier.width(8.dp))
                    // The labels come from tr, which is given French, English and Arabic variants.
                    Text(
                        if (email) tr("E-mail", "Email", "البريد") else tr("Téléphone", "Phone", "الهاتف"),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

fun currentIdentifier(useEmail: Boolean, dialCountry: String, local: String, email: String): String {
    return if (useEmail) {
        email.trim().lowercase(Locale.ROOT).takeIf { isValidEmail(it) } ?: ""
    } else if (plausibleLocalPhone(dialCountry, local)) {
        composePhoneIdentifier(dialCountry, local)
    } else {
        ""
    }
}

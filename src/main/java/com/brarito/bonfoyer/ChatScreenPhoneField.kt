/*
 * Lays out the phone prompt: a note saying the number stays hidden until both people agree,
 * followed by a single-line field bound to phoneDraft. ChatScreenSaveButton reads and trims that
 * same draft, so what is typed here is what gets saved.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.Profile

@Composable
internal fun ChatScreenPhoneField(profile: Profile, phoneDraft: MutableState<String>) {
    // Ten dp separate the note from the field.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // textAlign centres the lines inside the Text, while the Column's start alignment only
        // positions the Text box itself.
        Text(
            text = tr(
                "Il sera montré à ${profile.name} seulement après votre accord, jamais sur ton profil.",
                "It is shown to ${profile.name} only after you both agree, never on your profile.",
            ),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
        // Every keystroke is written straight into phoneDraft without filtering, so spaces and
        // other characters remain until trimming at save. The phone keyboard type only changes
        // which keys are offered.
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(1f),
            value = phoneDraft.value,
            onValueChange = remember(
                key1 = phoneDraft,
                calculation = {
                    { value: String -> phoneDraft.value = value }
                },
            ),
            placeholder = {
                Text(text = tr("Téléphone ou WhatsApp", "Phone or WhatsApp"))
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
            ),
            shape = RoundedCornerShape(12.dp),
        )
    }
}

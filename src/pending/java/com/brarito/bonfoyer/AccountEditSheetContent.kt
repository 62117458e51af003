/*
 * Renders a form for editing one account field (last name, email or phone): a heading, a
 * single-line text field bound to the caller's draft state, a phone-number preview, a save button
 * and a cancel link. The caller owns the state and passes draft, value and valid separately. The
 * save button saves value, not draft.value, and its enabled state comes only from valid. On save,
 * it calls the store update method that matches the field, passing a callback that shows
 * savedLabel through AppFeedback. onClose then runs right after that store call returns, not from
 * inside the callback.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun AccountEditSheetContent(
    onClose: () -> Unit,
    title: String,
    note: String,
    field: AccountField,
    draft: MutableState<String>,
    value: String,
    valid: Boolean,
    savedLabel: String,
    store: NativeStore
) {
    // The IME padding is applied last, so the whole column, bottom margin included, is lifted
    // above the on-screen keyboard.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 22.dp).padding(bottom = 26.dp).imePadding(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(title, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text(note, fontSize = 13.5.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, lineHeight = 18.sp)

        // Each keystroke is written straight into the caller's draft, unchanged: nothing here
        // trims or validates it.
        OutlinedTextField(
            value = draft.value,
            onValueChange = { draft.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(
                when (field) {
                    AccountField.LAST_NAME -> "Ouédraogo"
                    AccountField.EMAIL -> "nom@exemple.com"
                    AccountField.PHONE -> "+226 70 00 00 00"
                }
            ) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(
                capitalization = if (field == AccountField.LAST_NAME)
                    KeyboardCapitalization.Words else KeyboardCapitalization.None,
                keyboardType = when (field) {
                    // These branches, like the placeholder branches above and the save branches
                    // below, are exhaustive over AccountField, so a new field needs a branch in
                    // all three places. Only LAST_NAME gets word capitalization.
                    AccountField.LAST_NAME -> KeyboardType.Text
                    AccountField.EMAIL -> KeyboardType.Email
                    AccountField.PHONE -> KeyboardType.Phone
                }
            ),
            shape = RoundedCornerShape(12.dp)
        )

        // Pour le téléphone, montrer au-dessus du bouton le numéro au format international
        if (field == AccountField.PHONE && value.isNotEmpty()) {
            // The preview is built from value, not draft. An empty value skips the whole block, so
            // an empty field shows neither a preview nor an error. A null result from
            // normalizeE164 shows the error text in the error colour.
            val norm = normalizeE164(value, store.residenceCountry)
            val aideText = if (norm != null)
                tr("Sera enregistré : ", "Will be saved as: ") + formatPhoneForDisplay(norm)
            else
                tr("Numéro non valide", "Invalid number")
            val aideCouleur = if (norm != null)
                MaterialTheme.colorScheme.onSurfaceVariant
            else
                MaterialTheme.colorScheme.error
            Text(aideText, fontSize = 12.5.sp, color = aideCouleur)
        }

        // The button is disabled unless valid is true, so each update call only runs on input the
        // caller has already accepted.
        Button(
            onClick = {
                val onSaved = { AppFeedback.show(savedLabel) }
                when (field) {
                    AccountField.LAST_NAME -> store.updateLastName(value, onSaved)
                    AccountField.EMAIL -> store.updateContactEmail(value, onSaved)
                    AccountField.PHONE -> store.updateContactPhone(value, onSaved)
                }
                onClose()
            },
            modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp).pressScale(),
            enabled = valid,
            shape = CircleShape
        ) { Text("Enregistrer") }

        // Cancel only calls onClose. The draft is left as it is.
        TextButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) { Text("Annuler") }
    }
}

/*
 * Shows a consent row with a checkbox, the commitment text, and two buttons that open the terms or
 * privacy document. Both states belong to the caller and this code only writes them: the checkbox
 * sets accepted, and each button sets legalDoc to "terms" or "privacy", which the caller turns
 * into the matching document view.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every string goes through tr with French, English and Arabic wording, in that order.
 */
@Composable
private fun AcceptanceRow(accepted: MutableState<Boolean>, legalDoc: MutableState<String?>) {
    Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The checkbox only mirrors its value into accepted, so any rule that blocks progress
        // until it is ticked lives with the caller.
        Checkbox(checked = accepted.value, onCheckedChange = { accepted.value = it })
        // weight(1f) gives the text column all the width left beside the checkbox, so the long
        // statement wraps instead of widening the row.
        Column(modifier = Modifier.padding(top = 4.dp).weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
            Text(tr("J’accepte l’engagement Bon Foyer", "I accept the Bon Foyer commitment", "أوافق على تعهّد بون فواييه"), fontWeight = FontWeight.Medium)
            Text(tr("Je recherche uniquement un mariage sérieux dans le respect du licite et je ne partagerai aucun contenu sexuel. J’accepte les conditions d’utilisation et la politique de confidentialité.", "I am only seeking serious marriage in a lawful and respectful way, and I will not share sexual content. I accept the terms of use and the privacy policy.", "أبحث فقط عن زواج جادّ في إطار الحلال والاحترام، ولن أشارك أي محتوى جنسي. أوافق على شروط الاستخدام وسياسة الخصوصية."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // A minimum height of 48dp keeps these compact buttons easy to tap, and 6dp side
                // padding lets both fit on one line.
                TextButton(onClick = { legalDoc.value = "terms" }, modifier = Modifier.heightIn(min = 48.dp), contentPadding = PaddingValues(horizontal = 6.dp)) { Text(tr("Conditions d’utilisation", "Terms of use", "شروط الاستخدام")) }
                TextButton(onClick = { legalDoc.value = "privacy" }, modifier = Modifier.heightIn(min = 48.dp), contentPadding = PaddingValues(horizontal = 6.dp)) { Text(tr("Politique de confidentialité", "Privacy policy", "سياسة الخصوصية")) } } } }
}

/*
 * Row label offering another email when email is true, otherwise another number, with French,
 * English and Arabic wording passed to tr.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.AnotherContactLabel(email: Boolean) {
    Text(if (email) tr("Utiliser un autre e-mail", "Use another email", "استخدم بريدًا آخر") else tr("Utiliser un autre numéro", "Use another number", "استخدم رقمًا آخر"))
}

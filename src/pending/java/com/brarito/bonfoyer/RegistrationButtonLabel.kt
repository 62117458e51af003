/*
 * Labels the registration button by step index: 0 and 1 read "Continue", and any value of 2 or
 * more reads "Create my account".
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.FontWeight

@Composable
private fun RowScope.RegistrationButtonLabel(step: MutableIntState) {
    Text(if (step.intValue < 2) tr("Continuer", "Continue", "متابعة") else tr("Créer mon compte", "Create my account", "إنشاء حسابي"), fontWeight = FontWeight.Medium)
}

/*
 * Builds the content lambda for a text button offering to switch contact: email true picks the
 * other-email wording, false the other-number wording.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

fun textButtonContent(email:Boolean):@Composable RowScope.() -> Unit = {
    val label = if (email) {
        tr("Utiliser un autre e-mail","Use another email","\u0627\u0633\u062a\u062e\u062f\u0645 \u0628\u0631\u064a\u062f\u064b\u0627 \u0622\u062e\u0631")
    } else {
        tr("Utiliser un autre num\u00e9ro","Use another number","\u0627\u0633\u062a\u062e\u062f\u0645 \u0631\u0642\u0645\u064b\u0627 \u0622\u062e\u0631")
    }
    Text(label)
}

/*
 * Draws one saved-account row: a 44 dp circular avatar showing initials on primaryContainer, then
 * a text column that takes the remaining width. The title falls back to a translated "your
 * account" label when the name is blank. The secondary line adds " · " plus the hint only when the
 * hint is not blank. Colors come from the ColorScheme passed in at construction.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class LoginAccountCard(
    private val scheme:      ColorScheme,
    private val accountName: String,
    private val accountHint: String,
) {

    @Composable
    operator fun invoke() {
        val accountHint = this.accountHint
        val scheme = this.scheme
        val modifier = Modifier
        Row(
            modifier = modifier.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Round avatar showing the account initials.
            Box(
                modifier = modifier.size(44.dp).clip(CircleShape).background(scheme.primaryContainer),
                contentAlignment = Alignment.Center,
            ) {
                // Initials are taken from the raw accountName; the blank-name fallback used for
                // the title does not apply here.
                Text(initialsOf(accountName), color = scheme.onPrimaryContainer, fontWeight = P0.z_2.m)
            }
            // weight(1f, fill = true) gives this column all width left after the 44 dp avatar and
            // the 12 dp gap.
            Column(modifier = modifier.weight(1.0f, true)) {
                val title = if (accountName.isBlank()) tr("Ton compte", "Your account", "حسابك") else accountName
                Text(title, fontSize = 15.sp, fontWeight = P0.z_2.l)
                // Example: hint "a@b" yields the translated saved-account label + " · a@b"; a
                // blank or whitespace-only hint leaves the label alone.
                Text(tr("Compte enregistré", "Saved account", "حساب مسجّل") + (if (!accountHint.isBlank()) " · ".plus(accountHint) else ""), color = scheme.onSurfaceVariant, fontSize = 12.5.sp)
            }
        }
    }

}

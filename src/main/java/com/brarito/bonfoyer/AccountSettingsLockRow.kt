/*
 * Renders a settings row that turns the app lock on or off. The row only responds when `secure` is
 * true. Both the row tap and the Switch write through AppLock.setEnabled. The Switch shows checked
 * only when `secure` and AppLock.enabled are both true, so it reads off on an unsecured phone even
 * if the stored flag is on. When `secure` is false, the subtitle switches to the error colour.
 */
package com.brarito.bonfoyer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.TileGreen

@Composable
internal fun AppLockRow(secure: Boolean, context: Context, scheme: ColorScheme) {
    // A tap anywhere on the row toggles the lock, gated like the Switch's `enabled`.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = secure) { AppLock.setEnabled(context, !AppLock.enabled) }
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconTile(Icons.Rounded.Lock, TileGreen)
        // Weight 1f gives the text column the width left over after the icon tile and the switch,
        // so a long subtitle wraps instead of pushing the switch off the row.
        Column(Modifier.weight(1f)) {
            Text(tr("Verrouiller l’app", "Lock the app"), fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(
                if (secure) tr("Empreinte, visage ou code du téléphone à l’ouverture",
                    "Fingerprint, face or phone code when opening")
                else tr("Ajoute un code à ton téléphone pour protéger Bon Foyer",
                    "Add a screen lock to your phone to protect Bon Foyer"),
                color = if (secure) scheme.onSurfaceVariant else scheme.error,
                fontSize = 12.5.sp,
                lineHeight = 16.sp,
            )
        }
        // onCheckedChange passes the new value directly, while the row tap flips the current
        // AppLock.enabled; both end in the same setEnabled call.
        Switch(
            checked = secure && AppLock.enabled,
            onCheckedChange = { AppLock.setEnabled(context, it) },
            enabled = secure,
        )
    }
}

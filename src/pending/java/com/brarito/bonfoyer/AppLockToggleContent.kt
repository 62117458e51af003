/*
 * Builds the app-lock row as a ColumnScope content lambda: an icon tile, a title, a hint and a
 * switch. The constructor's secure flag drives whether the row and switch react, plus the hint's
 * wording and color. The switch's checked state is read from AppLock.enabled during composition.
 * Both the row click and the switch go through the companion extensions, which end in
 * AppLock.setEnabled with the given context.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.TileGreen
import D2.U3_2

// Toggle « Verrouiller l'app » de la section compte. Si le téléphone n'a
// pas encore de code (chemin `secure` faux), la ligne n'est pas cliquable,
// le commutateur est désactivé et l'indication passe en couleur d'erreur.
internal class AppLockToggleContent(
    private val secure: Boolean,
    private val context: Context,
    private val scheme: ColorScheme,
) : @Composable (ColumnScope.() -> Unit) {
    /**
     * The scope argument is unused; Modifier.weight below resolves against the enclosing Row's
     * RowScope.
     */
    @Composable
    override fun invoke(scope: ColumnScope) {
        // When secure, the whole row is the tap target, so tapping anywhere flips the lock, not
        // only the switch.
        Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = secure) { context.toggleAppLock() }
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconTile(U3_2.a(), TileGreen)
                // Weight 1f gives the text column all remaining width, which pushes the switch to
                // the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(tr("Verrouiller l’app", "Lock the app"), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    Text(
                        text = if (secure) tr(
                            "Empreinte, visage ou code du téléphone à l’ouverture",
                            "Fingerprint, face or phone code when opening",
                        )
                        else tr(
                            "Ajoute un code à ton téléphone pour protéger Bon Foyer",
                            "Add a screen lock to your phone to protect Bon Foyer",
                        ),
                        color = if (secure) scheme.onSurfaceVariant else scheme.error,
                        fontSize = 12.5.sp,
                        lineHeight = 16.sp,
                    )
                }
                // Checked only when secure and AppLock.enabled are both true, so an unsecured
                // phone always shows the switch off even if the stored flag is on.
                Switch(
                    checked = secure && AppLock.enabled,
                    onCheckedChange = { on -> context.setAppLockEnabled(on) },
                    enabled = secure,
                )
            }
    }

    private companion object {
        /**
         * Inverts the current value; for example, enabled true leads to setEnabled(false).
         */
        fun Context.toggleAppLock() {
            setAppLockEnabled(!AppLock.enabled)
        }

        /**
         * Used by the switch with its explicit new value; the receiver Context is what
         * AppLock.setEnabled receives.
         */
        fun Context.setAppLockEnabled(on: Boolean) {
            AppLock.setEnabled(this, on)
        }
    }
}

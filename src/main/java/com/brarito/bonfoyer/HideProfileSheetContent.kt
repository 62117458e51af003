/*
 * Renders the sheet for hiding one's own profile from NativeStore state: an explanation, the end
 * of any timed hide, then either a link to the exclusive-period page or four hide durations plus a
 * reactivate button. Every action reports its outcome through showMessage using the message
 * strings handed in, and closes the sheet by setting hideOwnOpen to false. The store is read
 * directly while composing, so what is shown follows its profileVisible, profileHiddenUntil and
 * exclusiveStatus values at that moment.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.MorePage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Sheet « Masquer mon profil » : durées prédéfinies ou masquage manuel. */
internal class HideProfileSheetContent(
    private val store: NativeStore,
    private val locale: Locale,
    private val hideOwnOpen: MutableState<Boolean>,
    private val onOpenPage: (MorePage) -> Unit,
    private val profileVisibleMessage: String,
    private val hideFailMessage: String,
    private val showMessage: (String) -> Unit,
    private val hideOkMessages: Map<String, String>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) = with(scope) {
        // Scrolls vertically so the options and the close button stay reachable when the sheet is
        // shorter than its content; the 20 dp padding is applied after the wrapped modifier chain.
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).navigationBarsPadding().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(tr("Masquer mon profil", "Hide my profile"), fontWeight = FontWeight.Bold, fontSize = 18.sp)
            Text(
                tr(
                    "Ton profil disparaît de Découvrir et des recommandations. Tes conversations restent accessibles.",
                    "Your profile disappears from Discover and recommendations. Your conversations remain accessible.",
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // The end time is shown only while hidden and with a positive profileHiddenUntil,
            // which Date reads as epoch milliseconds; a value of 0 shows nothing. With a French
            // locale, 14:05 on 3 March formats as 3 mars · 14:05.
            if (!store.profileVisible && store.profileHiddenUntil > 0) {
                Text(
                    tr("Masqué jusqu’au ", "Hidden until ") + SimpleDateFormat("d MMMM · HH:mm", locale).format(Date(store.profileHiddenUntil)),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // An active exclusive period replaces the duration choices and the reactivate button
            // entirely, so from this sheet visibility is changed only via that page.
            if (store.exclusiveStatus == "active") {
                Text(
                    tr(
                        "Ton profil est masqué pendant la période exclusive. Gère cette période pour modifier sa visibilité.",
                        "Your profile is hidden during the exclusive period. Manage that period to change its visibility.",
                    ),
                )
                // Closes the sheet before handing control to the exclusive-period page.
                Button(onClick = {
                    hideOwnOpen.value = false
                    onOpenPage(MorePage.EXCLUSIVE_PERIOD)
                }) { Text(tr("Gérer la période exclusive", "Manage exclusive period")) }
            } else {
                // Each Triple is key, label, detail, and the key is what
                // hideOwnProfileWithFeedback receives. hideOkMessages must hold a manual entry,
                // since getValue throws NoSuchElementException when a tapped key has no message
                // and manual is absent. The sheet closes right after the call, whatever the
                // result.
                listOf(
                    Triple("24h", tr("24 heures", "24 hours"), tr("Une courte pause ; tes conversations restent ouvertes.", "A short break; your conversations stay open.")),
                    Triple("7d", tr("7 jours", "7 days"), tr("Le temps d’une semaine ; retour automatique ensuite.", "A week away; you come back automatically.")),
                    Triple("1m", tr("1 mois", "1 month"), tr("Pour souffler ; tes J’aime et coups de cœur sont conservés.", "To take a breath; your likes and matches are kept.")),
                    Triple("manual", tr("Jusqu’à réactivation manuelle", "Until manual reactivation"), tr("Tu reviens quand tu veux depuis Mon espace.", "Come back whenever you like from My space.")),
                ).forEach { (key, label, detail) ->
                    Surface(
                        onClick = {
                            // Keys without their own message use the manual option's message.
                            hideOwnProfileWithFeedback(
                                store,
                                key,
                                hideOkMessages[key] ?: hideOkMessages.getValue("manual"),
                                hideFailMessage,
                                showMessage,
                            )
                            hideOwnOpen.value = false
                        },
                        modifier = Modifier.fillMaxWidth().pressScale(),
                        shape = RoundedCornerShape(18.dp),
                        color = MaterialTheme.colorScheme.surface,
                        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
                    ) {
                        Column(modifier = Modifier.padding(14.dp, 11.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                            Text(label, fontWeight = FontWeight.Bold, fontSize = 15.sp)
                            Text(detail, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp)
                        }
                    }
                }
                // Reactivation is offered only while the profile is hidden and no exclusive period
                // is active; like the options, it reports through showMessage, passing
                // hideFailMessage as hiding does, and then closes the sheet.
                if (!store.profileVisible) {
                    TextButton(
                        onClick = {
                            restoreOwnProfileWithFeedback(store, profileVisibleMessage, hideFailMessage, showMessage)
                            hideOwnOpen.value = false
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(tr("Réactiver maintenant", "Reactivate now")) }
                }
            }
            // Shown in both branches, this only closes the sheet and changes nothing in the store.
            TextButton(onClick = { hideOwnOpen.value = false }, modifier = Modifier.fillMaxWidth()) { Text(tr("Fermer", "Close")) }
        }
    }
}

/*
 * The legal documents opened from the welcome and registration footers ("terms", "charter",
 * "privacy"), each shown as a title and its text in a bottom sheet.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows one legal document in a modal bottom sheet. The sheet keeps no open state of its own, so
 * closing it depends on the caller removing it in response to onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LegalDocumentSheet(document: String, onDismiss: () -> Unit) {
    // Picks a title and body pair by key, each passed through tr. Only "charter" and "privacy" are
    // matched, so any other value falls through to the terms text.
    val (title, text) = when (document) {
        "charter" -> tr("Charte de respect", "Respect charter") to tr(
            "Bon Foyer réunit des personnes qui cherchent un mariage sincère. Chaque membre parle aux autres avec respect et pudeur, présente un profil vrai et ne demande ni argent ni faveur. Les profils, les photos et les signalements sont vérifiés par l’équipe, qui peut suspendre ou bloquer un compte qui ne respecte pas cette charte.",
            "Bon Foyer brings together people looking for a sincere marriage. Every member speaks to others with respect and modesty, shows a true profile and asks for neither money nor favours. Profiles, photos and reports are checked by the team, which may suspend or block an account that breaks this charter.",
        )
        "privacy" -> tr("Confidentialité", "Privacy") to tr(
            "Ton numéro ou ton e-mail sert à te connecter par un code à usage unique. Ton profil et tes photos sont montrés aux membres de ta communauté ; ton numéro n’est partagé qu’après un échange accepté dans une conversation. Tu peux masquer ton profil, bloquer un membre ou supprimer ton compte à tout moment depuis les réglages.",
            "Your number or e-mail is used to sign you in with a one-time code. Your profile and photos are shown to members of your community; your number is shared only after an exchange accepted in a conversation. You can hide your profile, block a member or delete your account at any time from the settings.",
        )
        else -> tr("Conditions", "Terms") to tr(
            "Bon Foyer est réservé aux personnes majeures qui cherchent à fonder un foyer. En créant un compte, tu t’engages à donner des informations exactes, à respecter la charte et à n’utiliser l’application que pour des rencontres en vue du mariage. Les fonctions Premium sont payantes et ne s’activent qu’après un paiement confirmé.",
            "Bon Foyer is for adults who wish to build a home. By creating an account you agree to give accurate information, to respect the charter and to use the app only for meeting with marriage in mind. Premium features are paid and are activated only after a confirmed payment.",
        )
    }
    // Material3 calls onDismissRequest when the user swipes the sheet down, taps the scrim or
    // presses back.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // Modifier order matters here. The padding is applied before verticalScroll, so it sits
        // outside the scroll container. The 24dp sides and 32dp bottom margin stay fixed while the
        // long body text scrolls inside them.
        Column(Modifier.padding(horizontal = 24.dp).padding(bottom = 32.dp).verticalScroll(rememberScrollState())) {
            // The title takes its style from the theme's typography, so it follows any app-wide
            // change to titleLarge.
            Text(title, style = MaterialTheme.typography.titleLarge)
            // The body sits 12dp below the title and uses the theme's bodyMedium style. It can be
            // as long as needed because the column scrolls.
            Text(text, Modifier.padding(top = 12.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/*
 * Draws a full-screen notice that the app is not yet open in the user's country, with a centered
 * logo, two fixed lines, an optional opening date and a sign-out button. It also provides a
 * rounded "Coming soon" placeholder. The screen reads CountryGate.opensAt directly, so it
 * recomposes whenever apply or reset changes that value. Sign-out is handed to the caller through
 * onLogout, and busy both disables the button and shows a spinner in place of its label. Each
 * visible text is passed to tr as a French and an English string.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun CountryClosedScreen(busy: Boolean, onLogout: () -> Unit) {
    // msg is the opening timestamp, not text, and is null when no date is known.
    val msg = CountryGate.opensAt
    val scheme = MaterialTheme.colorScheme
    Column(
        Modifier.fillMaxSize().background(scheme.background).statusBarsPadding().navigationBarsPadding().padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the logo as decorative, so screen readers skip it.
        Image(
            painterResource(R.drawable.bon_foyer_logo),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
        Spacer(Modifier.height(18.dp))
        Text(
            tr(
                "Bon Foyer n’est pas encore ouvert dans ton pays.",
                "Bon Foyer is not open in your country yet.",
            ),
            color = scheme.onBackground,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            tr(
                "Nous te préviendrons dès l’ouverture.",
                "We will let you know as soon as it opens.",
            ),
            color = scheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        // The date line appears only for a time still ahead. For example, an opensAt one hour in
        // the past shows nothing beyond the two fixed lines.
        if (msg != null && msg > System.currentTimeMillis()) {
            Spacer(Modifier.height(6.dp))
            // The pattern "d MMMM" gives the day and the full month name without a year, in the
            // default time zone, such as 5 March or 5 mars. Any language other than English falls
            // back to French.
            val d = SimpleDateFormat("d MMMM", if (LocalAppLanguage.current == "English") Locale.ENGLISH else Locale.FRENCH)
                .format(Date(msg))
            Text(
                tr("Ouverture prévue le $d.", "Opening planned on $d."),
                color = scheme.primary,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Spacer(Modifier.height(28.dp))
        // onLogout can fire only while busy is false, because enabled is tied to !busy.
        OutlinedButton(
            onClick = onLogout,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 52.dp),
            enabled = !busy,
            shape = CircleShape,
        ) {
            // While busy, the 20dp spinner replaces the label inside the 52dp minimum-height
            // button.
            if (busy) CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            else Text(tr("Se déconnecter", "Sign out"), fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * A Surface with no onClick, so it takes no clicks. The caller's modifier is applied first, then
 * full width and a 54dp minimum height.
 */
@Composable
fun PaymentsSoonButton(modifier: Modifier = Modifier) {
    val scheme = MaterialTheme.colorScheme
    Surface(
        modifier = modifier.fillMaxWidth().heightIn(min = 54.dp),
        shape = CircleShape,
        color = scheme.surfaceVariant,
        contentColor = scheme.onSurfaceVariant,
    ) { Text(tr("Bientôt", "Coming soon")) }
}

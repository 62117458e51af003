/*
 * Renders the first screen a visitor sees, and it has two layers. Underneath, two full-screen
 * photos cross-fade every six seconds. On top, a language pill, a delayed bottom panel with trust
 * badges, create/sign-in buttons and legal links, and optional bottom sheets. All screen state
 * lives in rememberSaveable values inside WelcomeIntroScreen. The helpers below report back only
 * through callbacks: a language pick goes up through onLanguage, and a legal link sets the
 * document key that opens LegalDocumentSheet. The visible text comes from welcomeCopy, keyed on
 * the same language display names that the picker sheet emits.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerGold
import kotlinx.coroutines.delay

/**
 * Hosts the welcome screen and owns all of its transient state. The caller supplies the current
 * language display name and the rtl flag, and receives language picks, sign-in and
 * account-creation requests through the three callbacks. Every piece of state uses
 * rememberSaveable, so the slide index, the panel visibility, the open legal document and the open
 * picker survive a configuration change.
 */
@Composable
fun WelcomeIntroScreen(
    language: String,
    rtl: Boolean,
    onLanguage: (String) -> Unit,
    onCreate: () -> Unit,
    onLogin: () -> Unit,
) {
    // Hero slide index, only ever 0 or 1. The keyed effect below flips it, and the two alpha
    // animations read it.
    var stage by rememberSaveable { mutableIntStateOf(0) }
    // Stays false for the first 700 ms, which keeps the bottom panel hidden while the hero image
    // shows alone.
    var ready by rememberSaveable { mutableStateOf(false) }
    // Key of the legal document currently open ("terms", "charter" or "privacy", as sent by
    // WelcomeFooterLinks). Null means no legal sheet is shown.
    var legalDocument by rememberSaveable { mutableStateOf<String?>(null) }
    // The picker sheet starts open when rtl is false and closed when it is true. After that, only
    // the pill opens it and only the sheet's own dismiss callback closes it.
    var languageSheet by rememberSaveable { mutableStateOf(!rtl) }
    // Recomputed on every recomposition from the exact language string. Any value other than the
    // English or Arabic-script name gets the French copy.
    val copy = welcomeCopy(language)
    // Both alphas animate over 450 ms. When stage goes from 0 to 1, this one eases from 1 to 0
    // while manAlpha rises from 0 to 1, so the photos cross-fade rather than cut.
    val womanAlpha by animateFloatAsState(if (stage == 0) 1f else 0f, tween(450), label = "welcomeWomanAlpha")
    val manAlpha by animateFloatAsState(if (stage == 1) 1f else 0f, tween(450), label = "welcomeManAlpha")

    // Keyed on Unit, so it runs once each time the screen enters composition. After recreation,
    // ready is restored as true and is simply set true again.
    LaunchedEffect(Unit) {
        delay(700)
        ready = true
    }
    // Alternates the two hero slides
    LaunchedEffect(stage) {
        // The effect is keyed on stage, so every flip cancels this coroutine and starts a new 6 s
        // wait. The result is an endless alternation: 0 for 6 s, 1 for 6 s, and so on.
        delay(6_000)
        stage = if (stage == 0) 1 else 0
    }

    RtlAware {
        Box(modifier = Modifier.fillMaxSize()) {
            // Both photos are always composed, full-size and cropped. Only their alpha changes,
            // and the fade relies on this rather than on swapping images. The images carry no
            // content description, so accessibility services skip them.
            Image(
                painter = painterResource(R.drawable.hero_engagement_card),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().alpha(womanAlpha),
            )
            // Drawn after the first photo, so it lies on top. At stage 0 its alpha of 0 lets the
            // first photo show through.
            Image(
                painter = painterResource(R.drawable.hero_lifestyle_card),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().alpha(manAlpha),
            )
            // TopEnd is resolved against the layout direction, so under a right-to-left direction
            // the pill sits at the top left.
            Box(
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp),
            ) {
                // The pill hands the language back to its callback, but this lambda ignores it and
                // only opens the picker sheet.
                LanguagePills(language) { languageSheet = true }
            }
            // Uses AnimatedVisibility's default enter and exit transitions. The whole
            // call-to-action panel appears together once ready becomes true.
            AnimatedVisibility(
                visible = ready,
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                Column(
                    Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    TrustBadges(copy)
                    // Create comes first as the filled button, and sign-in follows as the outlined
                    // secondary action. Both stretch to the panel width.
                    Button(onClick = onCreate, modifier = Modifier.fillMaxWidth()) {
                        Text(copy.create)
                    }
                    OutlinedButton(onClick = onLogin, modifier = Modifier.fillMaxWidth()) {
                        Text(copy.login)
                    }
                    // Stores the tapped link's key, which makes the LegalDocumentSheet call at the
                    // end of this function compose.
                    WelcomeFooterLinks(copy) { legalDocument = it }
                }
            }
            // The sheet stays composed only while languageSheet is true. Removing it from
            // composition is what closes it.
            if (languageSheet) {
                // The picker reports picks straight to the caller through onLanguage. Its dismiss
                // lambda is the only place that resets languageSheet.
                LanguagePickerSheet(language, onLanguage) { languageSheet = false }
            }
        }
    }

    // Composed outside RtlAware and outside the Box, after the screen content. Passing null from
    // onDismiss removes the sheet again.
    legalDocument?.let { document ->
        LegalDocumentSheet(document, onDismiss = { legalDocument = null })
    }
}

/**
 * A translucent white pill that shows the current language name as its label. Tapping anywhere in
 * the row calls onClick with that same name.
 */
@Composable
private fun LanguagePills(language: String, onClick: (String) -> Unit) {
    Surface(
        shape = CircleShape,
        color = Color.White.copy(alpha = 0.16f),
        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.28f)),
    ) {
        Row(
            Modifier
                .clickable { onClick(language) }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(language, color = Color.White, style = MaterialTheme.typography.labelLarge)
        }
    }
}

/**
 * A muted lead-in line followed by three underlined links. Each link passes a fixed key to
 * onDocument, and the caller turns that key into a document sheet.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun WelcomeFooterLinks(copy: WelcomeCopy, onDocument: (String) -> Unit) {
    // Two alpha levels of white: 0.55 for the plain sentence and 0.92 for the tappable links, so
    // the links stand out against the photo.
    val white = Color.White
    val muted = white.copy(alpha = 0.55f)
    val link = white.copy(alpha = 0.92f)
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            copy.footStart,
            Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall.copy(color = muted, textAlign = TextAlign.Center),
        )
        // FlowRow lets the three links wrap onto a second centred line when their translated
        // labels are too wide for one row.
        FlowRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        ) {
            Text(
                copy.footTerms,
                Modifier.clickable { onDocument("terms") },
                color = link,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                copy.footCharter,
                Modifier.clickable { onDocument("charter") },
                color = link,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodySmall,
            )
            Text(
                copy.footPrivacy,
                Modifier.clickable { onDocument("privacy") },
                color = link,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Three fixed pill badges in a FlowRow. With 8 dp spacing both across and down, the badges wrap
 * under each other on narrow screens instead of overflowing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TrustBadges(copy: WelcomeCopy) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TrustBadge(Icons.Rounded.Verified, copy.badgeVerified)
        TrustBadge(Icons.Rounded.Favorite, copy.badgeRespect)
        TrustBadge(Icons.Rounded.Home, copy.badgeHome)
    }
}

/**
 * A single badge: a 14 dp icon tinted FoyerGold next to 12 sp medium-weight white text on a
 * translucent pill. The icon is decorative and carries no content description.
 */
@Composable
private fun TrustBadge(icon: androidx.compose.ui.graphics.vector.ImageVector, label: String) {
    Surface(
        shape = CircleShape,
        color = Color.White.copy(alpha = 0.14f),
        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.22f)),
    ) {
        Row(
            Modifier.padding(horizontal = 11.dp, vertical = 7.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, null, Modifier.size(14.dp), tint = FoyerGold)
            Text(label, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * A full-height modal sheet listing three languages. Tapping one goes through choose, which
 * records it, reports it and closes the sheet in a single step.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LanguagePickerSheet(language: String, onLanguage: (String) -> Unit, onDismiss: () -> Unit) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Seeded from the incoming language and only changed by choose. Because choose also closes the
    // sheet, selected normally still equals the incoming language when the user swipes or taps the
    // scrim, so that dismissal reports the current language again.
    var selected by rememberSaveable { mutableStateOf(language) }
    val choose: (String) -> Unit = { name ->
        selected = name
        onLanguage(name)
        onDismiss()
    }
    // Dismissing the sheet applies the current selection
    ModalBottomSheet(
        onDismissRequest = {
            onLanguage(selected)
            onDismiss()
        },
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        Column(
            Modifier.padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The selected test and choose both use the display-name strings, not the two-letter
            // codes. These names must match the strings welcomeCopy switches on exactly, or the
            // copy falls back to French.
            LanguageOption("FR", "Fran\u00e7ais", "France", selected == "Fran\u00e7ais") {
                choose("Fran\u00e7ais")
            }
            LanguageOption("EN", "English", "International", selected == "English") {
                choose("English")
            }
            // The AR option passes rtl = true, so its name and region are end-aligned.
            LanguageOption(
                "AR",
                "\u0627\u0644\u0639\u0631\u0628\u064a\u0629",
                "Arabic",
                selected == "\u0627\u0644\u0639\u0631\u0628\u064a\u0629",
                rtl = true,
            ) {
                choose("\u0627\u0644\u0639\u0631\u0628\u064a\u0629")
            }
        }
    }
}

/**
 * One tappable language row with three parts: a code tile, the name and region column, and a round
 * selection indicator. The selected flag switches the container, border, tile and indicator
 * colours together.
 */
@Composable
private fun LanguageOption(
    code: String,
    name: String,
    region: String,
    selected: Boolean,
    rtl: Boolean = false,
    onClick: () -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().pressScale(),
        shape = RoundedCornerShape(18.dp),
        color = if (selected) scheme.primaryContainer else scheme.surface,
        border = BorderStroke(1.5.dp, if (selected) scheme.primary else scheme.outlineVariant),
    ) {
        Row(
            Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 42 dp code tile. When unselected it drops to 85% opacity of primary, so the
            // selected row's tile reads slightly stronger.
            Surface(
                modifier = Modifier.size(42.dp),
                shape = RoundedCornerShape(12.dp),
                color = if (selected) scheme.primary else scheme.primary.copy(alpha = 0.85f),
            ) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(code, color = scheme.onPrimary, fontWeight = FontWeight.Bold)
                }
            }
            // weight(1f) gives this column all the width the tile and indicator leave free, which
            // pushes the indicator to the row's far end.
            Column(
                Modifier.weight(1f),
                horizontalAlignment = if (rtl) Alignment.End else Alignment.Start,
            ) {
                // The text fills the column width, so column alignment alone cannot move it.
                // textAlign is set as well to right-align the rtl option.
                Text(
                    name,
                    Modifier.fillMaxWidth(),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = if (rtl) TextAlign.End else TextAlign.Start,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    region,
                    Modifier.fillMaxWidth(),
                    color = scheme.onSurfaceVariant,
                    textAlign = if (rtl) TextAlign.End else TextAlign.Start,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // A 22 dp indicator. When selected it is a filled primary circle with a 15 dp check.
            // Otherwise it is a transparent circle with a 2 dp outlineVariant ring.
            Box(
                Modifier
                    .size(22.dp)
                    .clip(CircleShape)
                    .background(if (selected) scheme.primary else Color.Transparent),
                contentAlignment = Alignment.Center,
            ) {
                if (selected) {
                    Icon(Icons.Rounded.Check, null, Modifier.size(15.dp), tint = scheme.onPrimary)
                } else {
                    Surface(
                        Modifier.size(22.dp),
                        shape = CircleShape,
                        color = Color.Transparent,
                        border = BorderStroke(2.dp, scheme.outlineVariant),
                    ) {}
                }
            }
        }
    }
}

// Falls back to French for any language other than English or Arabic
private fun welcomeCopy(language: String): WelcomeCopy =
    when (language) {
        "English" -> WelcomeCopy(
            "Bon Foyer", "Welcome home.", "Your family story starts here.",
            "Serious connections, for a sincere marriage.", "Moderated profiles", "Respect & modesty",
            "Build a home", "Create my account", "Sign in", "By continuing you agree to:", "Terms",
            "Respect charter", "Privacy",
        )
        "\u0627\u0644\u0639\u0631\u0628\u064a\u0629" -> WelcomeCopy(
            "\u0628\u0648\u0646 \u0641\u0648\u0627\u064a\u064a\u0647",
            "\u0623\u0647\u0644\u0627\u064b \u0628\u0643 \u0641\u064a \u0628\u064a\u062a\u0643.",
            "\u0645\u0646 \u0647\u0646\u0627 \u064a\u0628\u062f\u0623 \u0628\u064a\u062a\u064f\u0643.",
            "\u0644\u0642\u0627\u0621\u0627\u062a \u062c\u0627\u062f\u0651\u0629\u060c \u0644\u0632\u0648\u0627\u062c\u064d \u0635\u0627\u062f\u0642.",
            "\u0645\u0644\u0641\u0627\u062a \u062e\u0627\u0636\u0639\u0629 \u0644\u0644\u0625\u0634\u0631\u0627\u0641",
            "\u0627\u062d\u062a\u0631\u0627\u0645 \u0648\u062d\u0634\u0645\u0629",
            "\u062a\u0623\u0633\u064a\u0633 \u0628\u064a\u062a",
            "\u0625\u0646\u0634\u0627\u0621 \u062d\u0633\u0627\u0628\u064a",
            "\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644",
            "\u0628\u0627\u0644\u0645\u062a\u0627\u0628\u0639\u0629\u060c \u0623\u0646\u062a \u062a\u0648\u0627\u0641\u0642 \u0639\u0644\u0649:",
            "\u0627\u0644\u0634\u0631\u0648\u0637",
            "\u0645\u064a\u062b\u0627\u0642 \u0627\u0644\u0627\u062d\u062a\u0631\u0627\u0645",
            "\u0627\u0644\u062e\u0635\u0648\u0635\u064a\u0629",
        )
        else -> WelcomeCopy(
            "Bon Foyer", "Bienvenue chez toi.", "Ici commence ton foyer.",
            "Des rencontres s\u00e9rieuses, pour un mariage sinc\u00e8re.", "Profils mod\u00e9r\u00e9s",
            "Respect & pudeur", "Fonder un foyer", "Cr\u00e9er mon compte", "Se connecter",
            "En continuant, tu acceptes :", "Conditions", "Charte de respect", "Confidentialit\u00e9",
        )
    }

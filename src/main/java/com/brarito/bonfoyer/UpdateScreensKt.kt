/*
 * Jetpack Compose views that show the app's update status, all reading the shared AppUpdater
 * object: its state, latest version code and name, download progress, message and
 * mandatory-deadline fields. Each view works out "newer" by comparing AppUpdater.latestCode with
 * the installed currentCode, then picks its wording from the state. Taps go back to AppUpdater
 * through check, install or requestUpdate, and the views pick up any new state on their next
 * recomposition. Every user-facing string is passed to tr as a French and English pair.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SystemUpdate
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.TileCoral
import com.brarito.bonfoyer.ui.theme.TileGreen
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tappable settings row with an icon, an "Update" title, a subtitle that follows the updater
 * state, and an optional line giving the mandatory deadline.
 */
@Composable
fun AboutUpdateCard() {
    val context = LocalContext.current
    // Short version label: build suffix and trailing ".0.0" dropped, falling back to the version code
    val version = remember {
        // Example: "2.0.0-native" becomes "2.0.0" and then "2", while "2.1.0-native" stops at
        // "2.1.0". The value is remembered without keys, so it is computed once for as long as the
        // card stays in the composition.
        AppUpdater.currentName(context).removeSuffix("-native").removeSuffix(".0.0").ifBlank {
            AppUpdater.currentCode(context).toString()
        }
    }
    val state = AppUpdater.state
    // True only when the server's version code is strictly greater than the installed one; equal
    // codes count as not newer.
    val newer = AppUpdater.latestCode > AppUpdater.currentCode(context)
    // Uses the same suffix trimming as the current version, with the latest code as the fallback
    // when the name trims to blank.
    val latest = AppUpdater.latestName.removeSuffix("-native").removeSuffix(".0.0")
        .ifBlank { AppUpdater.latestCode.toString() }

    // Branch order matters. The active states (downloading, ready, installing, checking) win over
    // "newer", so an in-progress download shows its percentage rather than "New version
    // available". "newer" is tested before UP_TO_DATE and ERROR, so a failed check that still
    // knows of a newer build shows the availability text.
    val subtitle: String = when {
        // progress * 100 is truncated by toInt, so 0.456 shows as 45 %.
        state == AppUpdater.State.DOWNLOADING -> tr(
            "Version $version · Téléchargement de la version $latest… ${(AppUpdater.progress * 100).toInt()} %",
            "Version $version · Downloading version $latest… ${(AppUpdater.progress * 100).toInt()}%"
        )
        state == AppUpdater.State.READY -> tr(
            "Version $version · Nouvelle version $latest prête — touche pour installer",
            "Version $version · New version $latest ready — tap to install"
        )
        state == AppUpdater.State.INSTALLING -> tr("Installation de la version $latest…", "Installing version $latest…")
        state == AppUpdater.State.CHECKING -> tr("Version $version · Vérification…", "Version $version · Checking…")
        newer -> tr("Version $version · Nouvelle version disponible", "Version $version · New version available")
        state == AppUpdater.State.UP_TO_DATE -> tr("Version $version · À jour", "Version $version · Up to date")
        state == AppUpdater.State.ERROR -> tr("Version $version · Vérification impossible, touche pour réessayer", "Version $version · Check failed, tap to retry")
        else -> tr("Version $version", "Version $version")
    }

    ProCard {
        Row(
            Modifier.fillMaxWidth().clickable {
                // A tap installs only when the download is READY. In every other state, including
                // errors and downloads in progress, it starts a manual check.
                if (state == AppUpdater.State.READY) AppUpdater.install(context)
                else AppUpdater.check(context, manual = true)
            }.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconTile(
                Icons.Rounded.SystemUpdate,
                when {
                    // Coral flags a pending or ready update, and green means nothing newer is
                    // known.
                    newer || state == AppUpdater.State.READY -> TileCoral
                    else -> TileGreen
                },
                Modifier,
                36.dp
            )
            Column(Modifier.weight(1f)) {
                Text(tr("Mise à jour", "Update"), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.5.sp, lineHeight = 16.sp)
                // The deadline line appears only for a mandatory update that is newer than the
                // installed build and whose mandatoryAfter timestamp is still in the future. Once
                // that time passes, the line disappears.
                if (AppUpdater.mandatory && newer && AppUpdater.mandatoryAfter > System.currentTimeMillis()) {
                    // The "d MMMM" pattern gives a day and a full month name, for example "5
                    // March" in English or "5 mars" in French, depending on LocalAppLanguage.
                    val d = SimpleDateFormat("d MMMM", if (LocalAppLanguage.current == "English") Locale.ENGLISH else Locale.FRENCH)
                        .format(Date(AppUpdater.mandatoryAfter))
                    Text(
                        tr("Obligatoire à partir du $d", "Required from $d"),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}

/**
 * Full-screen blocking view with the logo, a title, the server message and a single update button
 * whose content and enabled state follow AppUpdater.state.
 */
@Composable
fun MandatoryUpdateScreen() {
    val context = LocalContext.current
    val state = AppUpdater.state
    Column(
        Modifier.fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(id = R.drawable.bon_foyer_logo),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
        Spacer(Modifier.height(18.dp))
        Text(
            tr("Une mise à jour est nécessaire", "An update is required"),
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(8.dp))
        // A blank server message falls back to a generic install prompt.
        val message = AppUpdater.message.ifBlank {
            tr("Installe la nouvelle version de Bon Foyer pour continuer.", "Install the new version of Bon Foyer to continue.")
        }
        Text(
            message,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(Modifier.height(28.dp))
        // The button is disabled while work is under way. READY, ERROR and the remaining states
        // keep it enabled, so a tap can start or retry requestUpdate.
        val busy = state == AppUpdater.State.DOWNLOADING || state == AppUpdater.State.CHECKING ||
            state == AppUpdater.State.INSTALLING
        Button(
            onClick = { AppUpdater.requestUpdate(context) },
            enabled = !busy,
            modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp),
            shape = CircleShape
        ) {
            when {
                // The disabled button still shows live download progress as a truncated
                // percentage.
                state == AppUpdater.State.DOWNLOADING -> Text(
                    tr("Téléchargement… ${(AppUpdater.progress * 100).toInt()} %", "Downloading… ${(AppUpdater.progress * 100).toInt()}%"),
                    fontWeight = FontWeight.Bold
                )
                // Checking and installing have no measurable progress, so a small spinner replaces
                // the label.
                state == AppUpdater.State.CHECKING || state == AppUpdater.State.INSTALLING ->
                    CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp, color = MaterialTheme.colorScheme.onPrimary)
                else -> Text(tr("Mettre à jour", "Update"), fontWeight = FontWeight.Bold)
            }
        }
        // The error hint appears only in the ERROR state and sits below the button, which stays
        // enabled for a retry.
        if (state == AppUpdater.State.ERROR) {
            Spacer(Modifier.height(10.dp))
            Text(
                tr("Téléchargement impossible. Vérifie ta connexion puis réessaie.", "Download failed. Check your connection and try again."),
                color = MaterialTheme.colorScheme.error,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Inline card announcing a newer build. It offers an Update or Retry button, or shows a progress
 * bar while the update is under way.
 */
@Composable
fun UpdateAvailableCard(
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val state = AppUpdater.state
    val updateNewer = AppUpdater.latestCode > AppUpdater.currentCode(context)
    // Trims the build suffix and then ".0.0", then falls back to the latest code when the name
    // ends up blank.
    val latest = AppUpdater.latestName.removeSuffix("-native").removeSuffix(".0.0").ifBlank { AppUpdater.latestCode.toString() }
    // Computed before the early return but shown only while downloading.
    val pct = (AppUpdater.progress * 100).toInt()
    val scheme = MaterialTheme.colorScheme

    // Nothing to show until a newer build is known
    if (!updateNewer) {
        return
    }

    // Checking counts as work only when installWhenReady is set, since that check leads into an
    // install. A check with installWhenReady false keeps the Update button visible.
    val working = state == AppUpdater.State.DOWNLOADING || state == AppUpdater.State.INSTALLING
        || (AppUpdater.installWhenReady && state == AppUpdater.State.CHECKING)

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Surface(
            Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(22.dp),
            color = scheme.surface,
            shadowElevation = 2.dp
        ) {
            Column(Modifier.padding(16.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        Modifier.size(44.dp).background(scheme.primary, RoundedCornerShape(13.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            Icons.Rounded.SystemUpdate,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = scheme.onPrimary
                        )
                    }
                    Column(Modifier.weight(1f)) {
                        Text(
                            text = when {
                                // INSTALLING is tested first, so "working" here covers downloading
                                // and the install-bound check, and both read as "Downloading…".
                                state == AppUpdater.State.INSTALLING -> tr("Installation…", "Installing…")
                                working -> tr("Téléchargement…", "Downloading…")
                                else -> tr("Nouvelle version disponible", "New version available")
                            },
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 16.sp
                        )
                        // The error text embeds AppUpdater.lastError as-is. Otherwise the version
                        // is followed by the trimmed server message, or by a generic line when
                        // that message is blank.
                        val detail = when {
                            working -> tr("Tu peux continuer à utiliser l’appli", "You can keep using the app")
                            state == AppUpdater.State.ERROR -> tr(
                                "Échec (${AppUpdater.lastError}). Vérifie ta connexion et réessaie.",
                                "Failed (${AppUpdater.lastError}). Check your connection and retry."
                            )
                            else -> tr("Version $latest · ", "Version $latest · ") +
                                AppUpdater.message.trim().ifBlank {
                                    tr("Améliorations et corrections", "Improvements and fixes")
                                }
                        }
                        // The text is capped at three lines, so a long server message is cut off.
                        // Only the ERROR state uses the error color.
                        Text(
                            text = detail,
                            color = if (state == AppUpdater.State.ERROR) scheme.error else scheme.onSurfaceVariant,
                            fontSize = 13.sp,
                            lineHeight = 17.sp,
                            maxLines = 3
                        )
                    }
                }
                if (working) {
                    Spacer(Modifier.height(14.dp))
                    // A determinate bar is used only while downloading, with progress read through
                    // a lambda and the percentage shown right-aligned below it.
                    if (state == AppUpdater.State.DOWNLOADING) {
                        LinearProgressIndicator(
                            progress = { AppUpdater.progress },
                            modifier = Modifier.fillMaxWidth().height(10.dp),
                            trackColor = scheme.primary.copy(alpha = 0.15f)
                        )
                        Text(
                            text = "$pct %",
                            modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
                            color = scheme.primary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End
                        )
                    } else {
                        LinearProgressIndicator(
                            modifier = Modifier.fillMaxWidth().height(10.dp),
                            trackColor = scheme.primary.copy(alpha = 0.15f)
                        )
                    }
                } else {
                    Spacer(Modifier.height(14.dp))
                    // Shown whenever nothing is running: the first offer, READY, and ERROR, where
                    // the label switches to Retry.
                    Button(
                        onClick = { AppUpdater.requestUpdate(context) },
                        modifier = Modifier.fillMaxWidth().heightIn(min = 50.dp),
                        shape = CircleShape
                    ) {
                        Text(
                            text = if (state == AppUpdater.State.ERROR) tr("Réessayer", "Retry") else tr("Mettre à jour", "Update"),
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * Small centered version caption that starts a manual update check when tapped.
 */
@Composable
fun VersionUpdateLine(
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The name is remembered once per composition and trimmed the same way as in the settings
    // card.
    val version = remember {
        AppUpdater.currentName(context).removeSuffix("-native").removeSuffix(".0.0").ifBlank {
            AppUpdater.currentCode(context).toString()
        }
    }
    val updateNewer = AppUpdater.latestCode > AppUpdater.currentCode(context)
    val st = AppUpdater.state
    // "Up to date" is added only when no newer build is known and the last check reported
    // UP_TO_DATE. Every other case shows the bare version.
    val versionStr = if (updateNewer) tr("Version $version", "Version $version")
    else if (st == AppUpdater.State.UP_TO_DATE) tr("Version $version · À jour", "Version $version · Up to date")
    else tr("Version $version", "Version $version")
    Text(
        text = versionStr,
        modifier = modifier
            .clickable { AppUpdater.check(context, manual = true) }
            .padding(horizontal = 0.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )
}

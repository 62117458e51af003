/*
 * Small pieces the admin screens share: the menu row, member images read with the admin's token,
 * the member status pill, and the age, date and label helpers.
 */
package com.brarito.bonfoyer

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.TileBlue
import com.brarito.bonfoyer.ui.theme.TileCoral
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One row of an admin menu: icon, title, optional subtitle and count. An urgent row with a
 * pending count shows it in coral. navigate or showChevron mark the last row of a group, which
 * draws no divider below it.
 */
@Composable
internal fun AdminRow(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    title: String,
    subtitle: String = "",
    count: Int? = null,
    urgent: Boolean = false,
    navigate: Boolean = false,
    showChevron: Boolean = false,
    onClick: () -> Unit,
) {
    val hot = urgent && (count ?: 0) > 0
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconTile(icon, if (hot) TileCoral else TileBlue)
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.SemiBold)
            if (subtitle.isNotBlank()) {
                Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
        }
        if (count != null) {
            Surface(shape = CircleShape, color = if (hot) TileCoral.copy(alpha = 0.15f) else MaterialTheme.colorScheme.surfaceVariant) {
                Text(
                    count.toString(),
                    Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                    color = if (hot) TileCoral else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        Icon(
            Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    if (!navigate && !showChevron) {
        HorizontalDivider(Modifier.padding(start = 64.dp), color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f))
    }
}

/** A member's stored image, read with the admin's token into the cache; grey until it arrives. */
@Composable
internal fun AdminImage(
    admin: ServerAdmin,
    bucket: String,
    path: String,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
) {
    val context = LocalContext.current
    var image by remember(bucket, path) { mutableStateOf<ImageBitmap?>(null) }
    LaunchedEffect(bucket, path) {
        if (path.isBlank()) return@LaunchedEffect
        val file = File(context.cacheDir, "admin-" + bucket + "-" + path.replace('/', '_'))
        if (file.exists() || admin.image(bucket, path, file)) {
            image = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(file.path)?.asImageBitmap() }
        }
    }
    Box(modifier.clip(shape).background(MaterialTheme.colorScheme.surfaceVariant)) {
        image?.let { Image(it, contentDescription = null, modifier = Modifier.matchParentSize(), contentScale = ContentScale.Crop) }
    }
}

@Composable
internal fun MemberAvatar(admin: ServerAdmin, path: String, size: androidx.compose.ui.unit.Dp = 44.dp) {
    AdminImage(admin, "bf-profile-photos", path, Modifier.size(size), CircleShape)
}

/** The member's account status as a pill; an active member shows none. */
@Composable
internal fun MemberPill(m: JSONObject) {
    val status = str(m, "status")
    if (status.isNotBlank() && status != "active") StatusPill(status)
}

/** Whole years since an ISO birth date ("1995-04-12"), or "" when it cannot be read. */
internal fun ageFrom(birthDate: String): String {
    val parts = birthDate.take(10).split('-').mapNotNull { it.toIntOrNull() }
    if (parts.size != 3) return ""
    val now = Calendar.getInstance()
    var age = now.get(Calendar.YEAR) - parts[0]
    val month = now.get(Calendar.MONTH) + 1
    if (month < parts[1] || (month == parts[1] && now.get(Calendar.DAY_OF_MONTH) < parts[2])) age--
    return if (age in 0..130) age.toString() else ""
}

/** An ISO time as a short local date and time, or "" when it cannot be read. */
internal fun adminDate(iso: String): String =
    parseIso(iso)?.let { DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(it)) }.orEmpty()

/** The gesture a member was asked to make on the selfie. */
internal fun gestureLabel(gesture: String, english: Boolean): String =
    if (english) "Gesture: $gesture" else "Geste : $gesture"

/** The day (and time) a scheduled country opening takes effect. */
internal fun openingDay(millis: Long, english: Boolean): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, if (english) Locale.ENGLISH else Locale.FRENCH)
        .format(Date(millis))

/** A failed admin call as text: the server's code for a refusal, the message otherwise. */
internal fun adminError(error: Throwable): String =
    (error as? AdminFailure)?.code ?: error.message ?: error.toString()

/** The objects of an admin list, none when it is missing. */
internal fun objects(array: org.json.JSONArray?): List<JSONObject> =
    if (array == null) emptyList() else List(array.length()) { array.getJSONObject(it) }

/** A small pill with a text in the given tone. */
@Composable
internal fun TonePill(text: String, tone: androidx.compose.ui.graphics.Color) {
    Surface(shape = CircleShape, color = tone.copy(alpha = 0.15f)) {
        Text(
            text,
            Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
            color = tone,
            fontSize = 11.5.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/** A white rounded card whose content stacks in a column, as the admin lists show their rows. */
@Composable
internal fun WhiteCard(
    modifier: Modifier = Modifier,
    content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
) {
    Surface(
        modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp), content = content)
    }
}

/** A fake-profile signal code from bf_admin_risks as text. */
@Composable
internal fun riskLabel(reason: String): String = when (reason) {
    "MANY_REPORTS" -> tr("Signalé plusieurs fois", "Reported many times")
    "REPORTED" -> tr("Signalé par un membre", "Reported by a member")
    "SANCTIONED" -> tr("Déjà sanctionné", "Sanctioned before")
    "NEW_ACCOUNT" -> tr("Compte très récent", "Very new account")
    else -> reason
}

/** A team action of the log as text. */
@Composable
internal fun auditLabel(action: String): String = when (action) {
    "suspended" -> tr("Suspension", "Suspension")
    "blocked" -> tr("Blocage", "Block")
    "reactivate" -> tr("Réactivation", "Reactivation")
    "note" -> tr("Note d’équipe", "Team note")
    "selfie" -> tr("Selfie examiné", "Selfie reviewed")
    "photo" -> tr("Photo examinée", "Photo reviewed")
    "report" -> tr("Signalement examiné", "Report reviewed")
    "feedback" -> tr("Retour examiné", "Feedback reviewed")
    "announce" -> tr("Annonce envoyée", "Announcement sent")
    "release" -> tr("Version publiée", "Version published")
    "country" -> tr("Pays modifié", "Country changed")
    "countries" -> tr("Tous les pays modifiés", "All countries changed")
    else -> action
}

/** One line for a country action of the log: the country (or all), the app and payments flags and
 *  the opening delay; null without detail. */
@Composable
internal fun countryAuditSummary(action: String, targetId: String, detail: JSONObject?): String? {
    if (detail == null) return null
    val code = str(detail, "country").ifBlank { targetId }
    val english = LocalAppLanguage.current == LANG_EN
    val where = if (action == "countries" || code.isBlank()) tr("Tous les pays", "All countries")
    else countryFlag(code) + " " + countryName(code, english)
    val app = if (detail.optBoolean("app_open")) tr("appli ouverte", "app open") else tr("appli fermée", "app closed")
    val pay = if (detail.optBoolean("payments_open")) tr("paiements ouverts", "payments open") else tr("paiements fermés", "payments closed")
    val days = detail.optInt("days")
    val delay = if (days > 0) tr(" · dans $days j", " · in $days d") else ""
    return "$where · $app · $pay$delay"
}

/** The first entry of the dashboard's country menu. */
@Composable
internal fun adminDashboardAllCountriesLabel() {
    Text(tr("Tous les pays", "All countries"))
}

/*
 * Shows a bottom sheet where a member writes an idea or a problem report, optionally attaches a
 * screenshot, and sends it to the server. The text, type and picked image live in saveable Compose
 * state, while a separate sending flag locks the sheet and the button during one send. Tapping
 * send launches a coroutine that first turns the picked image into a Base64 string off the main
 * thread. It then builds a JSON body with device and app details and hands it to the store's
 * server profile. Outcomes are reported through showMessage, and the sheet closes only after a
 * successful send.
 */
package com.brarito.bonfoyer

import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AttachFile
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Lightbulb
import androidx.compose.material.icons.rounded.ReportProblem
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Parameters: store supplies the server profile used to send. appVersion is copied into the
 * payload as is. onDismiss closes the sheet, and showMessage displays the user-facing result
 * texts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemberFeedbackSheet(store: NativeStore, appVersion: String, onDismiss: () -> Unit, showMessage: (String) -> Unit) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // False means "problem", which is the default selection when the sheet opens.
    val estIdee = rememberSaveable { mutableStateOf(false) }
    val texte = rememberSaveable { mutableStateOf("") }
    val capture = rememberSaveable { mutableStateOf<Uri?>(null) }
    // Held with remember rather than rememberSaveable, so unlike the fields above it is not
    // restored when the activity is recreated.
    val envoi = remember { mutableStateOf(false) }
    // Un envoi en cours empêche de fermer la feuille.
    val etat = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { it != SheetValue.Hidden || !envoi.value })
    val merci = tr("Merci, c’est envoyé.", "Thank you, it has been sent.", "شكرًا، تم الإرسال.")
    val captureEchec = tr("La capture n’a pas pu être jointe. Choisis-en une autre ou envoie sans capture.",
        "The screenshot could not be attached. Pick another one or send without it.",
        "تعذّر إرفاق اللقطة. اختر لقطة أخرى أو أرسل بدونها.")
    val echec = errorMessage(tr("Envoi impossible pour le moment. Réessaie plus tard.",
        "Can't send right now. Try again later.", "تعذر الإرسال حاليًا. حاول لاحقًا."))
    // A cancelled picker returns null, so an already attached screenshot stays in place instead of
    // being cleared.
    val choisir = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) capture.value = uri
    }
    // Works together with confirmValueChange on the sheet state: both swipe-down and outside taps
    // are ignored while a send is in progress.
    ModalBottomSheet(onDismissRequest = { if (!envoi.value) onDismiss() }, sheetState = etat) {
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp).padding(bottom = 28.dp).imePadding(), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            Text(tr("Aide-nous à améliorer Bon Foyer", "Help us improve Bon Foyer", "ساعدنا على تحسين بون فواييه"), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            // A background luminance under 0.5 counts as a dark theme, which raises the idle
            // border alpha of the text field from 0.45 to 0.6.
            val sombre = MaterialTheme.colorScheme.background.luminance() < 0.5f
            // Choix entre une idée et un problème.
            Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(softPillColor(), RectangleShape).padding(4.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Iterates false then true, so the problem segment comes first and the idea
                // segment second; the active segment gets a surface fill and a 1 dp shadow.
                listOf(false, true).forEach { idee ->
                    val actif = estIdee.value == idee
                    Surface(onClick = { estIdee.value = idee }, modifier = Modifier.weight(1f).heightIn(min = 44.dp),
                        shape = RoundedCornerShape(11.dp),
                        color = if (actif) MaterialTheme.colorScheme.surface else Color.Transparent,
                        contentColor = if (actif) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                        shadowElevation = if (actif) 1.dp else 0.dp) {
                        Row(modifier = Modifier.padding(vertical = 10.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                            Icon(if (idee) Icons.Rounded.Lightbulb else Icons.Rounded.ReportProblem, contentDescription = null, modifier = Modifier.size(18.dp))
                            Spacer(modifier = Modifier.width(6.dp))
                            Text(if (idee) tr("Une idée", "An idea", "فكرة") else tr("Un problème", "A problem", "مشكلة"), fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }
            // Input is cut to 1,000 characters on every change, so pasting 1,200 characters keeps
            // only the first 1,000.
            OutlinedTextField(value = texte.value, onValueChange = { texte.value = it.take(1_000) },
                modifier = Modifier.fillMaxWidth().heightIn(min = 130.dp),
                placeholder = { Text(if (estIdee.value) tr("Ton idée pour améliorer l’app…", "Your idea to improve the app…", "فكرتك لتحسين التطبيق…") else tr("Que s’est-il passé ? Sur quel écran ?", "What happened? On which screen?", "ماذا حدث؟ في أي شاشة؟")) },
                shape = RoundedCornerShape(16.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surface,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                    unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = if (sombre) 0.6f else 0.45f)))
            // Copied into a local val so the nullable state can be smart-cast and the same Uri is
            // used for the preview branch.
            val photoChoisie = capture.value
            if (photoChoisie == null) {
                val couleurCadre = MaterialTheme.colorScheme.primary.copy(alpha = 0.35f)
                Row(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
                    .drawBehind {
                        // Cadre pointillé autour de la zone d'ajout
                        val rayon = 14.dp.toPx()
                        // Draws a dashed rounded outline, 8 dp dashes with 6 dp gaps, at the same
                        // 14 dp radius as the clip so the border follows the clipped corners.
                        drawRoundRect(color = couleurCadre, cornerRadius = CornerRadius(rayon, rayon),
                            style = Stroke(width = 1.5.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(8.dp.toPx(), 6.dp.toPx()), 0f)))
                    }
                    .clickable { choisir.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
                    .padding(horizontal = 14.dp, vertical = 13.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Rounded.AttachFile, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(tr("Ajouter une capture d’écran", "Add a screenshot", "إضافة لقطة شاشة"), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium)
                }
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Previews the picked Uri directly, centre-cropped into a 64 dp rounded
                    // square; no copy is made until sending.
                    AsyncImage(model = photoChoisie, contentDescription = null, modifier = Modifier.size(64.dp).clip(RoundedCornerShape(10.dp)), contentScale = ContentScale.Crop)
                    Text(tr("Capture jointe", "Screenshot attached", "تم إرفاق اللقطة"), modifier = Modifier.weight(1f))
                    // Removing the attachment switches the UI back to the dashed add area and
                    // makes the next send go without a screenshot.
                    IconButton(onClick = { capture.value = null }) {
                        Icon(Icons.Rounded.Close, contentDescription = null)
                    }
                }
            }
            Text(tr("Le modèle du téléphone et la version de l’app sont joints automatiquement.", "Your phone model and app version are attached automatically.", "يتم إرفاق طراز الهاتف وإصدار التطبيق تلقائيًا."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            // Trimmed length must reach 5: "  abc  " trims to 3 characters and keeps the button
            // disabled, while "hello" enables it. A send in progress also disables it.
            val peutEnvoyer = texte.value.trim().length >= 5 && !envoi.value
            // The flag is set before anything else, so the button is disabled and the sheet is
            // locked at once. Kind, text and photo are read here, before launch, so edits made
            // during the send do not change the payload.
            Button(onClick = {
                envoi.value = true
                val kind = if (estIdee.value) "idea" else "problem"
                val description = texte.value.trim().toString()
                val photo = capture.value
                scope.launch {
                    // Stays null when no photo was picked. Otherwise the copy, read and encoding
                    // run on the IO dispatcher.
                    val shot = if (photo == null) null else withContext(Dispatchers.IO) {
                        // Any exception in the copy, read or delete is caught, and getOrNull turns
                        // it into a null shot.
                        runCatching {
                            // A null result from copyPhotoIntoApp ends the block with null, which
                            // is treated the same as an unreadable image.
                            val local = copyPhotoIntoApp(ctx, photo, 1_280) ?: return@runCatching null
                            try {
                                // A null stream also yields a null shot. use closes the stream,
                                // and NO_WRAP keeps the Base64 text on a single line without line
                                // breaks.
                                ctx.contentResolver.openInputStream(local)
                                    ?.use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
                            } finally {
                                // la copie locale ne sert qu'à l'encodage
                                runCatching { ctx.contentResolver.delete(local, null, null) }
                            }
                        }.getOrNull()
                    }
                    // A null shot is a failure only when a photo was actually picked. Sending
                    // without any photo goes straight on to build the body.
                    if (photo != null && shot == null) {
                        // capture illisible : on la retire et on prévient
                        envoi.value = false
                        capture.value = null
                        showMessage(captureEchec)
                        return@launch
                    }
                    // When no screenshot is attached, p_screenshot carries JSON null rather than
                    // being left out. p_device has the form "MANUFACTURER MODEL · Android
                    // RELEASE", built from the Build fields.
                    val corps = JSONObject()
                        .put("p_kind", kind).put("p_text", description).put("p_screenshot", shot ?: JSONObject.NULL)
                        .put("p_device", "${Build.MANUFACTURER} ${Build.MODEL} · Android ${Build.VERSION.RELEASE}")
                        .put("p_app_version", appVersion)
                    // A missing server profile is reported with the same generic failure message
                    // as a failed send. The flag is reset so the user can retry.
                    val profil = store.serverProfile ?: run {
                        envoi.value = false
                        showMessage(echec)
                        return@launch
                    }
                    // The callback clears the sending flag in both cases. On failure the sheet
                    // stays open with the text and screenshot kept, so pressing send again retries
                    // the same content.
                    profil.sendFeedback(corps) { ok ->
                        envoi.value = false
                        // The thank-you message is shown before onDismiss, so it is already queued
                        // when the sheet closes.
                        if (ok) {
                            showMessage(merci)
                            onDismiss()
                        } else {
                            showMessage(echec)
                        }
                    }
                }
            }, modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp), enabled = peutEnvoyer, shape = CircleShape) {
                // The spinner is shown only while a send is in progress, placed next to the same
                // label, so the button keeps its text.
                if (envoi.value) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.5.dp)
                    Spacer(modifier = Modifier.width(10.dp))
                }
                Text(tr("Envoyer", "Send", "إرسال"), fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

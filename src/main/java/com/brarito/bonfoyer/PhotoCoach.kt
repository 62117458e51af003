/*
 * Checks a just-taken photo entirely on the device and shows the result in a full-screen dialog.
 * analyzePhoto decodes a size-bounded, upright bitmap, finds faces with ML Kit, measures light
 * with meanLum and sharpness with a Laplacian variance, and packs the results into a PhotoReport.
 * coachTips turns that report into ✅/⚠️ tips, with warnings first. PhotoCoachDialog shows the tips
 * and, when exactly one uncut face has a light issue, offers enhancePhoto, which relights, tints
 * and crops the bitmap before saveCoachPhoto writes it as a JPEG. Every outcome reaches the caller
 * once, through onKeep, onRetake or onSkip.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow

/**
 * « Photo Coach » : guide léger, 100 % local (sur l'appareil), juste après la
 * prise de photo. On analyse l'image, on donne des conseils non bloquants, et
 * l'utilisateur choisit en toute confiance d'utiliser sa photo, d'y appliquer
 * une amélioration de base (brut, local, sans IA — un coup de boost automatique)
 * ou de la reprendre.
 *
 * Rien ici n'est obligatoire ni bloquant : des conseils ✅/⚠️ clairs et un choix
 * final. Tout calcul se fait sur l'appareil, rien n'est envoyé en ligne.
 */

/**
 * Popup Photo Coach (modal). [originalUri] est la photo capturée ; [onKeep]
 * reçoit l'URI à utiliser (l'originale, ou une version améliorée enregistrée
 * localement) ; [onRetake] si l'utilisateur veut re-photographier ; [onSkip]
 * si le modal est fermé sans choix.
 */
@Composable
fun PhotoCoachDialog(
    report: PhotoReport,
    originalUri: String,
    onKeep: (String) -> Unit,
    onRetake: () -> Unit,
    onSkip: () -> Unit
) {
    val context = LocalContext.current
    // The scope belongs to this composition, so a running enhance job is cancelled if the dialog
    // leaves the screen.
    val scope = rememberCoroutineScope()
    // Keying on report resets the enhanced bitmap whenever a new photo's report arrives, so a
    // previous result is never shown for a new photo.
    var enhanced by remember(report) { mutableStateOf<Bitmap?>(null) }
    // URI string of the JPEG written for the enhanced bitmap, set together with enhanced.
    var enhancedUri by remember(report) { mutableStateOf<String?>(null) }
    // Only set to true together with a non-null enhanced bitmap, so the After side never points at
    // a missing image.
    var showAfter by remember(report) { mutableStateOf(false) }
    /** Enregistrement en cours (boost auto) : on verrouille les actions. */
    var working by remember(report) { mutableStateOf(false) }
    /** Une action finale (utiliser / reprendre) a été déclenchée : on gèle tout. */
    var finished by remember(report) { mutableStateOf(false) }
    // Tips are rebuilt on each recomposition from the same report; they depend only on report and
    // the current language.
    val tips = coachTips(report)

    // Fermeture du modal : équivaut à « passer », déclenchée une seule fois.
    val guardedCancel = {
        if (!finished) {
            // Setting finished before calling onSkip makes a second dismiss, such as back then tap
            // outside, a no-op. This guard does not check working, so the dialog can be skipped
            // during a save.
            finished = true
            onSkip()
        }
    }

    // usePlatformDefaultWidth = false lets the Surface below fill the whole screen instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = guardedCancel,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color(0xFF101114))
                    .padding(16.dp)
            ) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    Text(
                        tr("Aide photo", "Photo coach"),
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                    Text(
                        tr(
                            "Reste naturel(le) : ce sont juste des conseils, à toi de choisir.",
                            "Stay natural: these are just tips, the choice is yours."
                        ),
                        color = Color(0xFFAEB5BD),
                        fontSize = 13.sp
                    )

                    // ── Aperçu Avant / Après ────────────────────────────────
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(260.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color(0xFF0B0C0E))
                            .border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(16.dp))
                    ) {
                        // Shows report.bitmap by default and the enhanced bitmap only after the
                        // toggle; if the chosen bitmap is null, the else branch loads originalUri
                        // through Coil instead.
                        val img = if (showAfter) enhanced else report.bitmap
                        if (img != null) {
                            Image(
                                bitmap = img.asImageBitmap(),
                                contentDescription = tr("Photo améliorée", "Enhanced photo"),
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.fillMaxSize()
                            )
                        } else {
                            AsyncImage(
                                model = originalUri,
                                contentDescription = tr("Photo avant", "Photo before"),
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.fillMaxSize()
                            )
                        }
                        // Bascule Avant / Après quand une version améliorée existe.
                        if (enhanced != null) {
                            // The Before/After pill only exists once an enhanced bitmap exists, so
                            // the toggle can never select an empty After.
                            Row(
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(8.dp)
                                    .clip(RoundedCornerShape(20.dp))
                                    .background(Color(0xAA000000))
                                    .border(1.dp, Color.White.copy(alpha = 0.4f), RoundedCornerShape(20.dp))
                            ) {
                                // Before side: highlighted in the accent colour when showAfter is
                                // false, and it switches back to the analysed bitmap.
                                Box(
                                    Modifier
                                        .clip(RoundedCornerShape(20.dp))
                                        .background(if (!showAfter) MaterialTheme.colorScheme.primary else Color.Transparent)
                                        .clickableNoRipple { showAfter = false }
                                        .padding(horizontal = 18.dp, vertical = 9.dp)
                                ) {
                                    Text(
                                        tr("Avant", "Before"),
                                        color = Color.White,
                                        fontSize = 13.sp,
                                        fontWeight = if (!showAfter) FontWeight.Bold else FontWeight.Medium
                                    )
                                }
                                // After side: mirrors Before, highlighted when showAfter is true.
                                Box(
                                    Modifier
                                        .clip(RoundedCornerShape(20.dp))
                                        .background(if (showAfter) MaterialTheme.colorScheme.primary else Color.Transparent)
                                        .clickableNoRipple { showAfter = true }
                                        .padding(horizontal = 18.dp, vertical = 9.dp)
                                ) {
                                    Text(
                                        tr("Après", "After"),
                                        color = Color.White,
                                        fontSize = 13.sp,
                                        fontWeight = if (showAfter) FontWeight.Bold else FontWeight.Medium
                                    )
                                }
                            }
                        }
                    }

                    // Pas de boost si le visage est coupé (recadrage centré = visage raté).
                    val improvable = enhanced == null &&
                        report.light != null &&
                        report.faces == 1 &&
                        !report.faceCut

                    // ── Liste des conseils ──────────────────────────────────
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(14.dp))
                            .background(Color(0xFF1E2126))
                            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(14.dp))
                            .padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(11.dp)
                    ) {
                        // Tips arrive already sorted, so warnings show above the ✅ items.
                        tips.forEach { tip ->
                            Row(verticalAlignment = Alignment.Top) {
                                Text(
                                    if (tip.ok) "✅" else "⚠️",
                                    fontSize = 16.sp
                                )
                                Spacer(Modifier.width(10.dp))
                                Column(Modifier.weight(1f)) {
                                    Text(
                                        tip.title,
                                        color = Color.White,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Text(tip.detail, color = Color(0xFFB6BDC6), fontSize = 12.sp)
                                }
                            }
                        }
                        // Uses the same improvable flag as the action row, so the hint and the
                        // Enhance button always appear together. For example, a backlit photo with
                        // one uncut face shows both, and a sharp, well-lit one shows neither.
                        if (improvable) {
                            Row(verticalAlignment = Alignment.Top) {
                                Text("💡", fontSize = 16.sp)
                                Spacer(Modifier.width(10.dp))
                                Text(
                                    tr(
                                        "Tu peux améliorer ta photo : je corrige le contre-jour et je recentre ton visage.",
                                        "You can improve your photo: backlight fix and recentred face."
                                    ),
                                    color = Color(0xFFB6BDC6),
                                    fontSize = 12.sp,
                                    modifier = Modifier.weight(1f)
                                )
                            }
                        }
                    }

                    // Takes the leftover height so the action buttons sit below the tips.
                    Spacer(Modifier.weight(1f))

                    // ── Actions finales ─────────────────────────────────────
                    if (enhanced == null) {
                        // État initial : utiliser / améliorer / reprendre.
                        Button(
                            onClick = {
                                if (!finished && !working) {
                                    // finished is set before onKeep, so double taps cannot report
                                    // the photo twice.
                                    finished = true
                                    onKeep(originalUri)
                                }
                            },
                            enabled = !finished && !working,
                            colors = androidx.compose.material3.ButtonDefaults.buttonColors(),
                            modifier = Modifier.fillMaxWidth()
                        ) { Text(tr("Utiliser cette photo", "Use this photo"), fontWeight = FontWeight.ExtraBold) }
                        // The Enhance/No thanks pair replaces the single Retake button only when
                        // improvable; the Use button above is shown in both cases.
                        if (improvable) {
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                Button(
                                    onClick = {
                                        if (!finished && !working) {
                                            // working disables all four action buttons and swaps
                                            // the label to Saving… until the job ends.
                                            working = true
                                            scope.launch {
                                                // enhancePhoto does its pixel work on
                                                // Dispatchers.Default. The saved URI is kept for the
                                                // keep action, and the enhanced preview appears only
                                                // if a JPEG could be written.
                                                val out = enhancePhoto(report)
                                                val savedUri = saveCoachPhoto(context, out)
                                                // working is reset whatever the save result; on
                                                // failure the dialog stays in its initial state with
                                                // the original photo, and the buttons are enabled
                                                // again.
                                                working = false
                                                if (savedUri != null) {
                                                    // Setting enhanced flips the action area to the
                                                    // post-enhance branch and hides the improve hint,
                                                    // because improvable requires enhanced to be null.
                                                    enhancedUri = savedUri.toString()
                                                    enhanced = out
                                                    showAfter = true
                                                }
                                            }
                                        }
                                    },
                                    enabled = !finished && !working,
                                    colors = androidx.compose.material3.ButtonDefaults.buttonColors(),
                                    modifier = Modifier.weight(1f)
                                ) { Text(if (working) tr("Enregistrement…", "Saving…") else tr("Oui, améliorer", "Enhance it"), fontWeight = FontWeight.ExtraBold) }
                                OutlinedButton(
                                    onClick = {
                                        if (!finished && !working) {
                                            finished = true
                                            // Here No thanks means retake, not keep.
                                            onRetake()
                                        }
                                    },
                                    enabled = !finished && !working,
                                    modifier = Modifier.weight(1f)
                                ) { Text(tr("Non merci", "No thanks"), color = Color.White) }
                            }
                        } else {
                            OutlinedButton(
                                onClick = {
                                    if (!finished && !working) {
                                        finished = true
                                        // Retake path when no enhancement is offered.
                                        onRetake()
                                    }
                                },
                                enabled = !finished && !working,
                                modifier = Modifier.fillMaxWidth()
                            ) { Text(tr("Reprendre une photo", "Retake the photo"), color = Color.White) }
                        }
                    } else {
                        // Après amélioration : utiliser l'améliorée ou l'originale.
                        Button(
                            onClick = {
                                if (!finished && !working) {
                                    finished = true
                                    // enhanced was checked non-null to enter this branch, and
                                    // enhancedUri is set with it, so the JPEG already written
                                    // during enhancement goes to onKeep.
                                    onKeep(enhancedUri!!)
                                }
                            },
                            enabled = !finished && !working,
                            colors = androidx.compose.material3.ButtonDefaults.buttonColors(),
                            modifier = Modifier.fillMaxWidth()
                        ) { Text(tr("Utiliser la photo améliorée", "Use the enhanced photo"), fontWeight = FontWeight.ExtraBold) }
                        OutlinedButton(
                            onClick = {
                                if (!finished && !working) {
                                    finished = true
                                    // Keeps the captured URI as it is, ignoring the enhanced
                                    // bitmap.
                                    onKeep(originalUri)
                                }
                            },
                            enabled = !finished && !working,
                            modifier = Modifier.fillMaxWidth()
                        ) { Text(tr("Garder l'originale", "Keep the original"), color = Color.White) }
                    }
                }
            }
        }
    }
}

/** Clic sans effet d'ondulation. */
private fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier =
    this.then(
        Modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            onClick = onClick
        )
    )

// ─────────────────────────────── Analyse ────────────────────────────────────

/**
 * Analyse une photo (URI capturée) entièrement en local : décodage borné en
 * mémoire, détection de visage (ML Kit, sur l'appareil), netteté (Laplacien),
 * lumière (luminance + contre-jour visage vs fond). Renvoie null si le bitmap ou
 * la détection de visage ne sont pas exploitables.
 */
suspend fun analyzePhoto(context: Context, uri: Uri): PhotoReport? = withContext(Dispatchers.Default) {
    // Decoding runs on IO and the rest on Default. The long side is capped at 1024 px, so every
    // later pixel loop is bounded.
    val bitmap = withContext(Dispatchers.IO) { decodeOriented(context, uri, maxSide = 1024) } ?: return@withContext null
    // A failed detection returns null for the whole report. An empty face list is still a valid
    // result and gives faces = 0.
    val faces = detectFaces(bitmap) ?: return@withContext null
    // The largest face by bounding-box area is the subject. Its box can extend past the bitmap
    // edges, which is what faceCut detects below.
    val face = faces.maxByOrNull { it.boundingBox.width() * it.boundingBox.height() }?.boundingBox?.let { RectF(it) }

    // Whole-image mean luminance and the share of samples above 245.
    val (lum, brightRatio) = meanLum(bitmap, null)
    // Mean luminance inside the face box only, or null when there is no face.
    val faceLum = face?.let { meanLum(bitmap, it).first }
    // Checks are tried in order, so backlight wins over dark. For example, a scene mean of 180
    // with a face mean of 110 (difference 70 > 55) and 20% blown samples (> 0.12) gives BACKLIT,
    // even though 110 is not dark.
    val light = when {
        faceLum != null && (lum - faceLum) > 55 && brightRatio > 0.12 -> LightIssue.BACKLIT
        (faceLum ?: lum) < 60 -> LightIssue.DARK
        // Dark uses the face mean when there is one, so a bright background cannot hide a dim
        // face. Bright only triggers when over 40% of the samples are near white.
        brightRatio > 0.40 -> LightIssue.BRIGHT
        else -> null
    }

    // Laplacian variance above 22 counts as sharp. It is measured on the face, or on a central box
    // when there is no face.
    val sharp = sharpness(bitmap, face) > 22.0
    // Same face as above, chosen by the same area rule. The probability is only trusted in 0..1;
    // otherwise smiling stays null and coachTips gives no smile tip.
    val smiling = faces.maxByOrNull { it.boundingBox.width() * it.boundingBox.height() }
        ?.smilingProbability?.takeIf { it in 0f..1f }?.let { it >= 0.5f }
    // The face counts as small when it fills less than 17% of the image height. For example, 150
    // px in a 1024 px tall bitmap is 0.146, so it is small.
    val faceSmall = face != null && (face.height() / bitmap.height) < 0.17f
    // Any edge of the face box outside the bitmap means part of the face is out of frame.
    val faceCut = face != null && (
        face.left < 0f || face.top < 0f || face.right > bitmap.width || face.bottom > bitmap.height)

    // faces.size is the raw count, so two people with one large face still reports 2.
    PhotoReport(bitmap, face, faces.size, sharp, light, faceSmall, faceCut, smiling)
}

/** Transforme les mesures brutes en conseils lisibles (⚠️ en premier). */
@Composable
private fun coachTips(r: PhotoReport): List<PhotoTip> {
    // Tips are added in display-group order and then reordered once at the end.
    val tips = mutableListOf<PhotoTip>()

    // The face-count warnings are mutually exclusive; exactly one face adds nothing here.
    if (r.faces == 0) {
        tips += PhotoTip(
            ok = false,
            title = tr("Visage introuvable", "No face found"),
            detail = tr("Montre bien ton visage, de face, sans lunettes de soleil.", "Show your face clearly, facing the camera, no sunglasses.")
        )
    } else if (r.faces > 1) {
        tips += PhotoTip(
            ok = false,
            title = tr("Plusieurs personnes", "Several people"),
            detail = tr("Sur ta photo, on doit te voir seul(e).", "On your photo, you should be alone.")
        )
    }

    // A sharpness tip is always present, either ✅ or ⚠️.
    tips += if (r.sharp) {
        PhotoTip(true, tr("Photo nette", "Sharp photo"), tr("Parfait.", "Perfect."))
    } else {
        PhotoTip(
            false,
            tr("Photo floue", "Blurry photo"),
            tr("Tiens le téléphone bien immobile, ou nettoie l’objectif.", "Hold the phone still, or clean the lens.")
        )
    }

    // A light tip is always present; null means no issue and gives the ✅ case.
    tips += when (r.light) {
        null -> PhotoTip(true, tr("Bonne lumière", "Good light"), tr("Ton visage est bien éclairé.", "Your face is well lit."))
        LightIssue.BACKLIT -> PhotoTip(
            false,
            tr("Trop de lumière derrière toi", "Too much light behind you"),
            tr("Mets-toi face à une fenêtre, dos au mur.", "Face a window, with your back to the wall.")
        )
        LightIssue.DARK -> PhotoTip(
            false,
            tr("Photo trop sombre", "Photo too dark"),
            tr("Approche-toi d’une fenêtre ou d’une lumière douce.", "Move closer to a window or a soft light.")
        )
        LightIssue.BRIGHT -> PhotoTip(
            false,
            tr("Photo trop claire", "Photo too bright"),
            tr("Évite le soleil direct ; cherche l’ombre douce.", "Avoid direct sun; look for soft shade.")
        )
    }

    // Framing and smile tips only make sense for a single subject, so they are skipped for zero or
    // several faces.
    if (r.faces == 1) {
        // A cut face takes priority over a small one; only one framing tip is added.
        if (r.faceCut) {
            tips += PhotoTip(
                false,
                tr("Visage coupé", "Face cut off"),
                tr("Recule un peu : tout le visage doit être dans la photo.", "Step back a little: your whole face should fit.")
            )
        } else if (r.faceSmall) {
            tips += PhotoTip(
                false,
                tr("Visage un peu petit", "Face a bit small"),
                tr("Rapproche le téléphone : épaules et visage suffisent.", "Bring the phone closer: face and shoulders are enough.")
            )
        } else {
            tips += PhotoTip(true, tr("Bon cadrage", "Good framing"), tr("Ton visage se voit bien.", "Your face is easy to see."))
        }
        // A null smile probability adds no tip instead of a guessed one.
        when (r.smiling) {
            true -> tips += PhotoTip(true, tr("Tu souris", "You’re smiling"), tr("Les photos souriantes reçoivent plus de coups de cœur.", "Smiling photos get more matches."))
            false -> tips += PhotoTip(false, tr("Un sourire ?", "A smile?"), tr("Un vrai sourire donne envie d’engager la conversation.", "A real smile makes people want to talk to you."))
            null -> {}
        }
    }
    // sortedBy is stable, so warnings (key 0) come first and each group keeps the order it was
    // added in.
    return tips.sortedBy { if (it.ok) 1 else 0 }
}

// ─────────────────────────── Helpers bitmap ─────────────────────────────────

/** Décode l'image bornée en mémoire et applique l'orientation EXIF ; null en cas d'échec. */
private fun decodeOriented(context: Context, uri: Uri, maxSide: Int): Bitmap? = runCatching {
    val resolver = context.contentResolver
    // The first pass only reads the dimensions, without allocating pixels.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // Each decode consumes its stream, so the URI is opened again for every pass.
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    // Zero or negative bounds mean the stream could not be read as an image.
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@runCatching null
    var sample = 1
    // Doubles the sample size while halving again would still leave a side at or above maxSide.
    // For example, 4000×3000 with maxSide 1024 stops at sample 2, because 4000/4 = 1000 is under
    // 1024.
    while (bounds.outWidth / (sample * 2) >= maxSide || bounds.outHeight / (sample * 2) >= maxSide) sample *= 2
    // ARGB_8888 matches the 0xAARRGGBB unpacking used in enhancePhoto and luminance.
    val opts = BitmapFactory.Options().apply { inSampleSize = sample; inPreferredConfig = Bitmap.Config.ARGB_8888 }
    val raw = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) } ?: return@runCatching null

    // EXIF is read from a third stream. A missing or unreadable orientation gives 0°, and flip
    // orientations also fall to 0°.
    val degrees = resolver.openInputStream(uri)?.use {
        when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    } ?: 0f
    val rotated = if (degrees == 0f) raw else {
        val m = Matrix().apply { postRotate(degrees) }
        // Rotating here makes the bitmap upright, so face detection below can pass rotation 0.
        Bitmap.createBitmap(raw, 0, 0, raw.width, raw.height, m, true)
    }
    // Resserre si le sous-échantillonnage a laissé le côté plus grand que [maxSide].
    val longSide = max(rotated.width, rotated.height)
    if (longSide > maxSide) {
        // Power-of-two sampling can leave a side up to twice maxSide. In the 4000×3000 example,
        // 2000×1500 is scaled by 0.512 to 1024×768.
        val scale = maxSide.toFloat() / longSide
        // coerceAtLeast(1) keeps a very thin image from scaling to a zero dimension.
        val w = (rotated.width * scale).toInt().coerceAtLeast(1)
        val h = (rotated.height * scale).toInt().coerceAtLeast(1)
        return@runCatching Bitmap.createScaledBitmap(rotated, w, h, true)
    }
    // Any exception in the block turns into null through getOrNull.
    rotated
}.getOrNull()

/** Détection des visages locale (ML Kit, sur l'appareil) ; null en cas d'échec. */
private suspend fun detectFaces(bitmap: Bitmap): List<Face>? = suspendCancellableCoroutine { cont ->
    try {
        // A new detector per call, with classification on so smilingProbability is filled in.
        val detector = FaceDetection.getClient(
            FaceDetectorOptions.Builder()
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                .build()
        )
        // Rotation 0 because decodeOriented already applied the EXIF orientation.
        detector.process(InputImage.fromBitmap(bitmap, 0))
            .addOnSuccessListener { if (cont.isActive) cont.resume(it); detector.close() }
            .addOnFailureListener { if (cont.isActive) cont.resume(null); detector.close() }
    } catch (_: Throwable) {
        // A synchronous throw while building or starting the detector also resolves to null
        // instead of propagating.
        if (cont.isActive) cont.resume(null)
    }
}

/**
 * Corrige automatiquement l’image (réglages locaux, sans IA) :
 *  • éclaircit les ombres d’après l’exposition mesurée dans une zone du visage
 *    (ou sur toute l’image sans visage),
 *  • légère teinte chaude, saturation renforcée, contraste doux et hautes
 *    lumières adoucies,
 *  • recadrage portrait centré sur le visage quand il y en a un.
 */
suspend fun enhancePhoto(report: PhotoReport): Bitmap = withContext(Dispatchers.Default) {
    // Hautes lumières adoucies au-delà de 0,88 (pente ×0,5), léger contraste
    // (×1,05 autour de 0,5), puis conversion en octet de canal.
    fun channel(v: Double): Int {
        // Above 0.88 the slope halves. For example, 0.95 becomes 0.915, and after contrast it is
        // stored as 238.
        val knee = if (v > 0.88) (v - 0.88) * 0.5 + 0.88 else v
        // Contrast stretches around mid-grey; 0.5 maps to 127, and the result is clamped to a
        // byte.
        return (((knee - 0.5) * 1.05 + 0.5) * 255).toInt().coerceIn(0, 255)
    }

    // Works on the analysed bitmap, which is at most 1024 px on its long side, not on the
    // full-resolution file.
    val src = report.bitmap
    val w = src.width
    val h = src.height
    // Holds the whole frame in memory: w*h ints.
    val pixels = IntArray(w * h)
    src.getPixels(pixels, 0, w, 0, 0, w, h)

    // Zone d’exposition : centre du visage (marges de 20 % sur les côtés et en
    // haut, jusqu’à 62 % de sa hauteur).
    val subject = report.face?.let { f ->
        val pad = f.width() * 0.2f
        // The exposure zone is the inner face: 20% of the face width is trimmed on each side, and
        // the zone runs from 20% to 62% of the face height, keeping hair and chin out of the mean.
        RectF(f.left + pad, f.top + f.height() * 0.2f, f.right - pad, f.top + f.height() * 0.62f)
    }
    // Without a face, subject is null and meanLum averages the whole image.
    val mean = meanLum(src, subject).first
    // The clamp keeps ln(frac) away from 0 and from minus infinity in the gamma division.
    val frac = (mean / 255.0).coerceIn(0.04, 0.98)

    // Gamma qui amène la luminance moyenne de la zone vers la cible (0,50 avec
    // visage, 0,46 sans), borné pour ne pas trop éclaircir. Zone déjà assez
    // claire : pas de gamma.
    val centerTarget = if (subject != null) 0.50 else 0.46
    // Solves frac^gamma = target. For example, a face mean of 64 gives frac 0.251, and ln 0.5 / ln
    // 0.251 ≈ 0.50 is raised to the 0.55 floor. Without a face the same mean gives 0.56, raised to
    // 0.75.
    val gamma = if (frac < centerTarget) {
        val minGamma = if (subject != null) 0.55 else 0.75
        (ln(centerTarget) / ln(frac)).coerceIn(minGamma, 1.0)
    } else 1.0

    // Table par niveau de luminance : facteur qui applique le gamma dans les
    // ombres, pleinement jusqu’à 50 % de gris et plus du tout au-delà de 85 %.
    val lum = DoubleArray(256)
    // One gain per luminance level, so the per-pixel loop only does a lookup.
    for (v in 0 until 256) {
        // The 0.001 floor keeps level 0 from dividing by zero.
        val x = maxOf(v / 255.0, 0.001)
        // gamma is 1.0 or less, so the transfer curve never darkens.
        val transfer = x.pow(gamma)
        // Blend weight between the curve and the identity: 1 up to 0.5, falling linearly to 0 at
        // 0.85.
        val flash = ((0.85 - x) / 0.35).coerceIn(0.0, 1.0)  // 1 jusqu’à 50 % de gris → 0 à 85 %
        // Stored as a ratio so it can scale R, G and B alike and keep hue. For example, with gamma
        // 0.55, x = 0.25 gives about 1.87, and x = 0.7 blends to about 1.075.
        lum[v] = (transfer * flash + x * (1 - flash)) / x
    }

    // Each pixel is unpacked as 0xAARRGGBB into 0..1 channels.
    for (i in pixels.indices) {
        val p = pixels[i]
        val r = ((p shr 16) and 0xFF) / 255.0
        val g = ((p shr 8) and 0xFF) / 255.0
        val b = (p and 0xFF) / 255.0
        val y = 0.299 * r + 0.587 * g + 0.114 * b
        // The gain is chosen from the pixel's own Rec. 601 luminance.
        val k = lum[(y * 255).toInt().coerceIn(0, 255)]
        // Red is pushed up 3% and blue down 4% on top of the shared gain.
        val rr = 1.03 * k * r   // teinte chaude
        val gg = g * k
        val bb = 0.96 * k * b
        // Saturation ×1,12 autour de la luminance après courbe.
        val appliedLuma = 0.299 * rr + 0.587 * gg + 0.114 * bb
        // Alpha is copied unchanged from the source pixel; only the colour channels are rebuilt.
        pixels[i] = (p and 0xFF000000.toInt()) or
            (channel(appliedLuma + (rr - appliedLuma) * 1.12) shl 16) or
            (channel(appliedLuma + (gg - appliedLuma) * 1.12) shl 8) or
            // Saturation is applied around the post-curve luminance, then channel() applies the
            // highlight knee and contrast.
            channel(appliedLuma + (bb - appliedLuma) * 1.12)
    }
    // A new bitmap is created, so report.bitmap is left unmodified.
    val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { setPixels(pixels, 0, w, 0, 0, w, h) }

    // Recadrage portrait (4:5) : le visage occupe ~38 % de la hauteur, son
    // centre à ~42 % du haut. Inutile si le cadre couvre déjà presque tout.
    val f = report.face ?: return@withContext out
    // The crop height makes the face about 38% of the frame, and it is capped to the image height.
    var cropH = (f.height() / 0.38f).coerceAtMost(h.toFloat())
    // Width is 0.8 of the height, for a 4:5 portrait frame.
    var cropW = cropH * 0.8f
    // If too wide, the width is capped and the height is derived from it. The new height is then
    // smaller than before, so both sides still fit in the image.
    if (cropW > w) { cropW = w.toFloat(); cropH = cropW / 0.8f }
    // The face centre is placed at the horizontal middle, shifted only as far as needed to stay
    // inside the bitmap.
    val x = (f.centerX() - cropW / 2).coerceIn(0f, w - cropW)
    // The face centre is placed 42% from the top, clamped the same way. For example, a 200 px face
    // centred at (384, 400) in 768×1024 gives a 421×526 crop at (173, 179).
    val y = (f.centerY() - cropH * 0.42f).coerceIn(0f, h - cropH)
    // A crop covering 97% or more of both sides would barely change the frame, so the full relit
    // image is kept.
    if (cropW >= w * 0.97f && cropH >= h * 0.97f) return@withContext out
    Bitmap.createBitmap(out, x.toInt(), y.toInt(), cropW.toInt().coerceAtLeast(1), cropH.toInt().coerceAtLeast(1))
}

/** Luminance (0..255) d’un pixel RVB. */
private fun luminance(p: Int): Int {
    // Alpha is ignored; only the RGB bytes are read.
    val r = (p shr 16) and 0xFF
    val g = (p shr 8) and 0xFF
    val b = p and 0xFF
    // Integer Rec. 601 weights in thousandths, so pure red (255, 0, 0) gives 76.
    return (299 * r + 587 * g + 114 * b) / 1000
}

/**
 * Luminance moyenne (0..255) et proportion de pixels quasi brûlés, calculées sur
 * [rect] (ou toute l’image si null). Échantillonnage par pas pour rester rapide.
 */
private fun meanLum(bitmap: Bitmap, rect: RectF?): Pair<Double, Double> {
    val w = bitmap.width
    val h = bitmap.height
    // The start is clamped inside the bitmap, so a face box extending past an edge still has a
    // valid start.
    val x0 = (rect?.left ?: 0f).toInt().coerceIn(0, w - 1)
    val y0 = (rect?.top ?: 0f).toInt().coerceIn(0, h - 1)
    // The end is forced past the start, which guarantees at least one sampled column and row.
    val x1 = (rect?.right ?: w.toFloat()).toInt().coerceIn(x0 + 1, w)
    val y1 = (rect?.bottom ?: h.toFloat()).toInt().coerceIn(y0 + 1, h)
    // Samples about 60 steps along the shorter side. For example, a 1024×768 image uses step 12.
    val step = maxOf(1, minOf(x1 - x0, y1 - y0) / 60)
    var sum = 0.0
    var count = 0
    var blown = 0
    var y = y0
    while (y < y1) {
        var x = x0
        while (x < x1) {
            val l = luminance(bitmap.getPixel(x, y))
            sum += l
            count++
            if (l > 245) blown++
            x += step
        }
        y += step
    }
    // Returns a neutral 128 and no blown share when no sample is taken.
    if (count == 0) return 128.0 to 0.0
    return sum / count to blown.toDouble() / count
}

/** Enregistre [bitmap] en JPEG à une nouvelle URI de photo de profil ; null en cas d’échec. */
fun saveCoachPhoto(context: Context, bitmap: Bitmap): Uri? = runCatching {
    // Each save gets a new URI from createProfilePhotoUri, so calling it twice writes two files.
    val uri = createProfilePhotoUri(context)
    val stream = context.contentResolver.openOutputStream(uri) ?: return@runCatching null
    // JPEG at quality 90. use closes the stream even if compress throws, and runCatching turns
    // that throw into null.
    stream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    uri
}.getOrNull()

/**
 * Mesure de netteté (variance du Laplacien) sur le visage (ou, à défaut, sur le
 * centre de l’image). Plus c’est haut, plus c’est net. La zone est recadrée puis
 * réduite à 200 px de côté au plus avant le calcul.
 */
private fun sharpness(bitmap: Bitmap, rect: RectF?): Double {
    // Without a face, the central box spans 25–75% of the width and 20–70% of the height.
    val box = rect ?: RectF(bitmap.width * 0.25f, bitmap.height * 0.2f, bitmap.width * 0.75f, bitmap.height * 0.7f)
    // Clamping leaves room for at least a 2×2 crop inside the bitmap.
    val left = box.left.toInt().coerceIn(0, bitmap.width - 2)
    val top = box.top.toInt().coerceIn(0, bitmap.height - 2)
    // The width and height are capped to what remains after left/top, so createBitmap stays in
    // bounds.
    val width = box.width().toInt().coerceIn(2, bitmap.width - left)
    val height = box.height().toInt().coerceIn(2, bitmap.height - top)
    val crop = Bitmap.createBitmap(bitmap, left, top, width, height)
    val limit = 200f
    val longSide = maxOf(width, height)
    // Larger crops are shrunk so the long side is 200 px. For example, 500×400 becomes 200×160.
    // Shrinking also changes the scale the threshold of 22 is measured at.
    val scaled = if (longSide > limit) {
        val s = limit / longSide
        val w2 = (width * s).toInt()
        val h2 = (height * s).toInt()
        // At least 3 px per side keeps one interior pixel for the Laplacian.
        Bitmap.createScaledBitmap(crop, maxOf(w2, 3), maxOf(h2, 3), true)
    } else crop
    val w = scaled.width
    val h = scaled.height
    val px = IntArray(w * h)
    scaled.getPixels(px, 0, w, 0, 0, w, h)
    val g = IntArray(w * h)
    // The Laplacian is computed on integer luminance, not per colour channel.
    for (i in px.indices) g[i] = luminance(px[i])

    var sum = 0.0
    var sumSq = 0.0
    var n = 0
    // Edge pixels are skipped because the 4-neighbour kernel needs a pixel on each side.
    for (y in 1 until h - 1) for (x in 1 until w - 1) {
        val i = y * w + x
        // The 4-neighbour Laplacian: flat areas give 0, and edges give large positive or negative
        // values.
        val lap = (4 * g[i] - g[i - 1] - g[i + 1] - g[i - w] - g[i + w]).toDouble()
        sum += lap; sumSq += lap * lap; n++
    }
    // With no interior pixel a high value is returned, so the photo counts as sharp.
    if (n == 0) return 999.0
    val mean = sum / n
    // Variance is E[x²] − (E[x])². More edge contrast spreads the Laplacian and raises it.
    return (sumSq / n) - mean * mean
}

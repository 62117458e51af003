/*
 * The wedding-outfit photo: the outfit list, the photo card (preview, zoom, save, share), the
 * outfit sheet, and the image drawn from the outfit's colors, its label and the members' photos.
 */
package com.brarito.bonfoyer

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.provider.MediaStore
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.brarito.bonfoyer.ui.theme.FoyerGold
import com.brarito.bonfoyer.ui.theme.FoyerGreenDark
import kotlinx.coroutines.launch

/** The outfits offered; "faso_dan_fani" is the store's default outfit. */
val weddingOutfits: List<WeddingOutfit> = listOf(
    WeddingOutfit("faso_dan_fani", "Faso Dan Fani", listOf(FoyerGreenDark, FoyerGold)),
)

/** The outfit with this id; an unknown id gives the first outfit. */
fun weddingOutfitById(id: String): WeddingOutfit = weddingOutfits.firstOrNull { it.id == id } ?: weddingOutfits.first()

/**
 * The lookup falls back to the first outfit, so an unknown or empty id still gives a label and
 * nothing throws while weddingOutfits is non-empty.
 */
fun weddingOutfitLabel(id: String): String = weddingOutfitById(id).label

/** "2 photos restantes" under the card and in the sheet. */
@Composable
fun weddingLeftLabel(left: Int): String =
    if (left == 1) tr("1 photo restante", "1 photo left") else tr("$left photos restantes", "$left photos left")

/** The wedding photo card: the preview (tap for fullscreen), save, share, and the optional retry and remove. */
@Composable
fun WeddingPhotoCard(
    outfitId: String,
    photoUrls: List<Any?>,
    header: String,
    status: String?,
    onShare: () -> Unit,
    meta: String?,
    onRetry: (() -> Unit)?,
    onRemove: (() -> Unit)?,
) {
    // Resolved with the same fallback, so a stale outfitId still draws the first outfit.
    val outfit = weddingOutfitById(outfitId)
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Set true before the coroutine starts; saveWeddingPhoto receives this same state object, so
    // any reset to false happens there.
    val working = remember { mutableStateOf(false) }
    // Shared with the card content and with WeddingPhotoZoom, so either can change it to open or
    // close the fullscreen view.
    val fullscreen = remember { mutableStateOf(false) }
    // The texts are resolved here during composition, so the save coroutine only gets ready
    // strings.
    val savedText = tr("Photo enregistrée dans la galerie", "Photo saved to the gallery")
    val saveFailedText = tr("Impossible d’enregistrer la photo", "Could not save the photo")
    Card(
        Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = proCardColor()), border = faintCardBorder(),
    ) {
        WeddingPhotoCardContent(
            outfit, photoUrls, working.value,
            onSave = {
                working.value = true
                scope.launch { saveWeddingPhoto(context, outfit, photoUrls, savedText, saveFailedText, working) }
            },
            onShareImage = onShare, title = header, statusLabel = status, leftLabel = meta,
            fullscreen = fullscreen, onRetry = onRetry, onRemove = onRemove,
        )
    }
    // The dialog sits outside the Card and appears only while fullscreen is true; dismissing it
    // sets the flag back to false.
    if (fullscreen.value) {
        // usePlatformDefaultWidth = false lets the zoom view take the full screen width instead of
        // the platform's narrower dialog width.
        Dialog({ fullscreen.value = false }, DialogProperties(usePlatformDefaultWidth = false)) {
            WeddingPhotoZoom(outfit, photoUrls, fullscreen)
        }
    }
}

/** The outfit picker in a bottom sheet; onPick gets the chosen outfit id. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WeddingOutfitSheet(
    title: String,
    subtitle: String,
    action: String,
    onDismiss: () -> Unit,
    caption: String?,
    onPick: (String) -> Unit,
) {
    // rememberSaveable keeps the choice across configuration changes; it always starts on the
    // first outfit and does not read any current outfit id.
    val chosen = rememberSaveable { mutableStateOf(weddingOutfits.first().id) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        WeddingOutfitSheetContent(weddingOutfits, caption, onPick, chosen, title, subtitle, action)
    }
}

/** The outfit's colors behind the members' photos, with the outfit's label. */
@Composable
internal fun WeddingPhotoPreview(outfit: WeddingOutfit, photos: List<Any?>, modifier: Modifier) {
    Box(modifier.background(Brush.linearGradient(outfit.colors)), contentAlignment = Alignment.Center) {
        // Negative spacing makes each circle overlap the previous one by 16 dp.
        Row(horizontalArrangement = Arrangement.spacedBy((-16).dp)) {
            photos.forEach { photo ->
                AsyncImage(
                    photo, null,
                    Modifier.size(112.dp).clip(CircleShape).border(3.dp, Color.White, CircleShape),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Text(outfit.label, Modifier.align(Alignment.BottomStart).padding(12.dp), color = Color.White, fontWeight = FontWeight.SemiBold)
    }
}

/** The image that is saved: the colors as a diagonal gradient, the photos in circles, the label below. */
internal suspend fun renderWeddingImage(context: Context, colors: List<Color>, label: String, photos: List<Any?>): Bitmap {
    // The saved image is a 1080 by 1080 pixel square, whatever the screen size.
    val size = 1080
    val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    // Android's LinearGradient needs at least two colours, so a one-colour list is doubled into a
    // flat fill, e.g. [green] becomes [green, green].
    val argb = colors.map { it.toArgb() }.let { if (it.size == 1) it + it else it }.toIntArray()
    canvas.drawRect(0f, 0f, size.toFloat(), size.toFloat(), Paint().apply {
        // The gradient runs from the top-left corner to the bottom-right one, with the colours
        // spread evenly because positions is null.
        shader = LinearGradient(0f, 0f, size.toFloat(), size.toFloat(), argb, null, Shader.TileMode.CLAMP)
    })
    val radius = 260f
    // Centres sit 2·260 − 80 = 440 px apart, so neighbouring circles overlap by 80 px; a single
    // photo needs no step.
    val step = if (photos.size > 1) 2 * radius - 80f else 0f
    // Centres the row: with two photos cx starts at 540 − 220 = 320, then 760, so the circles span
    // 60 to 1020.
    var cx = size / 2f - step * (photos.size - 1) / 2f
    val loader = Coil.imageLoader(context)
    for (photo in photos) {
        // execute suspends until the load ends, which is why this function is suspend;
        // allowHardware(false) keeps the bitmap readable by the software canvas and shader.
        val result = loader.execute(ImageRequest.Builder(context).data(photo).allowHardware(false).build())
        // A failed load gives null; a successful one is scaled to 520 by 520, the circle's
        // diameter.
        val photoBmp = (result as? SuccessResult)?.drawable?.toBitmap((2 * radius).toInt(), (2 * radius).toInt())
        val top = size / 2f - radius
        // A missing photo leaves the gradient showing inside the circle, but the white ring below
        // is still drawn.
        if (photoBmp != null) {
            canvas.save()
            // BitmapShader is anchored at the canvas origin, so translating to the circle's
            // top-left lines the bitmap up with the circle; restore then undoes the move.
            canvas.translate(cx - radius, top)
            canvas.drawCircle(radius, radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader = BitmapShader(photoBmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            })
            canvas.restore()
        }
        // The 12 px stroke is centred on the circle's edge, half over the photo and half outside
        // it.
        canvas.drawCircle(cx, size / 2f, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE; strokeWidth = 12f; color = android.graphics.Color.WHITE
        })
        cx += step
    }
    // Centred horizontally, with its baseline 110 px above the bottom edge.
    canvas.drawText(label, size / 2f, size - 110f, Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE; textSize = 64f; textAlign = Paint.Align.CENTER; isFakeBoldText = true
    })
    return bmp
}

/** Saves the image to Pictures/Bon Foyer; false when the gallery refuses it. */
internal fun saveWeddingImageToGallery(context: Context, bmp: Bitmap): Boolean {
    val values = ContentValues().apply {
        // The millisecond timestamp gives each save its own file name.
        put(MediaStore.Images.Media.DISPLAY_NAME, "bon_foyer_mariage_${System.currentTimeMillis()}.jpg")
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Bon Foyer")
    }
    val resolver = context.contentResolver
    // A null insert means the gallery refused the entry, so the save reports false.
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    // A null stream also gives false; otherwise the result is compress's own answer at JPEG
    // quality 92, and use closes the stream either way.
    return resolver.openOutputStream(uri)?.use { bmp.compress(Bitmap.CompressFormat.JPEG, 92, it) } ?: false
}

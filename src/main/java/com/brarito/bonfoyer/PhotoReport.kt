/*
 * Carries a bitmap with its face box, face count, sharpness, light, size, cut and smile results;
 * ok ignores smiling, and two faces make it false.
 */
package com.brarito.bonfoyer

import android.graphics.Bitmap
import android.graphics.RectF

class PhotoReport(
    val bitmap: Bitmap,
    val face: RectF?,
    val faces: Int,
    val sharp: Boolean,
    val light: LightIssue?,
    val faceSmall: Boolean,
    val faceCut: Boolean,
    val smiling: Boolean?
) {
    // A single sharp, well-lit face that is large enough and fully in frame.
    val ok: Boolean
        get() = faces == 1 && sharp && light == null && !faceSmall && !faceCut
}

/** A light problem the coach found: light behind the face, too dark, or too bright. */
enum class LightIssue { BACKLIT, DARK, BRIGHT }

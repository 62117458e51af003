/*
 * Draws a gold progress ring inside a canvas, with `score` read as a percentage of a full circle.
 */
package com.brarito.bonfoyer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.ui.theme.FoyerGold

private class CompatibilityScoreRing(
    private val score: Int,
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        val stroke = Stroke(width = with(canvas) { 3.5.dp.toPx() }, cap = StrokeCap.Round)
        val pad = with(canvas) { 2.dp.toPx() }
        // The arc starts at 12 o'clock (-90°) and sweeps clockwise; for example, score 75 gives
        // 360 × 0.75 = 270°. The 2dp inset on every side keeps the 3.5dp round-capped stroke,
        // which reaches 1.75dp outward, inside the canvas.
        canvas.drawArc(
            color = FoyerGold,
            startAngle = -90f,
            sweepAngle = 360f * (score / 100f),
            useCenter = false,
            topLeft = Offset(pad, pad),
            size = Size(canvas.size.width - 2 * pad, canvas.size.height - 2 * pad),
            style = stroke,
        )
    }

}

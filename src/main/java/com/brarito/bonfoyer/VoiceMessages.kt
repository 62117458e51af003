/*
 * Provides the voice-message UI: a press-and-hold mic button that drives a recorder, a bar showing
 * elapsed and remaining time while recording, and a bubble that plays back a stored clip over a
 * waveform. The mic button reports its recording flag and elapsed milliseconds through onState,
 * which a parent can pass to VoiceRecordingBar as elapsedMs. A finished clip leaves through
 * onVoiceReady as a path and a duration. Every way a recording can end goes through one finish
 * lambda, the only place that clears the recording flag and reports the idle state. VOICE_MAX_MS
 * caps a recording in the ticker and drives the bar's countdown, and voiceDurationLabel formats
 * times for both the bar and the bubble.
 */
package com.brarito.bonfoyer

import android.Manifest
import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.brarito.bonfoyer.ui.theme.FoyerAlert
import java.io.File
import kotlinx.coroutines.delay

/**
 * Two minutes in milliseconds. The mic ticker sends the clip on its own once elapsed time reaches
 * this, and the recording bar counts down toward it.
 */
const val VOICE_MAX_MS = 120_000L
private const val VOICE_MIN_MS = 800L

/**
 * Bouton micro : rester appuyé enregistre, relâcher envoie le vocal,
 * glisser vers la gauche annule.
 */
@Composable
fun VoiceMicButton(
    unlocked: Boolean,
    enabled: Boolean,
    onLocked: () -> Unit,
    onPermissionDenied: () -> Unit,
    onState: (Boolean, Long) -> Unit,
    onVoiceReady: (String, Long) -> Unit,
    modifier: Modifier = Modifier,
    onHint: (String) -> Unit = {},
) {
    val context = LocalContext.current
    val holdHint = tr(
        "Reste appuyé sur le micro pour enregistrer.",
        "Hold the mic to record."
    )
    val micFailedHint = tr(
        "Le micro n’est pas disponible pour le moment.",
        "The microphone isn’t available right now."
    )
    val latestHint by rememberUpdatedState(onHint)
    val view = LocalView.current
    // Created once for the life of this composable, so the same recorder is used across presses
    // and recompositions.
    val recorder = remember { VoiceRecorder(context) }
    var recording by remember { mutableStateOf(false) }
    // pointerInput below is keyed only on enabled and unlocked, so its long-lived gesture
    // coroutine would otherwise keep calling the callbacks captured at its first run. Reading them
    // through these updated states always reaches the newest ones.
    val latestState by rememberUpdatedState(onState)
    val latestReady by rememberUpdatedState(onVoiceReady)
    val latestLocked by rememberUpdatedState(onLocked)
    // Only a denial is reported. A grant starts nothing, so the user presses again to record.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) onPermissionDenied()
    }

    // Keyed on Unit, so this registers once. When the button leaves composition mid-recording, the
    // recording is cancelled and the parent is told the button is idle.
    DisposableEffect(Unit) {
        onDispose {
            recorder.cancel()
            latestState(false, 0L)
        }
    }

    // Termine l'enregistrement : envoie le vocal si `send`, sinon l'annule.
    val finish: (Boolean) -> Unit = { send ->
        if (recorder.isRecording) {
            // Checking isRecording first lets both the max-duration ticker and the gesture loop
            // call finish: only the first call touches the recorder. The flag reset and the idle
            // report below still run every time.
            if (send) {
                val result = recorder.finish()
                // A null result sends nothing and only shows the hold hint.
                if (result != null) {
                    Haptics.tick(view)
                    latestReady(result.first, result.second)
                } else {
                    latestHint(holdHint)
                }
            } else {
                recorder.cancel()
                Haptics.tick(view)
            }
        }
        recording = false
        latestState(false, 0L)
    }

    // Publie la durée écoulée et coupe à la durée maximale.
    LaunchedEffect(recording) {
        // The effect restarts whenever recording flips, so this loop runs only while a recording
        // is live. It polls every 100 ms. For example, at elapsed 120_050 it sends the clip, so a
        // clip can run up to about one tick past the cap.
        while (recording) {
            val elapsed = recorder.elapsed()
            latestState(true, elapsed)
            if (elapsed >= VOICE_MAX_MS) {
                finish(true)
                break
            }
            delay(100)
        }
    }

    // Grows the 50 dp button to look like 65 dp while recording. Because graphicsLayer scales only
    // the drawing, the layout size stays the same.
    val scale by animateFloatAsState(
        targetValue = if (recording) 1.3f else 1.0f,
        animationSpec = spring(dampingRatio = 0.8f, stiffness = 420f),
        label = "mic-grow"
    )
    // Converted to pixels because pointer positions are in pixels.
    val cancelDistance = with(LocalDensity.current) { 110.dp.toPx() }
    val active = enabled && unlocked

    Box(
        modifier = modifier
            .size(50.dp)
            .graphicsLayer { scaleX = scale; scaleY = scale }
            .clip(CircleShape)
            .background(
                when {
                    recording -> FoyerAlert
                    active -> MaterialTheme.colorScheme.primary
                    else -> MaterialTheme.colorScheme.outlineVariant
                }
            )
            .pointerInput(enabled, unlocked) {
                // Each pass handles one gesture from first touch to release. The handler restarts
                // when enabled or unlocked changes.
                awaitEachGesture {
                    val down = awaitFirstDown()
                    // A disabled button ignores the press, and the next pass waits for a new
                    // touch.
                    if (!enabled) return@awaitEachGesture
                    // A locked button reports onLocked only after every finger is up, so holding
                    // the finger down never starts a recording.
                    if (!unlocked) {
                        // Attend le relâchement complet avant de signaler le verrou.
                        do {
                            val event = awaitPointerEvent()
                        } while (event.changes.any { it.pressed })
                        latestLocked()
                        return@awaitEachGesture
                    }
                    // Permission is checked on every press, so a permission revoked in settings is
                    // noticed on the next touch.
                    val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                        PackageManager.PERMISSION_GRANTED
                    if (!granted) {
                        // The request is launched only after release, so the system dialog never
                        // opens under a finger that is still down.
                        do {
                            val event = awaitPointerEvent()
                        } while (event.changes.any { it.pressed })
                        permission.launch(Manifest.permission.RECORD_AUDIO)
                        return@awaitEachGesture
                    }
                    // If the recorder fails to start, only a hint is shown and the recording state
                    // never changes.
                    if (!recorder.start()) {
                        latestHint(micFailedHint)
                        return@awaitEachGesture
                    }
                    Haptics.tick(view)
                    recording = true
                    latestState(true, 0L)
                    // Marks the press as handled for other pointer handlers now that it belongs to
                    // the recording.
                    down.consume()
                    while (true) {
                        val event = awaitPointerEvent()
                        // Follows the finger that started the recording, or else the first pointer
                        // in the event.
                        val change = event.changes.firstOrNull { it.id == down.id }
                            ?: event.changes.firstOrNull()
                        // The loop also stops when the ticker has already sent the clip at the
                        // maximum duration.
                        if (change == null || !recording) break
                        // Glisser assez loin vers la gauche annule l'enregistrement.
                        if (change.position.x - down.position.x < -cancelDistance) {
                            finish(false)
                            break
                        }
                        change.consume()
                        // Lifting the finger sends the clip.
                        if (!change.pressed) {
                            finish(true)
                            break
                        }
                    }
                    // If the loop ended with no pointer change while still recording, the clip is
                    // sent rather than dropped.
                    if (recording) finish(true)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Rounded.Mic,
            contentDescription = if (unlocked) {
                tr("Reste appuyé pour enregistrer un vocal", "Hold to record a voice message")
            } else {
                tr("Messages vocaux verrouillés", "Voice messages locked")
            },
            tint = if (!active && !recording) MaterialTheme.colorScheme.onSurfaceVariant else Color.White
        )
        // A small lock badge sits in the bottom-right corner while voice messages are locked.
        if (!unlocked) {
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(5.dp)
                    .size(17.dp),
                shape = CircleShape,
                color = MaterialTheme.colorScheme.surface
            ) {
                Icon(imageVector = Icons.Rounded.Lock, contentDescription = null)
            }
        }
    }
}

/** Barre d'enregistrement « ● 0:12  ‹ Glisse pour annuler ». */
@Composable
fun VoiceRecordingBar(
    elapsedMs: Long,
    modifier: Modifier = Modifier,
) {
    // The red dot fades from full opacity to 0.3 over 650 ms and back, repeating forever.
    val pulse by rememberInfiniteTransition(label = "rec-pulse").animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(tween(650, easing = LinearEasing), RepeatMode.Reverse),
        label = "rec-dot"
    )
    // Clamped at zero so the countdown never shows a negative value when elapsed time overshoots
    // the cap.
    val remaining = (VOICE_MAX_MS - elapsedMs).coerceAtLeast(0L)
    Surface(
        modifier = modifier.height(54.dp),
        shape = RoundedCornerShape(28.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHighest
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .graphicsLayer { alpha = pulse }
                    .background(FoyerAlert, CircleShape)
            )
            Text(
                text = voiceDurationLabel(elapsedMs),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = if (remaining <= 15_000L) {
                    // Integer division floors the value: 13_600 ms remaining shows 13 s.
                    val seconds = remaining / 1000
                    tr("Encore $seconds s", "$seconds s left")
                } else {
                    tr("‹ Glisse pour annuler", "‹ Slide to cancel")
                },
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
                lineHeight = 15.sp,
                maxLines = 2
            )
        }
    }
}

/**
 * Bulle d'un message vocal : bouton ▶/⏸, forme d'onde qui suit la lecture,
 * puis la durée et les métadonnées du message.
 */
@Composable
fun VoiceBubbleContent(
    path: String,
    durationMs: Long,
    waveColor: Color,
    textColor: Color,
    accent: Color,
    meta: @Composable () -> Unit,
) {
    // File existence is checked only when path changes. A missing file disables the play button
    // and replaces the duration with an unavailable label.
    val ownAudio = remember(path) { File(path).exists() }
    val playing = VoicePlayback.playingPath == path
    // Relève l'avancement pendant la lecture (léger ticker, sans impact
    // sur les bulles qui ne lisent pas).
    LaunchedEffect(playing) {
        // The loop lives only while this bubble's path is the one playing. Recomposition with
        // playing false cancels it, so idle bubbles never poll.
        while (playing) {
            VoicePlayback.refresh()
            delay(80)
        }
    }
    // When not playing, the target is 0, so the waveform drains back to uncoloured. The 90 ms
    // tween spans about one 80 ms polling tick, so the progress moves smoothly between samples.
    val animatedProgress by animateFloatAsState(
        targetValue = if (playing) VoicePlayback.progress else 0f,
        animationSpec = tween(90),
        label = "voice-progress"
    )

    // Hauteurs de barres pseudo-aléatoires mais stables pour un même fichier.
    val bars = remember(path) {
        // Derived only from the path, so the same clip always draws the same shape. Each value
        // lies in 0.25..1.0. For example, hash 0 gives 0.25 for bar 0 and 37/127*0.75+0.25 ≈ 0.47
        // for bar 1.
        val hash = path.hashCode()
        List(28) { (((hash shr (it % 24)) xor (it * 37)) and 0x7F) / 127f * 0.75f + 0.25f }
    }

    Column(modifier = Modifier.widthIn(min = 210.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                onClick = { VoicePlayback.toggle(path) },
                modifier = Modifier.size(38.dp),
                enabled = ownAudio,
                shape = CircleShape,
                color = if (ownAudio) accent else accent.copy(alpha = 0.35f)
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = if (playing) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                        contentDescription = if (playing) {
                            tr("Pause", "Pause")
                        } else {
                            tr("Écouter", "Play")
                        },
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
            Canvas(
                modifier = Modifier
                    .width(150.dp)
                    .height(28.dp)
            ) {
                val barW = 2.dp.toPx()
                // The 27 gaps of 2 dp are subtracted first and the rest is split evenly. For
                // example, (150 − 54) / 28 ≈ 3.4 dp per bar.
                val colW = (size.width - barW * (bars.size - 1)) / bars.size
                bars.forEachIndexed { i, barHeight ->
                    val h = size.height * barHeight
                    // A bar lights once progress passes its right edge. At progress 0.5, bars 0 to
                    // 13 are accent-coloured. The 0.001 slack lets a bar light when progress lands
                    // just under its boundary.
                    val color = if ((i + 1f) / bars.size <= animatedProgress + 0.001f) {
                        accent
                    } else {
                        waveColor.copy(alpha = 0.32f)
                    }
                    // Bars are centred vertically, and a corner radius of half the column width
                    // fully rounds their ends.
                    drawRoundRect(
                        color = color,
                        topLeft = Offset((colW + barW) * i, (size.height - h) / 2f),
                        size = Size(colW, h),
                        cornerRadius = CornerRadius(colW / 2f, colW / 2f)
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 48 dp equals the 38 dp play button plus the 10 dp row spacing, so the duration text
            // lines up under the waveform.
            Spacer(modifier = Modifier.width(48.dp))
            Text(
                text = if (ownAudio) {
                    voiceDurationLabel(durationMs)
                } else {
                    tr("Vocal indisponible", "Voice unavailable")
                },
                modifier = Modifier.weight(1f),
                color = textColor,
                fontSize = 12.sp
            )
            meta()
        }
    }
}


/**
 * Enregistre un vocal dans le dossier voice/ de l'app (AAC dans un conteneur MPEG-4).
 * start() rend false si le micro refuse ; finish() rend le chemin et la durée, ou null pour un
 * enregistrement plus court que VOICE_MIN_MS (le fichier est alors supprimé).
 */
class VoiceRecorder(private val context: Context) {
    private var recorder: MediaRecorder? = null
    private var file: File? = null
    private var startedAt = 0L
    val isRecording: Boolean get() = recorder != null

    fun start(): Boolean {
        if (recorder != null) return false
        val dir = File(context.filesDir, "voice").apply { mkdirs() }
        val out = File(dir, "voice-${System.currentTimeMillis()}.m4a")
        @Suppress("DEPRECATION")
        val r = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
        return runCatching {
            r.setAudioSource(MediaRecorder.AudioSource.MIC)
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            r.setOutputFile(out.absolutePath)
            out.createNewFile()
            r.prepare()
            r.start()
            recorder = r
            file = out
            startedAt = SystemClock.elapsedRealtime()
            true
        }.getOrElse {
            runCatching { r.release() }
            out.delete()
            false
        }
    }

    fun elapsed(): Long = if (recorder == null) 0L else SystemClock.elapsedRealtime() - startedAt

    fun finish(): Pair<String, Long>? {
        val r = recorder ?: return null
        val out = file
        val duration = elapsed()
        val stopped = runCatching { r.stop() }.isSuccess
        runCatching { r.release() }
        recorder = null
        file = null
        if (!stopped || out == null || duration < VOICE_MIN_MS) {
            out?.delete()
            return null
        }
        return out.absolutePath to duration
    }

    fun cancel() {
        val r = recorder ?: return
        runCatching { r.stop() }
        runCatching { r.release() }
        recorder = null
        file?.delete()
        file = null
    }
}

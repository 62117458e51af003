/*
 * Lets a screen hide profiles and take the hiding back. ProfileDismissArea gives its content a
 * callback that dismisses a profile through the store at once and then shows an undo snackbar over
 * that content. Each new dismissal cancels the undo wait of the one before it, so only the latest
 * profile can be restored. DismissibleProfileCard fades and shrinks a card before it calls its own
 * onDismiss. It can optionally wrap the card for swipe hiding.
 */
package com.brarito.bonfoyer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@Composable
fun ProfileDismissArea(
    store: NativeStore,
    recommendations: Boolean,
    content: @Composable (onDismissProfile: (Profile) -> Unit) -> Unit
) {
    val host = remember { SnackbarHostState() }
    // job holds the coroutine of the undo snackbar now showing, and every dismissal shares it.
    val scope = rememberCoroutineScope(); val job = remember { mutableStateOf<Job?>(null) }
    val hiddenText = tr("Profil masqué", "Profile hidden"); val undoText = tr("Annuler", "Undo")

    Box(Modifier.fillMaxSize()) {
        // The lambda is remembered so content gets the same instance across recompositions; job
        // and host are remembered objects that never change, so they are not keys.
        val onDismissProfile: (Profile) -> Unit = remember(store, recommendations, scope, hiddenText, undoText) {
            { profile: Profile ->
                dismissProfileAndShowUndo(store, recommendations, scope, job, host, hiddenText, undoText, profile)
            }
        }
        content(onDismissProfile)
        // The host comes after content in the Box, so the snackbar draws on top of the cards.
        BonFoyerSnackbarHost(host, Modifier.align(Alignment.BottomCenter).padding(bottom = 8.dp))
    }
}

/**
 * The dismissal takes effect before any user choice, and the undo can only reverse it.
 */
private fun dismissProfileAndShowUndo(
    store: NativeStore, recommendations: Boolean, scope: CoroutineScope, job: MutableState<Job?>,
    host: SnackbarHostState, hiddenText: String, undoText: String, profile: Profile
) {
    store.dismissProfile(profile.id, recommendations)
    // Cancelling the old job closes its snackbar, and that earlier profile stays hidden.
    job.value?.cancel()
    job.value = scope.launch {
        // The undo snackbar stays for five seconds at most.
        val result = withTimeoutOrNull(5_000) { host.showSnackbar(hiddenText, undoText, duration = SnackbarDuration.Indefinite) }
        // A timeout gives null and a closed snackbar gives Dismissed, and both leave the profile
        // hidden.
        if (result == SnackbarResult.ActionPerformed) store.restoreDismissedProfile(profile.id, recommendations)
    }
}

@Composable
fun DismissibleProfileCard(
    profile: Profile,
    onDismiss: () -> Unit,
    swipeToHide: Boolean = false,
    closeAlignment: Alignment = Alignment.TopStart,
    plainClose: Boolean = false,
    shadowClose: Boolean = false,
    content: @Composable () -> Unit
) {
    // These are keyed on profile.id so that a slot reused for another profile starts fully opaque
    // and not dismissing.
    val opacity = remember(profile.id) { Animatable(1f) }
    var dismissing by remember(profile.id) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val card: @Composable () -> Unit = {
        Box(
            Modifier.graphicsLayer { alpha = opacity.value; scaleX = 0.96f + (opacity.value * 0.04f); scaleY = scaleX }
        ) {
            content()
            IconButton({
                // The flag blocks repeat taps during the 160 ms fade, so onDismiss runs only once
                // per profile.
                if (!dismissing) {
                    dismissing = true
                    // onDismiss waits for the fade to finish, and it is skipped if the scope is
                    // cancelled first.
                    scope.launch { opacity.animateTo(0f, tween(160)); onDismiss() }
                }
            }, modifier = Modifier.align(closeAlignment).padding(2.dp).size(48.dp)) {
                // plainClose wins when both it and shadowClose are set.
                if (plainClose) {
                    Icon(Icons.Default.Close, tr("Masquer ce profil", "Dismiss this profile"), Modifier.size(20.dp), MaterialTheme.colorScheme.onSurfaceVariant)
                } else if (shadowClose) {
                    ShadowedIcon(Icons.Default.Close, tr("Masquer ce profil", "Dismiss this profile"), size = 20.dp)
                } else {
                    Surface(shape = CircleShape, color = Color.Black.copy(alpha = 0.28f), contentColor = Color.White.copy(alpha = 0.90f)) {
                        Icon(Icons.Default.Close, tr("Masquer ce profil", "Dismiss this profile"), Modifier.padding(6.dp).size(20.dp))
                    }
                }
            }
        }
    }
    if (swipeToHide) {
        SwipeHideProfileCard(profile, onDismiss, card)
    } else {
        card()
    }
}

/*
 * Drives the sign-in code request and renders two account-gate screens. prepare writes the
 * normalized identifier, create flag and channel into shared state, then hands off to requestCode.
 * requestCode either reuses a code still inside its resend delay or runs sendCode through
 * runAction. runAction owns the busy, error and status states for the whole async step: it sets
 * them before launching on the given scope, always resets busy and status when it ends, and maps
 * failures to short error keys and page names. The two composables hold no state of their own;
 * they only read busy and report taps through callbacks.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.core.net.toUri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

@Suppress("ktlint:standard:function-naming")
@Composable
private fun TakeoverNotice(
    busy: Boolean,
    onStay: () -> Unit,
    onConfirm: () -> Unit,
    insets: PaddingValues,
) {
    // The empty onDismissRequest, together with both dismiss flags turned off, means back presses
    // and outside taps do nothing; the user must choose one of the two buttons.
    NativeDialog(onDismissRequest = {}, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)) {
        Box(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface).padding(insets).padding(24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    tr(
                        "Cette session devient principale",
                        "This session becomes the main one",
                        "هذه الجلسة تصبح الرئيسية",
                    ),
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    tr(
                        "Si vous continuez, l'autre appareil sera déconnecté.",
                        "If you continue, the other device will be signed out.",
                        "إذا تابعت، سيتم قطع الجهاز الآخر.",
                    ),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.height(22.dp))
                Button(onStay, Modifier.fillMaxWidth(), enabled = !busy) {
                    Text(tr("Ne pas basculer", "Do not switch", "لا تبدل"))
                }
                Spacer(Modifier.height(8.dp))
                // Both buttons are disabled while busy, but only this one shows the spinner, which
                // marks the confirm action as the one running.
                Button(onConfirm, Modifier.fillMaxWidth(), enabled = !busy) {
                    if (busy) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text(tr("Devenir principal", "Become primary", "اجعلها رئيسية"))
                }
            }
        }
    }
}

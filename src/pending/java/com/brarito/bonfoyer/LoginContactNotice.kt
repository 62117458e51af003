/*
 * Shows the sign-in help notice: two translated lines and a full-width outlined button that starts
 * an e-mail to the help address. The invoke composable only lays out the column. Clicking calls
 * the companion's sendContactEmail with the context and subject given at construction. If starting
 * the mail intent throws, the address is shown through AppFeedback instead.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class LoginContactNotice(
    private val mailSubject:  String,
    private val mailContext:  Context,
) {

    @Composable
    operator fun invoke() {
        val mailSubject  = this.mailSubject
        val mailContext  = this.mailContext
        val modifier = Modifier
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(tr("Connecte-toi avec le code reçu sur le téléphone ou l’e-mail de ton compte.", "Sign in with the code sent to your account phone or email.", "سجّل الدخول بالرمز المرسل إلى هاتف حسابك أو بريده."))
            Text(tr("Toujours bloqué ? Écris-nous à help@homedesk.example", "Still stuck? Write to us at help@homedesk.example", "ما زلت عالقًا؟ راسلنا على help@homedesk.example"), fontWeight = P0.z_2.l)
            OutlinedButton(
                onClick = { sendContactEmail(mailContext, mailSubject) },
                modifier = modifier.fillMaxWidth(),
                content = `ComposableSingletons$AuthScreensKt`.INSTANCE.`getLambda_17$app_release`(),
            )
        }
    }

    companion object {
        // Opens a mail app with the subject filled in; shows the address when no app can take it.
        private fun sendContactEmail(context: Context, subject: String) {

            // runCatching turns a throwing startActivity, such as ActivityNotFoundException when
            // no app handles mailto, into a failure result instead of a crash.
            val result = runCatching {
                val intent = Intent(
                    Intent.ACTION_SENDTO,
                    Uri.parse("mailto:help@homedesk.example?subject=" + Uri.encode(subject)),
                ).putExtra(Intent.EXTRA_SUBJECT, subject)
                // NEW_TASK lets startActivity succeed when the stored context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            val failure = result.exceptionOrNull()
            if (failure != null) {
                AppFeedback.show("help@homedesk.example")
            }
        }
    }

}

/*
 * Builds the account-status help column from three inputs: whether an account exists on this
 * device, a saved hint, and the remote flag. The hint line and the main message are picked from
 * these flags, and a fixed note about upcoming code recovery always follows. Only when remote is
 * true does it add the help address and a button that starts a mailto intent. That intent is built
 * in the companion's sendContactEmail from the current context and a translated subject, and any
 * failure is dropped without feedback.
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class LoginAccountStatus(
    private val accountExists: Boolean,
    private val accountHint:   String,
    private val remote:        Boolean,
) {

    @Composable
    operator fun invoke() {
        val accountExists  = this.accountExists
        val remote  = this.remote
        val accountHint  = this.accountHint
        val modifier = Modifier
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The hint line needs both a saved account and a non-blank hint; a hint of only spaces
            // counts as blank and is hidden.
            if (accountExists && !accountHint.isBlank()) {
                Text(tr("Indice du compte enregistré : ", "Saved account hint: ", "تلميح الحساب المسجّل: ") + accountHint, fontWeight = P0.z_2.l)
            }
            // accountExists takes precedence over remote, so with both true the device-saved
            // message shows; the no-account message appears only when both are false. Example:
            // accountExists=false, remote=true gives the code-will-be-sent message.
            Text(if (accountExists) tr("Essaie le téléphone ou l’e-mail utilisé à l’inscription. Ne désinstalle pas l’app : ton compte est conservé sur cet appareil.", "Try the phone or email used to register. Do not uninstall the app: your account is saved on this device.", "جرّب الهاتف أو البريد المستخدم عند التسجيل. لا تحذف التطبيق: حسابك محفوظ على هذا الجهاز.") else if (remote) tr("Essaie le téléphone ou l’e-mail utilisé à l’inscription : un code t’y sera envoyé.", "Try the phone or email used to register: a code will be sent to it.", "جرّب الهاتف أو البريد المستخدم عند التسجيل: سيُرسل إليه رمز.") else tr("Aucun compte n’est enregistré sur cet appareil. Tu peux créer ton compte.", "No account is saved on this device. You can create your account.", "لا يوجد حساب مسجّل على هذا الجهاز. يمكنك إنشاء حسابك."))
            Text(tr("La récupération par code SMS ou e-mail arrive bientôt. Tes données restent conservées.", "Recovery by SMS or email code is coming soon. Your data remains saved.", "استعادة الحساب برمز SMS أو بريد إلكتروني قريبًا. بياناتك محفوظة."), fontSize = 13.sp)
            if (remote) {
                // LocalContext is read during composition and only in the remote branch, and the
                // click lambda captures that context.
                val context = LocalContext.current
                // The subject is computed here, during composition, and captured with the context
                // by the click lambda below.
                val subject = tr("Problème de connexion", "Sign-in problem", "مشكلة في تسجيل الدخول")
                Text(tr("Écris-nous à help@homedesk.example", "Write to us at help@homedesk.example", "راسلنا على help@homedesk.example"), fontWeight = P0.z_2.l)
                OutlinedButton(
                    onClick = { sendContactEmail(context, subject) },
                    modifier = modifier.fillMaxWidth(),
                    content = `ComposableSingletons$AuthScreensKt`.INSTANCE.`getLambda_20$app_release`(),
                )
            }
        }
    }

    companion object {
        // Opens a mail app with the subject filled in; failures are ignored.
        private fun sendContactEmail(context: Context, subject: String) {
            // Any exception from building or starting the intent is swallowed by runCatching, so a
            // device with no mail app gets no message and no crash.
            runCatching {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:help@homedesk.example?subject=" + Uri.encode(subject))).putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            return
        }
    }

}

/*
 * Provides sign-in helpers: an email intent for contacting support, translated messages for server
 * auth error codes, a label for how a code is sent, and normalisation of the typed login. The
 * error and label helpers are composable and run only inside composition. The login normaliser is
 * a plain function and can be called anywhere.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable

private fun sendContactEmailIntent(subject: String, scope: t.x_2, context: Context) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example")).putExtra(Intent.EXTRA_SUBJECT, subject)
    // startActivity throws when no app handles mailto. runCatching catches that, so the address is
    // shown through AppFeedback instead of crashing.
    val result = runCatching { context.startActivity(intent) }
    if (result.isFailure) AppFeedback.show("contact@mail.example")
}

/**
 * Each known code passes French, English and Arabic text to tr. An unknown or empty code falls
 * through to the generic message.
 */
@Composable
private fun authError(raw: String) = when (raw) {
    "identifier" -> tr(
        "Saisis ton e-mail ou ton numéro avec l’indicatif (+226…).",
        "Enter your email or phone with country code (+226…).",
        "أدخل بريدك أو رقمك مع رمز البلد (+226…)."
    )
    "registration" -> tr(
        "Vérifie les informations de ton inscription.",
        "Check your registration details.",
        "تحقّق من بيانات التسجيل."
    )
    "account" -> tr(
        "Connexion impossible. Vérifie ton identifiant ou choisis Créer mon compte.",
        "Unable to sign in. Check your identifier or choose Create my account.",
        "تعذّر الدخول. تحقّق من بياناتك أو اختر إنشاء حساب."
    )
    "underage" -> tr(
        "Tu dois avoir au moins 18 ans pour t’inscrire.",
        "You must be at least 18 to sign up.",
        "يجب أن يكون عمرك 18 عامًا على الأقل للتسجيل."
    )
    "network" -> tr(
        "Connexion réseau indisponible. Réessaie sans créer un autre compte.",
        "Network unavailable. Retry without creating another account.",
        "الشبكة غير متاحة. أعد المحاولة دون إنشاء حساب آخر."
    )
    "code" -> tr(
        "Code incorrect ou expiré. Vérifie-le ou demande un nouveau code.",
        "Incorrect or expired code. Check it or request another.",
        "الرمز غير صحيح أو منتهي الصلاحية. تحقّق منه أو اطلب رمزًا آخر."
    )
    "check_limit" -> tr("Réessaie dans un moment.", "Try again in a moment.", "أعد المحاولة بعد قليل.")
    "rate_limit" -> tr(
        "Patiente avant de demander un autre code.",
        "Please wait before requesting another code.",
        "انتظر قبل طلب رمز آخر."
    )
    "session" -> tr("Reconnecte-toi pour continuer.", "Sign in again to continue.", "سجّل الدخول مجددًا للمتابعة.")
    "suspended" -> tr(
        "Ton compte est suspendu. Pour en savoir plus, écris à contact@mail.example.",
        "Your account is suspended. To find out more, write to contact@mail.example.",
        "حسابك موقوف. لمعرفة المزيد، راسل contact@mail.example."
    )
    else -> tr(
        "Le service ne peut pas terminer cette action. Réessaie plus tard.",
        "The service could not complete this action. Try again later.",
        "تعذّر إتمام العملية. أعد المحاولة لاحقًا."
    )
}

/**
 * A login containing "@" is always labelled "by email", whatever the channel. Otherwise only an
 * exact "whatsapp" matches, and every other channel value is labelled SMS.
 */
@Composable
private fun channelLabel(channel: String, login: String) = when {
    login.contains('@') -> tr("par e-mail", "by email", "عبر البريد الإلكتروني")
    channel == "whatsapp" -> tr("par WhatsApp", "by WhatsApp", "عبر واتساب")
    else -> tr("par SMS", "by SMS", "عبر رسالة قصيرة")
}

// Phone-like logins (digits plus whitespace and ".-()" only) are normalised:
// a leading "00" becomes "+", and an 8-digit local number gets the default prefix.
fun loginIdentifierWithPrefix(raw: String, defaultPrefix: String = "+226"): String {
    var trimmed = raw.trim()
    // Emails and numbers that already start with "+" are only trimmed.
    if (!trimmed.contains('@') && !trimmed.startsWith("+")) {
        val digits = trimmed.filter { it.isDigit() }
        // Any letter makes this count differ from the digit count. For example, "ab12" gives 4
        // against 2, so it is returned unchanged.
        val significantLength = trimmed.count { !it.isWhitespace() && it !in ".-()" }
        val numericLength = digits.length
        if (numericLength != significantLength) return trimmed
        // Only the digits are kept, so separators drop out. "0033 612" becomes "+33612" and "70 12
        // 34 56" becomes "+22670123456". Other lengths keep their separators, and empty input
        // comes back empty.
        trimmed = if (digits.startsWith("00")) "+${digits.drop(2)}"
            else if (digits.length == 8) "$defaultPrefix$digits"
            else trimmed
    }
    return trimmed
}

/*
 * Turns server error strings into short codes and into user-facing sentences. `chatRefusalCode`
 * finds a chat-guard refusal by substring. `chatRefusalText` renders a code in English or French.
 * `finalSendCode` tries named codes, then regex code families, then refusal codes, and yields null
 * for any rate limit. Because matching is by containment, list order decides which code wins when
 * several appear.
 */
package com.brarito.bonfoyer

const val SERVER_FREE_MESSAGES_PER_CHAT: Int = 20
const val SERVER_MESSAGE_MAX_LENGTH: Int = 4000

// Server chat-guard refusal codes.
private val CHAT_REFUSAL_CODES: List<String> = listOf(
    "CONTACT_PHONE_BLOCKED",
    "CONTACT_LINK_BLOCKED",
    "SCAM_RISK_BLOCKED",
    "MESSAGE_RATE_LIMIT",
    "MESSAGE_LIMIT"
)

// Named codes the final send may report.
private val FINAL_SEND_CODES: List<String> = listOf(
    "PROFILE_UNAVAILABLE", "CONVERSATION_UNAVAILABLE", "CONVERSATION_NOT_FOUND",
    "MESSAGE_LIMIT", "TOO_LONG", "IDEMPOTENCY_CONFLICT", "SCAM_RISK_BLOCKED"
)

// Code families the final send may report.
private val FINAL_SEND_PATTERNS: List<Regex> = listOf(
    Regex("""\bINVALID_[A-Z_]+"""),
    Regex("""\bCONTACT_[A-Z]+_BLOCKED""")
)

/** Detect a server chat-guard refusal inside an error string. */
fun chatRefusalCode(error: String): String? =
    CHAT_REFUSAL_CODES.firstOrNull { error.contains(it) }

/** A full human sentence for a refusal code, in English or French. */
fun chatRefusalText(code: String, language: String): String {
    // Only the exact, case-sensitive string "English" selects English; every other value gets
    // French.
    val en = language == "English"
    // Codes not listed here, such as "TOO_LONG", fall to the generic sentence.
    return when (code) {
        "CONTACT_PHONE_BLOCKED" -> if (en) "Numbers can only be exchanged with the dedicated button, once you both agree." else "Les numéros s’échangent seulement avec le bouton prévu, après accord des deux."
        "CONTACT_LINK_BLOCKED" -> if (en) "Links and email addresses aren’t allowed in messages." else "Les liens et adresses e-mail ne sont pas autorisés dans les messages."
        "SCAM_RISK_BLOCKED" -> if (en) "This message looks like a request for money or a code. For your safety, it wasn’t sent." else "Ce message ressemble à une demande d’argent ou de code. Pour ta sécurité, il n’a pas été envoyé."
        "MESSAGE_LIMIT" -> if (en) "You’ve used your 20 free messages in this conversation." else "Tu as utilisé tes 20 messages gratuits dans cette conversation."
        "MESSAGE_RATE_LIMIT" -> if (en) "You’re sending too fast. Wait a moment." else "Tu envoies trop vite. Attends un instant."
        else -> if (en) "Message not sent." else "Message non envoyé."
    }
}

/** Typed code surfaced by the final server send; null for rate limits or when none is found. */
fun finalSendCode(detail: String): String? {
    // Checked first, so "MESSAGE_RATE_LIMIT" never produces a code.
    if (detail.contains("RATE_LIMIT")) return null
    // The first listed code wins, so a detail containing both "TOO_LONG" and "MESSAGE_LIMIT"
    // returns "MESSAGE_LIMIT".
    val named = FINAL_SEND_CODES.firstOrNull { detail.contains(it) }
    if (named != null) return named
    // For example, "bad INVALID_BODY_FIELD." returns "INVALID_BODY_FIELD".
    val pattern = FINAL_SEND_PATTERNS.firstNotNullOfOrNull { it.find(detail)?.value }
    if (pattern != null) return pattern
    // This catches codes glued to a word, such as "ERR_CONTACT_LINK_BLOCKED", where `\b` fails but
    // containment still matches.
    val refusal = chatRefusalCode(detail) ?: return null
    return if (refusal == "MESSAGE_RATE_LIMIT") null else refusal
}

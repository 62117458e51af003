/*
 * The advisor's FAQ: a few topics whose answers say what the app's own rules do
 * (FREE_MESSAGE_REQUESTS_PER_DAY, NUMBER_EXCHANGE_MIN_MESSAGES, the 6 to 8 digit codes of ServerAuth,
 * blocking and reporting, Premium renewal).
 */
package com.brarito.bonfoyer

import androidx.compose.ui.graphics.Color

/**
 * Each FaqTopic takes its arguments in the same order: an id, an emoji, an opaque ARGB color, then
 * French and English title, then French and English subtitle, then its items. Each FaqItem gives a
 * French and English question, then a French and English answer. The six ids are distinct: signin,
 * profile, likes, messages, safety and premium. Only the two safety items set a flag, report on
 * the block question and suspect on the check question, so all the other items keep the defaults.
 * The $ templates are filled in when this top-level list is initialized, so the answers show the
 * values that the constants hold at that moment.
 */
internal val FAQ_TOPICS: List<FaqTopic> = listOf(
    FaqTopic(
        "signin", "🔐", Color(0xFF3B82F6),
        "Connexion et codes", "Sign-in and codes",
        "Code SMS, code e-mail", "SMS code, e-mail code",
        listOf(
            FaqItem(
                "Comment fonctionne le code SMS ?", "How does the SMS code work?",
                "Tu reçois un code à 6 chiffres par SMS. Saisis-le pour confirmer ton numéro.",
                "You receive a 6-digit code by SMS. Enter it to confirm your number."
            ),
            FaqItem(
                "Comment fonctionne le code e-mail ?", "How does the e-mail code work?",
                "Par e-mail, le code a 8 chiffres. Un code doit compter de 6 à 8 chiffres, sinon il est refusé.",
                "By e-mail, the code has 8 digits. A code must have 6 to 8 digits, otherwise it is refused."
            )
        )
    ),
    FaqTopic(
        "profile", "🙂", Color(0xFF10B981),
        "Profil et photos", "Profile and photos",
        "Ce que les autres voient", "What others see",
        listOf(
            FaqItem(
                "Quel nom les autres membres voient-ils ?", "Which name do other members see?",
                "Seul ton prénom est affiché : le premier mot de ton nom.",
                "Only your first name is shown: the first word of your name."
            )
        )
    ),
    FaqTopic(
        "likes", "💛", Color(0xFFF59E0B),
        "Likes et matchs", "Likes and matches",
        "Qui t’a aimé, qui t’a visité", "Who liked or visited you",
        listOf(
            FaqItem(
                "Quand mes likes et visites sont-ils marqués comme vus ?", "When are my likes and visits marked as seen?",
                "Ils sont marqués comme vus quand la liste se charge pour la première fois.",
                "They are marked as seen when the list loads for the first time."
            )
        )
    ),
    FaqTopic(
        "messages", "💬", Color(0xFF8B5CF6),
        "Messages et demandes", "Messages and requests",
        "Demandes, échange de numéros", "Requests, number exchange",
        listOf(
            FaqItem(
                "Combien de demandes de message puis-je envoyer ?", "How many message requests can I send?",
                "Tu peux envoyer $FREE_MESSAGE_REQUESTS_PER_DAY demandes de message gratuites par jour.",
                "You can send $FREE_MESSAGE_REQUESTS_PER_DAY free message requests a day."
            ),
            FaqItem(
                "Quand puis-je échanger nos numéros ?", "When can we exchange phone numbers?",
                "L’échange de numéros est possible après $NUMBER_EXCHANGE_MIN_MESSAGES messages. Le numéro n’est visible que si vous acceptez tous les deux.",
                "Number exchange is possible after $NUMBER_EXCHANGE_MIN_MESSAGES messages. The number is shown only once you both agree."
            )
        )
    ),
    FaqTopic(
        "safety", "🛡️", Color(0xFFEF4444),
        "Sécurité et signalement", "Safety and reporting",
        "Bloquer, signaler", "Block, report",
        listOf(
            FaqItem(
                "Comment bloquer ou signaler un membre ?", "How do I block or report a member?",
                "Depuis son profil ou la conversation, tu peux le bloquer ou le signaler.",
                "From their profile or the conversation, you can block or report them.",
                report = true
            ),
            FaqItem(
                "Vérifier un profil ou un message suspect", "Check a suspicious profile or message",
                "Décris-moi ce qui te paraît suspect.",
                "Tell me what looks suspicious.",
                suspect = true
            )
        )
    ),
    FaqTopic(
        "premium", "⭐", Color(0xFFEAB308),
        "Premium", "Premium",
        "Offres et renouvellement", "Plans and renewal",
        listOf(
            FaqItem(
                "Combien coûte Premium ?", "How much does Premium cost?",
                "Premium coûte $PREMIUM_MONTHLY_PRICE par mois, ou $PREMIUM_QUARTER_PRICE par trimestre.",
                "Premium costs $PREMIUM_MONTHLY_PRICE a month, or $PREMIUM_QUARTER_PRICE a quarter."
            ),
            FaqItem(
                "Quand mon Premium est-il prolongé ?", "When is my Premium extended?",
                "Premium n’est prolongé qu’après un paiement confirmé. Un rappel arrive $PREMIUM_RENEWAL_WARNING_DAYS jours avant la fin.",
                "Premium is extended only after a confirmed payment. A reminder comes $PREMIUM_RENEWAL_WARNING_DAYS days before it ends."
            )
        )
    )
)

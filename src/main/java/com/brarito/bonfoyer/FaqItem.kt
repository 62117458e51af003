package com.brarito.bonfoyer

/**
 * An FAQ question in French and English, with an optional answer,
 * an optional query and report/suspect flags.
 */
internal class FaqItem(
    val fr: String,
    val en: String,
    val answerFr: String? = null,
    val answerEn: String? = null,
    val query: String? = null,
    val report: Boolean = false,
    val suspect: Boolean = false
)

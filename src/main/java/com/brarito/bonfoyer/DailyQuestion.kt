package com.brarito.bonfoyer

/** One daily question with its French and English text and answer options. */
data class DailyQuestion(
    val fr: String,
    val en: String,
    val optionsFr: List<String>,
    val optionsEn: List<String>,
)

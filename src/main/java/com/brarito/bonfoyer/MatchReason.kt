package com.brarito.bonfoyer

/**
 * A reason shown for a match, in French and English, with its [kind] and icon.
 */
data class MatchReason(val fr: String, val en: String,
                       val kind: ReasonKind, val icon: String)

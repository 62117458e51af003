/*
 * Bundles a welcome screen's thirteen text strings into one immutable value, with the title and
 * footer each split into separate parts.
 */
package com.brarito.bonfoyer

internal data class WelcomeCopy(
    val kicker: String,
    val title: String,
    val titleAccent: String,
    val lead: String,
    val badgeVerified: String,
    val badgeRespect: String,
    val badgeHome: String,
    val create: String,
    val login: String,
    val footStart: String,
    val footTerms: String,
    val footCharter: String,
    val footPrivacy: String
)

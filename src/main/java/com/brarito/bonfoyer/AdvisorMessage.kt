/*
 * Holds a message's text and sender flag; report, topic and related default to false or null.
 */
package com.brarito.bonfoyer

internal data class AdvisorMessage(
    val text: String,
    val mine: Boolean,
    val report: Boolean = false,
    val topic: String? = null,
    val related: String? = null
)

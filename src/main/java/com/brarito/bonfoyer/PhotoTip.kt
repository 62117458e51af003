/*
 * Immutable value pairing an ok flag with a title and detail text.
 */
package com.brarito.bonfoyer

data class PhotoTip(val ok: Boolean, val title: String, val detail: String)

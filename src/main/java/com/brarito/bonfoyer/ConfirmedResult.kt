/*
 * Suspend function value that returns its Boolean input unchanged, so true gives true.
 */
package com.brarito.bonfoyer

private val confirmedResult: suspend (Boolean) -> Boolean = { confirmed -> confirmed }

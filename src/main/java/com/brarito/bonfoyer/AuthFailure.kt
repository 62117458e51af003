/*
 * An exception carrying reason as its message, plus optional detail and code.
 */
package com.brarito.bonfoyer

class AuthFailure(val reason: String, val detail: String = "", val code: String = "") : Exception(reason)

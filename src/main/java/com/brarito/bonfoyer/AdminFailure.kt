/*
 * Exception carrying a string failure code, which is also its message.
 */
package com.brarito.bonfoyer

class AdminFailure(val code: String) : Exception(code)

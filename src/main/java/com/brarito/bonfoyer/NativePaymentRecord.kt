/*
 * An immutable value holding one payment's reference, plan, provider, creation time and status.
 */
package com.brarito.bonfoyer

data class NativePaymentRecord(
    val reference: String,
    val plan: String,
    val provider: String,
    val createdAt: Long,
    val status: String,
)

/*
 * Holds one celebration's texts, and nanoTime gives otherwise equal celebrations distinct ids.
 */
package com.brarito.bonfoyer

data class Celebration(
    val title: String,
    val subtitle: String,
    val id: Long = System.nanoTime()
)

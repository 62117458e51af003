/*
 * Shared click handler that does nothing when invoked.
 */
package com.brarito.bonfoyer

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

/*
 * Sets holder.dirty back to false when dispose is called.
 */
package com.brarito.bonfoyer

class ReportProfileDirtyDisposable(
    private val holder: ProfileDirtyState,
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        holder.dirty = false
    }
}

/*
 * On dispose, clears FLAG_SECURE from the window so later content can be captured again. Nothing
 * happens when the window is null.
 */
package com.brarito.bonfoyer

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

private class WindowFlagDisposable(
    private val appWindow: Window?,
) : DisposableEffectResult {
    override fun dispose() {
        appWindow?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

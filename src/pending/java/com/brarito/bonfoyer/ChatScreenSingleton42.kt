/*
 * Passes the Infos du message/Message info pair from tr straight to F4_2.b, with no other
 * arguments.
 */
package com.brarito.bonfoyer

import M.F4_2
import androidx.compose.runtime.Composable

internal object ChatScreenSingleton42 {
    @Composable
    fun Content() {
                                F4_2.b(tr("Infos du message", "Message info"))
    }
}

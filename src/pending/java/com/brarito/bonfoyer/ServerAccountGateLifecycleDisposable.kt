/*
 * Handles disposal of an effect tied to a lifecycle owner. The observer is always detached. If the
 * host activity is not just being recreated for a configuration change, the store's profile,
 * social and admin server clients are closed. The global session is cleared only if it still
 * points at this store.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

private class ServerAccountGateLifecycleDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver,
    private val context: Context,
    private val current: NativeStore,
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        // If no activity is found, host is null and the full teardown still runs.
        val host = context.findActivity()
        // Keep the server clients alive across configuration changes.
        if (host == null || !host.isChangingConfigurations) {
            val profile = current.serverProfile
            if (profile != null) {
                profile.close()
            }
            val social = current.serverSocial
            if (social != null) {
                social.close()
            }
            val admin = current.serverAdmin
            if (admin != null) {
                admin.close()
            }
            // The identity check leaves alone a different store that has since been installed. The
            // scope is reset only when this store's session is actually cleared.
            if (ServerSessionHolder.account.value === current) {
                ServerSessionHolder.account.value = null
                ServerSessionHolder.resetScope()
            }
        }
    }
}

/*
 * Cleanup for a session effect. It detaches the lifecycle observer and, unless the activity is
 * only being recreated, closes the store's profile, social and admin connections and clears the
 * global session.
 */
package com.brarito.bonfoyer

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class SessionDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val context: Context,
    private val current: NativeStore,
) : DisposableEffectResult {
    @Override
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        val activity = findActivity(context)
        // Keep the session alive across configuration changes.
        if (activity == null || !activity.isChangingConfigurations()) {
            current.serverProfile?.close()
            current.serverSocial?.close()
            current.serverAdmin?.close()
            // The holder is cleared only when it still points at this store, so a newer session
            // set in the meantime is left intact.
            if (ServerSessionHolder.account.value === current) {
                ServerSessionHolder.account.value = null
                ServerSessionHolder.resetScope()
            }
        }
    }
}

/*
 * Hosts the Compose UI and sets up app-wide services in onCreate: the shared image loader,
 * notification channel, sounds and update scheduling. Each incoming intent is passed to
 * Push.consume and the update-install check, both at creation and in onNewIntent. Every launch the
 * activity starts is marked with AppLock.markOwnLaunch before it is handed off, and unmarked if it
 * throws: activities, intent senders and permission prompts. This lets the lock treat those
 * launches as the app's own. onStart and onStop report foreground and background to AppUpdater,
 * and the lock listener registered in onCreate is removed in onDestroy.
 */
package com.brarito.bonfoyer

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import coil.Coil
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.brarito.bonfoyer.ui.theme.BonFoyerTheme

class MainActivity : ComponentActivity() {
    // Recents / overview thumbnail: disabled while the app lock is enabled and the device has a secure lock.
    private fun applyRecentsPrivacy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Thumbnails are blocked only when both conditions hold: the lock is enabled and the
            // device is secure. With the lock off, or on a device with no secure lock, the flag
            // stays true.
            setRecentsScreenshotEnabled(!AppLock.enabledSetting(this) || !AppLock.deviceSecure(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyRecentsPrivacy()
        // Re-apply recents privacy on the UI thread whenever the lock setting changes.
        // Cleared again in onDestroy.
        AppLock.onEnabledChanged = { runOnUiThread { applyRecentsPrivacy() } }
        // A runtime-permission prompt does not go through startActivity, so it is marked
        // as our own launch here, like our own intent launches.
        ActivityCompat.setPermissionCompatDelegate(object : ActivityCompat.PermissionCompatDelegate {
            override fun requestPermissions(
                activity: Activity,
                permissions: Array<String>,
                requestCode: Int,
            ): Boolean {
                AppLock.markOwnLaunch()
                // Returning false tells ActivityCompat the request was not handled, so the normal
                // permission dialog still appears; the delegate only records the launch.
                return false
            }

            // Returning false leaves result delivery to the default path.
            override fun onActivityResult(
                activity: Activity,
                requestCode: Int,
                resultCode: Int,
                data: Intent?,
            ): Boolean = false
        })
        // Android 12+: remove the system splash as soon as it exits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashScreen.setOnExitAnimationListener { splashView -> splashView.remove() }
        }
        enableEdgeToEdge()
        // Shared image loader: crossfade, cache headers ignored, 20% memory cache and a
        // 120 MB disk cache under cacheDir/photos.
        val imageLoader = ImageLoader.Builder(this)
            .crossfade(220)
            .respectCacheHeaders(false)
            .memoryCache { MemoryCache.Builder(this).maxSizePercent(0.2).build() }
            .diskCache {
                // The limit works out to 125,829,120 bytes.
                DiskCache.Builder()
                    .directory(cacheDir.resolve("photos"))
                    .maxSizeBytes(120L * 1024 * 1024)
                    .build()
            }
            .build()
        // This is set before setContent, so image loads in the composed UI and the
        // Coil.imageLoader lookups elsewhere get this configured instance.
        Coil.setImageLoader(imageLoader)
        val store = NativeStore(this)
        Reminders.cancelAll(this)
        Sounds.warmUp(this)
        Push.ensureChannel(this)
        // Handles the intent that created the activity; later intents arrive through onNewIntent.
        Push.consume(intent)
        consumeUpdateIntent(intent)
        AppUpdater.schedule(this)
        Push.retryPendingRemovalSoon(this)

        setContent {
            // The second theme flag is true only when the stored language equals that exact label.
            BonFoyerTheme(store.themeMode, store.language == "العربية") {
                BonFoyerApp(store)
            }
        }
    }

    public override fun onDestroy() {
        AppLock.onEnabledChanged = null
        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see this one instead of the
        // original launch intent.
        setIntent(intent)
        Push.consume(intent)
        consumeUpdateIntent(intent)
    }

    // If the intent carries the update-install action, start the installer.
    private fun consumeUpdateIntent(intent: Intent?) {
        // A null intent or any other action does nothing; the action must match exactly.
        if (intent?.action == "com.brarito.bonfoyer.UPDATE_INSTALL") AppUpdater.install(this)
    }

    public override fun onStart() {
        super.onStart()
        AppUpdater.onForeground(this)
    }

    public override fun onStop() {
        super.onStop()
        // A configuration change also stops the activity; only a real background counts.
        if (isChangingConfigurations) return
        // For example, rotating the screen calls onStop with isChangingConfigurations true, so
        // onBackground is skipped.
        AppUpdater.onBackground(this)
    }

    // Our own activity launches are marked for the app lock; the mark is rolled back
    // if the launch throws.
    @Suppress("RedundantOverride")
    override fun startActivity(intent: Intent, options: android.os.Bundle?) {
        AppLock.markOwnLaunch()
        // The exception is rethrown after the rollback, so callers still see the original failure.
        try { super.startActivity(intent, options) } catch (E: Exception) { AppLock.cancelOwnLaunch(); throw E }
    }
    @Suppress("RedundantOverride")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: android.os.Bundle?) {
        AppLock.markOwnLaunch()
        try { super.startActivityForResult(intent, requestCode, options) } catch (E: Exception) { AppLock.cancelOwnLaunch(); throw E }
    }
    @Suppress("RedundantOverride")
    @Throws(IntentSender.SendIntentException::class)
    override fun startIntentSenderForResult(
        intent: IntentSender,
        requestCode: Int,
        fillInIntent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: android.os.Bundle?,
    ) {
        AppLock.markOwnLaunch()
        try {
            super.startIntentSenderForResult(
                intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options,
            )
        } catch (E: Exception) {
            AppLock.cancelOwnLaunch()
            throw E
        }
    }
}

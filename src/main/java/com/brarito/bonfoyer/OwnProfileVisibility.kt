/*
 * Keeps the user's own profile hide and the exclusive proposal and period states in step with the
 * clock while this composable is in the composition. A lifecycle observer runs the store's three
 * expiry checks on every resume. Two launched effects sleep until the next hide or exclusive
 * deadline, then run the same checks, and restart whenever the store values they are keyed on
 * change. ownProfileHideDeadline computes a hide deadline from a duration choice and a save time.
 */
package com.brarito.bonfoyer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.delay
import java.util.Calendar

@Composable
fun ObserveOwnProfileVisibility(store: NativeStore) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on owner and store, so a change to either disposes the old observer before registering
    // a new one.
    DisposableEffect(lifecycleOwner, store) {
        registerOwnProfileObserver(lifecycleOwner, store, this)
    }
    val hiddenUntil = store.profileHiddenUntil
    // Keying on hiddenUntil cancels a pending wait when the deadline changes, including when
    // expireOwnProfileHide itself changes it.
    LaunchedEffect(store, hiddenUntil) {
        // Clear a local hide that has already run out, then wait for the current deadline.
        store.expireOwnProfileHide()

        val originalHiddenUntil = store.profileHiddenUntil
        if (originalHiddenUntil <= 0L) return@LaunchedEffect
        // For example, a deadline 5,000 ms ahead waits 5,000 ms, and one already past waits 0, so
        // the expiry check runs at once.
        val waitMillis = (originalHiddenUntil - System.currentTimeMillis()).coerceAtLeast(0L)
        delay(waitMillis)
        store.expireOwnProfileHide()
        // Without a serverUserId the refresh loop below is skipped.
        if (store.serverUserId == null) return@LaunchedEffect
        // While the deadline has passed but the profile is still not visible,
        // refresh the server profile, at most 5 times, 30 seconds apart.
        var attempts = 0
        // Re-evaluated before each pass, so the loop stops once the profile is visible,
        // hiddenUntil drops to 0, or 5 refreshes have run over about 150 seconds.
        while (attempts < 5 &&
            ownProfileHideExpired(
                visible = store.profileVisible,
                hiddenUntil = store.profileHiddenUntil,
                now = System.currentTimeMillis()
            )
        ) {
            // If serverProfile is null, nothing is refreshed but the attempt still counts.
            store.serverProfile?.refreshNow()
            attempts++
            delay(30_000L)
        }
    }
    LaunchedEffect(store, store.exclusiveStatus, store.exclusiveRequestedAt, store.exclusiveEndsAt) {
        // "pending" wakes 604,800,000 ms after the request, so requestedAt 1,000 gives
        // 604,801,000. "active" wakes at endsAt. A zero time or any other status means no wait.
        val wakeAt = when (store.exclusiveStatus) {
            "pending" -> store.exclusiveRequestedAt.takeIf { it > 0L }?.plus(604_800_000L)
            "active" -> store.exclusiveEndsAt.takeIf { it > 0L }
            else -> null
        }
        if (wakeAt != null) {
            delay((wakeAt - System.currentTimeMillis()).coerceAtLeast(0L))
            // Both checks run whichever branch set wakeAt.
            store.expireExclusiveProposalIfNeeded()
            store.expireExclusivePeriodIfNeeded()
        }
    }
}

/**
 * Acts only on ON_RESUME, so deadlines are rechecked each time the owner resumes, alongside the
 * timed effects.
 */
private fun onOwnProfileLifecycleEvent(
    store: NativeStore,
    ignoredLifecycleOwner: LifecycleOwner,
    event: Lifecycle.Event
): Unit =
    if (event == Lifecycle.Event.ON_RESUME) {
        store.expireOwnProfileHide()
        store.expireExclusiveProposalIfNeeded()
        store.expireExclusivePeriodIfNeeded()
    } else {
        Unit
    }

/** True when the profile is still hidden although its hide deadline has passed. */
fun ownProfileHideExpired(visible: Boolean, hiddenUntil: Long, now: Long): Boolean =
    !visible && hiddenUntil > 0L && now >= hiddenUntil

/**
 * The returned dispose removes the observer, so leaving composition or changing a key leaves no
 * observer holding the store.
 */
private fun registerOwnProfileObserver(
    lifecycleOwner: LifecycleOwner,
    store: NativeStore,
    ignoredDisposableEffectScope: DisposableEffectScope
): DisposableEffectResult {
    val observer = LifecycleEventObserver { owner, event ->
        onOwnProfileLifecycleEvent(store, owner, event)
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    return object : DisposableEffectResult {
        override fun dispose() {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * "1m" adds one calendar month in the default time zone, so its span depends on the month.
 * Calendar clamps the day, so January 31 becomes the last day of February. Unknown durations give
 * 0, which ownProfileHideExpired treats as no deadline.
 */
fun ownProfileHideDeadline(duration: String, savedAt: Long): Long =
    when (duration) {
        "24h" -> savedAt + DAY_MILLIS
        "7d" -> savedAt + 7L * DAY_MILLIS
        "1m" -> Calendar.getInstance().apply {
            timeInMillis = savedAt
            add(Calendar.MONTH, 1)
        }.timeInMillis

        else -> 0L
    }

/*
 * Decides when the app must show its lock screen, using lifecycle calls, a stored on/off setting
 * and a grace window. onStop records a real leave and marks a pending lock. onStart then calls
 * lockNowIfPending, which locks only when the leave falls outside the grace window and the device
 * has a secure lock screen. Leaves during authentication, or while an own-launched external screen
 * is open, are exempt. Compose state lets the UI observe the lock and its counters.
 */
package com.brarito.bonfoyer

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

object AppLock {
    // Grace window options (ms).
    val GRACE_CHOICES = listOf(0L, 60_000L, 300_000L, 900_000L)

    private val _enabled = mutableStateOf(true)
    private val _graceMillis = mutableStateOf(300_000L) // 기본값 5분
    private val _locked = mutableStateOf(false)

    // 잠금 발생 누적.
    private val _lockCount = mutableIntStateOf(0)

    // 이탈 누적 — 앱을 떠날 때마다 오른다. 잠금과는 별개의 카운터다.
    private val _leaveCount = mutableIntStateOf(0)

    /**
     * Makes load run once per process, so later calls neither reread preferences nor lock again.
     */
    private var loaded = false
    @Volatile private var pendingLock = false
    @Volatile private var lastLeftAt = 0L
    @Volatile private var ownStoppedAt = 0L
    // 자기 앱이 외부 화면을 띄운 동안의 이탈은 잠금에서 면제한다 — ON_RESUME 에서 즉시 해제되고,
    // OWN_SCREEN_MAX_MILLIS 를 넘겨 돌아오면 면제 없이 잠근다.
    @Volatile private var ownLaunchAt = 0L
    @Volatile private var ownLaunchActive = false

    // 인증 진행 중의 이탈은 잠금에서 면제한다. 인증이 끝나거나 시한이 지나면 해제.
    @Volatile var authInProgress = false
        private set
    @Volatile private var authStartedAt = 0L
    private const val AUTH_STALE_MILLIS = 30_000L // 인증 진행 플래그를 무시하기까지의 시한
    private const val OWN_SCREEN_MAX_MILLIS = 600_000L // 이 시간(10분) 넘게 자리를 비운 뒤 돌아오면 면제 없이 잠금
    private const val PREF_ENABLED = "app_lock_enabled"
    private const val PREF_GRACE = "app_lock_grace_ms"

    private fun prefs(context: Context) =
        context.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE)

    fun load(context: Context) {
        if (loaded) return
        loaded = true
        _enabled.value = prefs(context).getBoolean(PREF_ENABLED, true)
        // A stored value outside GRACE_CHOICES falls back to five minutes; for example a stored
        // 120_000 becomes 300_000.
        _graceMillis.value = prefs(context).getLong(PREF_GRACE, 300_000L).takeIf { it in GRACE_CHOICES } ?: 300_000L
        // 재시작 후에도 잠금이 유지되도록, 활성+기기보안이면 잠긴 상태로 시작.
        // 업데이트 직후 재실행이면 잠금을 면제한다.
        if (_enabled.value && deviceSecure(context) && !AppUpdater.consumeUnlockAfterUpdate(context)) lock()
    }

    /**
     * Before load runs, reads the preference directly so callers get the stored value, not the
     * in-memory default.
     */
    fun enabledSetting(context: Context): Boolean = if (loaded) _enabled.value else prefs(context).getBoolean(PREF_ENABLED, true)

    // KeyguardManager 로 기기 보안(잠금 화면) 설정 여부를 확인한다.
    fun deviceSecure(context: Context): Boolean {
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        return km?.isDeviceSecure == true
    }

    fun setEnabled(context: Context, on: Boolean) {
        _enabled.value = on
        prefs(context).edit().putBoolean(PREF_ENABLED, on).apply()
        // Turning the lock off also clears any current and pending lock, so locked is false at
        // once and the next onStart cannot lock.
        if (!on) { _locked.value = false; pendingLock = false }
        // 변경 콜백 알림 (콜백 예외는 무시)
        runCatching { onEnabledChanged?.invoke(on) }
    }

    // 잠금 설정 변경 콜백
    @Volatile
    var onEnabledChanged: ((Boolean) -> Unit)? = null

    fun setGrace(context: Context, millis: Long) {
        _graceMillis.value = millis
        prefs(context).edit().putLong(PREF_GRACE, millis).apply()
    }

    // onStart — 자기 앱 면제 중 OWN_SCREEN_MAX_MILLIS 넘게 비웠으면 그때를 이탈로 보고, 대기 중인 잠금을 평가한다.
    fun onStart(context: Context) {
        // ownStoppedAt is still set here because onStart runs before onResume clears it. Example:
        // stopped at T, back at T+700_000, which exceeds 600_000, so the leave counts from T; with
        // a 900_000 grace, 700_000 is still inside the window and no lock follows.
        if (ownStoppedAt > 0L && System.currentTimeMillis() - ownStoppedAt > OWN_SCREEN_MAX_MILLIS &&
            _enabled.value && deviceSecure(context)
        ) {
            pendingLock = true
            lastLeftAt = ownStoppedAt
            _leaveCount.intValue += 1
        }
        lockNowIfPending(context)
    }

    // 자기 앱에서 외부 앱을 띄우기 직전 호출 — 복귀까지의 이탈을 잠금에서 면제한다.
    fun markOwnLaunch() { ownLaunchActive = true; ownLaunchAt = System.currentTimeMillis() }

    // ON_RESUME — 자기 앱으로 복귀: 면제 해제.
    fun onResume() { ownLaunchActive = false; ownStoppedAt = 0L }

    // onStop — 실제 이탈이면 잠금을 대기시킨다
    fun onStop(context: Context) {
        // 설정 변경 재생성(회전 등)은 실제 이탈이 아니다.
        if (context.findActivity()?.isChangingConfigurations == true) return
        // 인증 진행 중(시한 내)의 ON_STOP 은 면제.
        if (authInProgress && System.currentTimeMillis() - authStartedAt <= 120_000L) return
        // 자기 앱이 띄운 외부 화면: 첫 ON_STOP 시각만 기록하고 면제한다 (시한 초과는 onStart 에서 잠금).
        if (ownLaunchActive) {
            // Only the first stop is kept, so the ten-minute limit is measured from the first
            // stop.
            if (ownStoppedAt == 0L) {
                ownStoppedAt = System.currentTimeMillis()
            }
            return
        }
        // With the lock off or no device lock screen, no pending lock is set and the leave is not
        // counted.
        if (!_enabled.value || !deviceSecure(context)) return
        pendingLock = true
        lastLeftAt = System.currentTimeMillis()
        _leaveCount.intValue += 1 // 이탈 신호
    }

    // onUserLeaveHint — 아무 동작도 하지 않는다
    @androidx.annotation.Keep
    fun onUserLeaveHint() {}

    // 대기 중인 잠금이 있고 grace 구간 [0, grace) 밖이면 잠근다. 시계 역행(음수)도 grace 밖으로 본다.
    fun lockNowIfPending(context: Context) {
        val g = _graceMillis.value
        // Example: with a 300_000 grace, a return 120_000 after leaving is in grace and does not
        // lock, while a return after 400_000 locks. A grace of 0 or no recorded leave is never in
        // grace.
        val inGrace = g > 0 && lastLeftAt > 0 &&
            (System.currentTimeMillis() - lastLeftAt).let { it in 0 until g }
        if (pendingLock && !inGrace && _enabled.value && deviceSecure(context)) {
            lock()
        }
        // The pending flag is cleared whether or not a lock happened, so each leave is judged
        // once.
        pendingLock = false
    }

    private fun lock() {
        // Repeated calls while locked leave lockCount unchanged, so it counts only entries into
        // the locked state.
        if (_locked.value) return
        _locked.value = true
        _lockCount.intValue += 1
    }

    /**
     * Also clears the authentication flag, ending its exemption from locking on leave.
     */
    fun unlocked() { _locked.value = false; pendingLock = false; authInProgress = false }

    // 자기 앱 실행 면제를 취소한다.
    fun cancelOwnLaunch() { ownLaunchActive = false }
    internal fun authStarted() { authInProgress = true; authStartedAt = System.currentTimeMillis() }

    // [baseline] 이후 이탈이 없었으면 잠금을 푼다.
    fun unlockIfNotLeftSince(baseline: Long) { if (!pendingLock && lastLeftAt < baseline) unlocked() }

    /**
     * A flag older than AUTH_STALE_MILLIS, 30 seconds, counts as stale, so a new prompt may start.
     */
    internal fun canAsk() = !authInProgress || (System.currentTimeMillis() - authStartedAt) > AUTH_STALE_MILLIS
    internal fun authEnded() { authInProgress = false }

    val enabled: Boolean get() = _enabled.value
    val graceMillis: Long get() = _graceMillis.value
    val locked: Boolean get() = _locked.value
    val lockCount: Int get() = _lockCount.intValue
    val leaveCount: Int get() = _leaveCount.intValue
}

/**
 * Shows the app behind the lock. It reports the activity's lifecycle to AppLock, which decides
 * when to lock; while locked, the content gives way to a lock screen whose button asks for the
 * device credential (PIN, pattern or biometrics) and unlocks on success.
 */
@Composable
fun AppLockGate(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> AppLock.onStart(context)
                Lifecycle.Event.ON_RESUME -> AppLock.onResume()
                Lifecycle.Event.ON_STOP -> AppLock.onStop(context)
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    val unlock = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        AppLock.authEnded()
        if (result.resultCode == Activity.RESULT_OK) AppLock.unlocked()
    }
    fun ask() {
        if (!AppLock.canAsk()) return
        val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        @Suppress("DEPRECATION")
        val intent = keyguard?.createConfirmDeviceCredentialIntent(null, null)
        // Without a secure lock screen there is nothing to confirm.
        if (intent == null) { AppLock.unlocked(); return }
        AppLock.authStarted()
        unlock.launch(intent)
    }
    if (!AppLock.locked) {
        content()
        return
    }
    LaunchedEffect(AppLock.lockCount) { ask() }
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.bon_foyer_logo), null, Modifier.size(96.dp))
        Spacer(Modifier.height(18.dp))
        Text(tr("Bon Foyer est verrouillé", "Bon Foyer is locked"), style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(24.dp))
        Button(onClick = { ask() }, modifier = Modifier.fillMaxWidth()) { Text(tr("Déverrouiller", "Unlock")) }
    }
}

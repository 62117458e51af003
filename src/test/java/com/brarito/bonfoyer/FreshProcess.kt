package com.brarito.bonfoyer

/**
 * The tests share one JVM, where the app's process-wide objects outlive each test's Application:
 * this puts the session holder and the country gate back as a new process finds them.
 */
fun freshProcess() {
    ServerSessionHolder::class.java.getDeclaredField("auth").apply { isAccessible = true }.set(ServerSessionHolder, null)
    ServerSessionHolder.account.value = null
    ServerSessionHolder.needsCompletion.value = false
    ServerSessionHolder.handledSessionLost = 0
    CountryGate.reset()
    // AppUpdater schedules its checks once a process.
    AppUpdater::class.java.getDeclaredField("scheduled").apply { isAccessible = true }.setBoolean(null, false)
}

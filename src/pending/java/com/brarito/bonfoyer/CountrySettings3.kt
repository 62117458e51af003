/*
 * Emits one M.e2_2.k element with content from ComposableSingletons lambda 8. Its first argument
 * is a lambda that calls CountrySettings$lambda$33 with spaceInfo and false, which clears the
 * state the country rows set to true.
 */
package com.brarito.bonfoyer

import kotlin.jvm.functions.Function2

internal class CountrySettings3(
    private val spaceInfo: Q.b0_2
) : Function2<Q.m_2, Int, Unit> {
    override fun invoke(composer: Q.m_2, changed: Int) {
        // The early return happens only when the low two bits of changed equal 2 and B() returns
        // true.
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val composerImpl = composer as Q.q_2
        composerImpl.U(-946564983)
        val spaceInfoChanged = composerImpl.f(this.spaceInfo)
        val spaceInfo = this.spaceInfo
        var onClick = composerImpl.K()
        // The lambda is stored with e0 and is rebuilt only when f(spaceInfo) reports a change or
        // K() returns Q.l_2.a.
        if (spaceInfoChanged || onClick === Q.l_2.a) {
            onClick = { hideSpaceInfo(spaceInfo) }
            composerImpl.e0(onClick)
        }
        val dismiss = onClick as () -> Unit
        composerImpl.p(false)
        M.e2_2.k(
            dismiss,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            `ComposableSingletons$CountryPolicyKt`.INSTANCE.`getLambda_8$app_release`(),
            composerImpl,
            805306368,
            510
        )
    }

    companion object {
        private fun hideSpaceInfo(spaceInfo: Q.b0_2) {
            CountryPolicyKt.`CountrySettings$lambda$33`(spaceInfo, false)
        }
    }
}

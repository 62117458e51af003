/*
 * Emits an M.e2_2.k element in the same way as CountrySettings3, but with content from lambda 9.
 * Its first-argument lambda first sets spaceInfo to false and then opens a support email using the
 * context and subject it holds. The three constructor values are all captured by that lambda, so
 * each is checked before the cached copy is reused.
 */
package com.brarito.bonfoyer

import android.content.Context
import kotlin.jvm.functions.Function2

internal class CountrySettings4(
    private val spaceInfo: Q.b0_2,
    private val supportContext: Context,
    private val supportSubject: String
) : Function2<Q.m_2, Int, Unit> {
    override fun invoke(composer: Q.m_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as Q.q_2
            if (composerImpl.B()) {
                composerImpl.O()
                return
            }
        }
        val composerImpl = composer as Q.q_2
        composerImpl.U(-946571748)
        // All three checks run because or does not short-circuit; a change to the context, subject
        // or spaceInfo rebuilds the lambda so it captures the current values.
        val inputsChanged = composerImpl.f(this.spaceInfo) or
            composerImpl.h(this.supportContext) or
            composerImpl.f(this.supportSubject)
        val supportContext = this.supportContext
        val supportSubject = this.supportSubject
        val spaceInfo = this.spaceInfo
        var onClick = composerImpl.K()
        if (inputsChanged || onClick === Q.l_2.a) {
            onClick = { closeSpaceInfoAndSupport(supportContext, supportSubject, spaceInfo) }
            composerImpl.e0(onClick)
        }
        val contactSupport = onClick as () -> Unit
        composerImpl.p(false)
        M.e2_2.k(
            contactSupport,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            `ComposableSingletons$CountryPolicyKt`.INSTANCE.`getLambda_9$app_release`(),
            composerImpl,
            805306368,
            510
        )
    }

    companion object {
        private fun closeSpaceInfoAndSupport(
            context: Context,
            subject: String,
            spaceInfo: Q.b0_2
        ) {
            // spaceInfo is cleared before the email is opened, so the state is already false even
            // if openSupportEmail throws.
            CountryPolicyKt.`CountrySettings$lambda$33`(spaceInfo, false)
            UiKt.openSupportEmail(context, subject)
        }
    }
}

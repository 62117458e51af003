package com.brarito.bonfoyer

import android.content.Context
import com.brarito.bonfoyer.stubs.ServerStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.rules.ExternalResource

/** A member registered on the stand-in through ServerAuth, with the code the stand-in logs. */
suspend fun registeredMember(
    context: Context, phone: String, name: String = "Awa", gender: String = "Femme", birthDate: String = "1994-06-01",
): ServerAuth = ServerAuth(context).apply {
    sendCode(phone, "sms", creating = true)
    verify(ServerStandIn.lastCode(pendingIdentifier))
    complete(RegistrationDraft(name, verifiedIdentifier, "Ouagadougou", gender, birthDate, "BF", "BF"))
}

/** The stand-in for one test: started and set as the app's server before it, stopped after. */
class StandInServer : ExternalResource() {
    lateinit var server: ServerStandIn
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun before() {
        server = ServerStandIn.start(0)
        System.setProperty("bonfoyer.server.url", server.url())
    }

    override fun after() {
        scope.cancel()
        System.clearProperty("bonfoyer.server.url")
        server.stop()
    }
}

package com.brarito.bonfoyer

import android.content.Context
import com.brarito.bonfoyer.stubs.ServerStandIn

/** A member registered on the stand-in through ServerAuth, with the code the stand-in logs. */
suspend fun registeredMember(
    context: Context, phone: String, name: String = "Awa", gender: String = "Femme", birthDate: String = "1994-06-01",
): ServerAuth = ServerAuth(context).apply {
    sendCode(phone, "sms", creating = true)
    verify(ServerStandIn.lastCode(pendingIdentifier))
    complete(RegistrationDraft(name, verifiedIdentifier, "Ouagadougou", gender, birthDate, "BF", "BF"))
}

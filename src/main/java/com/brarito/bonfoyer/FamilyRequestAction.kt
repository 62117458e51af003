/*
 * Shares a family opinion request on WhatsApp. It reuses the per-profile link cached in
 * FamilyLinks or, when none is cached and pushLiveAuth is set, asks the server through socialRpc
 * to create one. Without a link, the message ends with the reply-based wording instead.
 */
package com.brarito.bonfoyer

import android.content.Context
import com.brarito.bonfoyer.data.Profile
import org.json.JSONObject

/** Partage sur WhatsApp une demande d’avis à la famille, avec un lien si le serveur en crée un. */
internal suspend fun FamilyRequestAction(
    context: Context,
    profile: Profile,
    familyOpinionText: String,
    familyAskByLink: String,
    familyAskByReply: String,
    onFamilyRequest: () -> Unit,
    familyLinkCreated: String,
) {
    var url = FamilyLinks.get(context, profile.id)
    if (url == null) {
        val auth = pushLiveAuth
        if (auth != null) {
            // A thrown error, a reply that is not JSON, or a missing url (optString gives an empty
            // string) all end as null, so only https links are ever cached.
            url = runCatching {
                JSONObject(
                    auth.socialRpc(
                        "bf_create_family_request",
                        JSONObject().put("p_profile", profile.id),
                    ),
                ).optString("url").takeIf { it.startsWith("https://") }
            }.getOrNull()
            if (url != null) FamilyLinks.put(context, profile.id, url)
        }
    }
    val message = "$familyOpinionText\n\n" +
        if (url != null) "$familyAskByLink\n$url" else familyAskByReply
    // onFamilyRequest and the link confirmation run only when shareOnWhatsApp reports success.
    if (shareOnWhatsApp(context, message)) {
        onFamilyRequest()
        if (url != null) AppFeedback.show(familyLinkCreated)
    }
}

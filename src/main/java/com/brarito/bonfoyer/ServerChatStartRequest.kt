/*
 * Asks the server to open a conversation with a profile and reports the result through one of the
 * callbacks. Before the first load, it refreshes and waits up to ten seconds, so conversations
 * that already existed are not counted as new. A new conversation saves its intro and may update
 * today's request count. A rejected one stops early. An existing one shows a notice. Server errors
 * are turned into localized messages. The profile id is removed from introInFlight on every exit.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

import java.util.concurrent.CancellationException

import org.json.JSONObject

/**
 * Open a conversation with [profileId] through the server and report the outcome
 * through the callbacks.
 *
 * [target] is the profile the caller already knew, used when the directory has none.
 */
internal suspend fun ServerChat.runStartRequest(
    knownBefore: Set<String>,
    profileId: String,
    target: Profile?,
    intro: String,
    onError: (String) -> Unit,
    text: String,
    onOpened: (String) -> Unit,
    onExisting: (String) -> Unit,
    onQuota: () -> Unit,
) {
    try {
        // known starts as the caller's set of conversation ids and is widened only when the first
        // load had not yet completed.
        var known = knownBefore
        // Before the first load: refresh, wait briefly for it, then count the loaded
        // conversations as known.
        if (!firstLoadDone) {
            refresh()
            // Polls every 100 ms and gives up silently after 10 s; known is then widened with
            // whatever the directory holds, even if the load did not finish.
            withTimeoutOrNull(10_000) {
                while (!firstLoadDone) delay(100)
            }
            known = knownBefore + ChatDirectory.info.keys
        }
        val raw = auth.socialRpc(
            "bf_open_conversation",
            JSONObject().put("p_target", profileId).put("p_intro", intro),
        )
        // The conversation may come wrapped in a "conversation" object.
        val res = JSONObject(raw)
        val row = res.optJSONObject("conversation") ?: res
        // A row that infoOf cannot parse throws, and the generic handler below then reports the
        // request as not sent.
        val conv = infoOf(row) ?: throw IllegalStateException("conversation")
        // now is the intro's timestamp, and it is also the creation time whenever the row's
        // createdAtMillis is zero or negative.
        val now = System.currentTimeMillis()
        // Only a conversation of ours that was not known before counts as new.
        val isNew = conv.mine && (conv.status == "pending" || conv.status == "accepted") && conv.id !in known
        // Prefer the directory's profile, else the one the caller knew.
        val p = MemberDirectory.all.firstOrNull { it.id == profileId } ?: target
        // When social is not active, nothing is saved, published or called back, though
        // introInFlight is still cleared in finally.
        if (social.isActive) {
            if (isNew) {
                store.saveRequestIntro(conv.id, intro, now)
                // Only real requests count towards today's requests.
                if (conv.wasRequest) {
                    // The map always carries a positive time for this conversation, because a
                    // createdAtMillis of 0 is replaced by now.
                    ChatDirectory.requestsSentToday = store.requestsCreatedToday(
                        mapOf(conv.id to (conv.createdAtMillis.takeIf { it > 0 } ?: now)))
                }
            } else if (conv.status == "rejected") {
                say("Cette personne a déjà répondu à ta demande.",
                    "This person has already answered your request.",
                    "لقد ردّ هذا الشخص على طلبك بالفعل.")
                onError(text)
                refresh()
                // Returning here skips publishing and both onOpened and onExisting; onError and
                // refresh have already run.
                return
            } else {
                say("Une conversation existe déjà avec cette personne.",
                    "A conversation already exists with this person.",
                    "توجد محادثة بالفعل مع هذا الشخص.")
            }
            if (p != null) {
                // Maps each known conversation's other member to a directory profile and drops
                // members the directory lacks. The target is then added, so the partner is present
                // even when unknown to MemberDirectory.
                val resolved = ChatDirectory.info.values.mapNotNull { r ->
                    MemberDirectory.all.firstOrNull { it.id == r.otherId }
                        ?.let { r.otherId to it }
                }.toMap()
                MemberDirectory.setChatMembers(resolved + (profileId to p))
                // Publish the conversation before the callbacks below run.
                publish(ChatDirectory.info + (conv.id to conv))
            }
            // An existing conversation gets both onExisting with its id and onError with the text.
            if (isNew) onOpened(conv.id) else { onExisting(conv.id); onError(text) }
            refresh()
            // Only a new conversation triggers refreshRequestQuota, and it runs after the refresh
            // above.
            if (isNew) refreshRequestQuota()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown before the generic handler, so no error callback or message
        // runs for it.
        throw e
    } catch (e: Exception) {
        // Every other failure first returns the text through onError. The message then depends on
        // the AuthFailure detail; any other exception has an empty detail and falls to the else
        // branch.
        onError(text)
        when ((e as? AuthFailure)?.detail.orEmpty()) {
            "INVALID_INTRO" -> say(
                "300 caractères maximum pour une demande",
                "300 characters maximum for a request",
                "300 حرف كحد أقصى للطلب",
            )
            "REQUEST_RATE_LIMIT" -> { quotaReached(); onQuota() }
            "ACCOUNT_UNAVAILABLE", "PROFILE_UNAVAILABLE" -> say(
                "Ce profil n’est plus disponible.",
                "This profile is no longer available.",
                "هذا الملف لم يعد متاحًا.",
            )
            else -> {
                // Details not matched above go to chatRefusalCode. A null code shows the
                // connection message, and any other code shows its refusal text in the stored
                // language.
                val code = chatRefusalCode((e as? AuthFailure)?.detail.orEmpty())
                if (code != null) {
                    AppFeedback.show(chatRefusalText(code, store.language))
                } else say(
                    "Demande non envoyée. Vérifie ta connexion puis réessaie.",
                    "Request not sent. Check your connection and try again.",
                    "لم يُرسل الطلب. تحقق من الاتصال وأعد المحاولة.",
                )
            }
        }
    } finally {
        // Runs on every exit path, including cancellation and the early return for a rejected
        // conversation.
        introInFlight.remove(profileId)
    }
}

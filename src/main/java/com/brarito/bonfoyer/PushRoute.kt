/*
 * Decides where a tapped push opens. A push that names a conversation opens that conversation once
 * the chat directory knows it; the other types open the page their news lives on (likes and
 * visits, matches, family opinions, the user's own profile) or the member they name. A target
 * that is not known yet resolves to null, so the caller keeps waiting for the directories; with
 * refreshed set (the last attempt, after a refresh) an unknown target falls back to the list it
 * belongs to instead.
 */
package com.brarito.bonfoyer

object PushRoute {
    enum class Screen { HOME, MATCHES, PROFILE, FAMILY, CONVERSATION, MEMBER, MESSAGES, LIKES }

    /** Where to go; id is the conversation or member id for CONVERSATION and MEMBER. */
    data class Destination(val screen: Screen, val id: String? = null)

    /** Push types about the user's own profile (photo review, selfie verification). */
    private val PROFILE_TYPES = setOf("profile", "photo", "photos", "selfie", "verification")

    fun resolve(
        type: String,
        conversationId: String?,
        profileId: String?,
        knownConversationIds: Set<String>,
        knownProfileIds: Set<String>,
        refreshed: Boolean = false,
    ): Destination? {
        val conversation = conversationId?.takeIf { it.isNotBlank() }
        val profile = profileId?.takeIf { it.isNotBlank() }
        return when {
            // Messages, requests and matches that already have a chat carry its id.
            conversation != null -> when {
                conversation in knownConversationIds -> Destination(Screen.CONVERSATION, conversation)
                refreshed -> Destination(Screen.MESSAGES)
                else -> null
            }
            type == "message" -> Destination(Screen.MESSAGES)
            type.startsWith("family") -> Destination(Screen.FAMILY)
            type == "like" || type == "visit" -> Destination(Screen.LIKES)
            type == "match" -> Destination(Screen.MATCHES)
            type in PROFILE_TYPES -> Destination(Screen.PROFILE)
            profile != null -> when {
                profile in knownProfileIds -> Destination(Screen.MEMBER, profile)
                refreshed -> Destination(Screen.HOME)
                else -> null
            }
            else -> Destination(Screen.HOME)
        }
    }
}

package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateMapOf

import com.brarito.bonfoyer.data.AppData

/**
 * Keeps the user's app state in one SharedPreferences instance. Each mutator first updates an
 * in-memory property and then writes the same value under a fixed key with apply(). Reads
 * therefore see the new value at once while the disk write finishes later. When serverUserId is
 * non-null, photo operations go to serverProfile instead of the local lists.
 */
class NativeStore private constructor(
    private val appContext: Context,
    private val preferences: SharedPreferences,
    private val serverUserId: String?,
) {
    /**
     * With no shown likes this returns early and leaves every field unchanged. The stored time
     * only moves forward: if likesSeenAt is 500 and the newest like is 400, it stays 500.
     */
    fun markLikesSeen() {
        val newest = likeTimesShown().maxOrNull() ?: return
        likesSeenAtMissing = false
        if (newest > likesSeenAt) {
            likesSeenAt = newest
            preferences.edit().putLong("likes_seen_at", newest).apply()
        }
    }

    /**
     * When the notification belongs to a match profile, that match is marked read first. An id
     * already in readNotifications causes no write.
     */
    fun markNotificationRead(id: String) {
        matchProfileOf(id)?.let(::markMatchRead)
        if (id !in readNotifications) {
            readNotifications = (readNotifications + id)
            preferences.edit().putStringSet("read_notifications", readNotifications).apply()
        }
    }

    /**
     * visitsSeenAt only advances to a later visit time. The visitorsSeen flag is set and saved
     * once, even when no visit exists.
     */
    fun markVisitorsSeen() {
        val newest = newestVisitTime()
        if (newest != null && newest > visitsSeenAt) {
            visitsSeenAt = newest
            preferences.edit().putLong("visits_seen_at", newest).apply()
        }
        if (newest != null) {
            visitsSeenAtMissing = false
        }
        if (visitorsSeen) return
        visitorsSeen = true
        preferences.edit().putBoolean("visitors_seen", true).apply()
    }

    /**
     * Moves the photo at index by delta places; both index and index + delta must be valid
     * positions, or nothing changes.
     */
    fun moveUserPhoto(index: Int, delta: Int) {
        // Server account: the photo order is kept by the server profile.
        if (serverUserId != null) {
            // If serverProfile is null the list is empty, so the index check fails and nothing is
            // reordered.
            val displayed = (serverProfile?.photoIds() ?: emptyList()).toMutableList()
            if (index in displayed.indices && index + delta in displayed.indices) {
                // removeAt then add moves one element, e.g. [a, b, c] with index 0 and delta 2
                // gives [b, c, a].
                displayed.add(index + delta, displayed.removeAt(index))
                serverProfile?.reorder(displayed)
            }
            return
        }
        val target = index + delta
        if (index !in userPhotoUris.indices || target !in userPhotoUris.indices) return
        val reordered = userPhotoUris.toMutableList().also { it.add(target, it.removeAt(index)) }
        // The first entry is the main photo. When a different photo becomes first, scale and
        // offsets reset to 1 and 0 so it does not inherit the previous crop.
        val mainChanged = reordered.firstOrNull() != userPhotoUri
        userPhotoUris = reordered
        userPhotoUri = reordered.firstOrNull()
        if (mainChanged) {
            userPhotoScale = 1f
            userPhotoOffsetX = 0f
            userPhotoOffsetY = 0f
        }
        // The list is saved newline-joined, and the main photo and its crop are saved beside it in
        // the same editor.
        preferences.edit()
            .putString("user_photo_uri", userPhotoUri)
            .putString("user_photo_uris", reordered.joinToString("\n"))
            .putFloat("user_photo_scale", userPhotoScale)
            .putFloat("user_photo_offset_x", userPhotoOffsetX)
            .putFloat("user_photo_offset_y", userPhotoOffsetY)
            .apply()
    }

    /**
     * Capped like the request count. Sending also removes the conversation from
     * deletedConversations, using "chat-<profileId>" when AppData has no conversation for the
     * profile.
     */
    fun recordMessageSent(profileId: String) {
        val count = sentCount(profileId).coerceAtMost(Int.MAX_VALUE - 1) + 1
        sentCounts[profileId] = count
        val conversationId = (AppData.conversations.firstOrNull { it.profileId == profileId }?.id)
            ?: "chat-$profileId"
        deletedConversations = deletedConversations - conversationId
        preferences.edit()
            .putInt("sent_count_$profileId", count)
            .putStringSet("deleted_conversations", deletedConversations)
            .apply()
    }

    fun register(name: String, identifier: String, city: String, gender: String, birthDate: String, age: Int, countryCode: String, communityCode: String) {
        // Any failed check returns silently before anything is written. The identifier must be a
        // valid email or a phone valid for countryCode.
        if (registered ||
            name.isBlank() ||
            city.isBlank() ||
            (!isValidEmail(identifier) && !validRegistrationPhone(identifier, countryCode)) ||
            gender !in listOf("Homme", "Femme") ||
            countryCode !in worldCountryCodes ||
            communityCode !in worldCountryCodes ||
            age !in 18..120
        ) return
        // The age computed from the birth date must equal the given age.
        val verifiedAge = memberAgeFromBirthDate(birthDate)
        if (verifiedAge != age) return
        residenceCountry = countryCode
        communityCountry = communityCode
        // Preferred location comes from the community country and mobility from the residence
        // country.
        preferredLocation = countryName(communityCode)
        mobility = countryName(countryCode)
        preferences.edit()
            .putString("preferred_location", preferredLocation)
            .putString("mobility", mobility)
            .apply()
        preferences.edit()
            .putString("residence_country", countryCode)
            .putString("community_country", communityCode)
            .apply()
        // Member identifier generated for the community country
        preferences.edit().putString("member_id", generateMemberId(communityCode)).apply()
        // apply() updates the in-memory preferences at once, so this read returns the id just
        // written.
        memberId = preferences.getString("member_id", "").orEmpty()
        userBirthDate = birthDate
        userAge = age.toString()
        accountCreatedAt = System.currentTimeMillis()
        preferences.edit()
            .putString("user_birth_date", birthDate)
            .putString("user_age", userAge)
            .putLong("account_created_at", accountCreatedAt)
            .apply()
        userName = capitalizeName(name)
        // The trimmed identifier is stored as userPhone even when it is an email.
        val cleanPhone = identifier.trim()
        userPhone = cleanPhone
        userCity = capitalizeCity(city)
        userGender = gender
        // The preferred gender is always the opposite of the one given.
        preferredGender = if (gender == "Homme") "Femme" else "Homme"
        registered = true
        loggedIn = true
        preferences.edit()
            .putString("user_name", userName)
            .putString("user_phone", userPhone)
            .putString("user_city", userCity)
            .putString("user_gender", userGender)
            .putString("preferred_gender", preferredGender)
            .putBoolean("registered", true)
            .putBoolean("logged_in", true)
            .apply()
    }

    /**
     * Server accounts drop their first photo. Locally the second photo becomes the main one
     * through setUserPhoto, or an empty string is passed when there is no second photo.
     */
    fun removeUserPhoto() {
        if (serverUserId != null) {
            serverProfile?.remove(0)
        } else {
            setUserPhoto(userPhotoUris.getOrNull(1) ?: "")
        }
    }

    /** Removes the photo at `index`. Returns true only when a locally stored
     *  photo other than the first one was removed. */
    fun removeUserPhotoAt(index: Int): Boolean {
        // Server removals always return false.
        if (serverUserId != null) {
            serverProfile?.remove(index)
            return false
        }
        // Index 0 is rejected here; removeUserPhoto handles the main photo.
        if (index !in userPhotoUris.indices || index == 0) return false
        userPhotoUris = userPhotoUris.filterIndexed { i, _ -> i != index }
        preferences.edit().putString("user_photo_uris", userPhotoUris.joinToString("\n")).apply()
        return true
    }
}

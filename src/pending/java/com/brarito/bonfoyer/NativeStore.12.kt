/*
 * Keeps the user's local state in the "bon_foyer_native" preferences file and, when server objects
 * exist, mirrors social and profile edits to them. Each setter first changes the in-memory
 * property and then writes the same value under a fixed preferences key. Edits that depend on the
 * server go through the optional serverProfile and serverSocial, and calls on them are skipped
 * when they are null. When serverUserId is set, most profile edits are sent to the server instead
 * of being written locally. The wedding helpers compute the photo allowance from the premium
 * quota, the single free photo and purchased credits.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

// This file is an excerpt of the NativeStore class. It covers the toggles for conversations,
// favorites, likes and pins, the profile and settings updates that save locally or to the
// server, the wedding helpers and the test stubs. Members used here but declared in other
// parts of the class:
//   var matchLater: Set<String> (private set)
//   var userAge: String (private set)
//   var userCity: String (private set)
//   var userName: String (private set)
//   var bonusRevealedIds: Set<String>
//   var bonusReveals: Int
//   var favorites: Set<String>
//   var hiddenProfiles: Set<String>
//   var importantConversations: Set<String>
//   var likedProfiles: Set<String>
//   var mutedConversations: Set<String>
//   var neverSuggestProfiles: Set<String>
//   var pinnedConversations: Set<String>
//   var pinnedMatches: Set<String>
//   var profileHiddenUntil: Long
//   var profileVisible: Boolean
//   val isPremium: Boolean
//   internal fun mirrorNotificationPrefs()
//   fun restoreDismissedProfile(id: String, flag: Boolean)
//   fun expireExclusivePeriodIfNeeded(now: Long = ...)
//   var dailyRevealDay: Long
//   var dailyRevealProfileId: String?
//   var exclusiveStatus: String
//   var lookingFor: String
//   var preferredGender: String
//   var residenceCountry: String
//   var userBio: String
//   var userBirthDate: String
//   var userGender: String
//   var userPhone: String
//   var userProfession: String
//   var weddingCredits: Int
//   var weddingFreeUsed: Boolean
//   var weddingRevision: Int
//   fun saveClearedVisitCount(count: Int)
//   var childrenPlan: String
//   var dailyProfilesEnabled: Boolean
//   var dailyProfilesHiddenUntil: Long
//   var language: String
//   var languageChosen: Boolean
//   var lifeProject: String
//   var mobility: String
//   var notificationPreviews: Boolean
//   var notificationSound: Boolean
//   var notificationVibration: Boolean
//   var notificationsEnabled: Boolean
//   var notifyCompatibility: Boolean
//   var notifyContacts: Boolean
//   var notifyMessages: Boolean
//   var notifySecurity: Boolean
//   var notifyVisits: Boolean
//   var preferredAge: String
//   var preferredLocation: String
//   var revealLikedBackId: String?
//   var showOnlineStatus: Boolean
//   var sounds: Boolean
//   var userPhotoOffsetX: Float
//   var userPhotoOffsetY: Float
//   var userPhotoScale: Float
//   var userReligion: String
//   var vibrations: Boolean
//   fun weddingIsWeeklyPlan(): Boolean
//   fun weddingPremiumUsedNow(): Int
class NativeStore(context: Context, private val serverUserId: String? = null) {
    fun weddingFree(): Boolean = weddingPhotosLeft() > 0

    /** Photos mariages disponibles : quota premium, photo gratuite et crédits. */
    fun weddingPhotosLeft(): Int =
        weddingPremiumLeft() + (if (weddingFreeUsed) 0 else 1) + weddingCredits

    fun weddingPremiumLeft(): Int =
        if (!isPremium) 0 else (weddingPremiumQuota() - weddingPremiumUsedNow()).coerceAtLeast(0)

    fun weddingPremiumQuota(): Int =
        if (!isPremium) 0 else if (weddingIsWeeklyPlan()) 5 else 20
}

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

}

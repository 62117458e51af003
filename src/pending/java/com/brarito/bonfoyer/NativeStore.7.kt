/*
 * Holds the app's member state in memory and keeps it in SharedPreferences, so most setters change
 * a field and then write the same value under a fixed key. Server data enters through
 * applyServerProfile and applyServerSocial. Those two calls overwrite the local fields and record
 * what they have seen so that later syncs can spot changes. User actions make small edits to
 * string sets, counters and flags, and each one persists its change with an apply() call.
 * deleteLocalAccount clears the preferences and resets every field at once.
 */
package com.brarito.bonfoyer

import android.content.SharedPreferences
import com.brarito.bonfoyer.data.ThemeMode
import java.io.File
import org.json.JSONObject

/**
 * Takes an optional server user id, the preferences store and three directories whose files
 * deleteLocalAccount wipes. A null serverUserId marks a local-only account, and several methods
 * change their behaviour on that.
 */
class NativeStore(
    private val serverUserId: String?,
    private val preferences: SharedPreferences,
    private val profilePhotoDirectory: File,
    private val voiceDirectory: File,
    private val shareDirectory: File,
    private val sentCounts: a0.w_2,
    ) {
    /**
     * Copies a server profile payload into the local fields. getJSONObject and getString throw
     * JSONException when "account", "profile" or a required key is missing. In that case the
     * fields assigned before the failure keep their new values.
     */
    internal fun applyServerProfile(
        data: JSONObject,
        photos: List<String>,
        selfie: String,
    ) {
        val account = data.getJSONObject("account")
        val profile = data.getJSONObject("profile")
        // With a null serverUserId this require always fails, because getString returns a non-null
        // String. So only a server account can apply a profile.
        require(profile.getString("user_id") == serverUserId)
        userName = capitalizeName(account.getString("first_name"))
        userBirthDate = account.getString("birth_date")
        // The age is derived from the birth date string and stored as text.
        userAge = memberAgeFromBirthDate(userBirthDate).toString()
        userCity = account.getString("city")
        userProfession = profile.getString("profession")
        userBio = profile.getString("bio")
        userReligion = profile.getString("religion")
        lifeProject = profile.getString("life_project")
        childrenPlan = profile.getString("children_plan")
        mobility = profile.getString("mobility")
        // For example, age_min 25 and age_max 40 give "25–40 ans".
        preferredAge = "${profile.getInt("age_min")}–${profile.getInt("age_max")} ans"
        // Any filter value other than HOME or DIASPORA, including an empty one, becomes "Peu
        // importe".
        preferredLocation = when (profile.getString("location_filter")) {
            "HOME" -> countryName(communityCountry)
            "DIASPORA" -> "Diaspora"
            else -> "Peu importe"
        }
        if (profile.has("looking_for")) updateLookingFor(profile.optString("looking_for"))
        // The optional fields below overwrite the stored value only when the key is present and
        // non-blank. A blank value from the server therefore never erases a locally kept one.
        if (profile.has("contact_phone") && profile.optString("contact_phone").isNotBlank()) {
            contactPhone = profile.optString("contact_phone")
            preferences.edit().putString("contact_phone", contactPhone).apply()
        }
        // optString returns "" for a missing key and optInt falls back to 0, so keepFamily still
        // runs when only one of the two keys exists.
        if (profile.has("polygamy") || profile.has("has_children")) {
            keepFamily(
                profile.optString("polygamy"),
                profile.optString("has_children"),
                profile.optInt("children_count", 0),
            )
        }
        if (profile.has("height_cm") || profile.has("weight_kg")) {
            keepBody(profile.optInt("height_cm", 0), profile.optInt("weight_kg", 0),
                profile.optBoolean("weight_visible", true))
        }
        if (profile.has("last_name") && profile.optString("last_name").isNotBlank()) {
            lastName = profile.optString("last_name")
            preferences.edit().putString("user_last_name", lastName).apply()
        }
        if (profile.has("contact_email") && profile.optString("contact_email").isNotBlank()) {
            contactEmail = profile.optString("contact_email")
            preferences.edit().putString("contact_email", contactEmail).apply()
        }
        // getBoolean and getDouble throw if these keys are absent, unlike the opt* reads above.
        profileVisible = profile.getBoolean("profile_visible")
        showOnlineStatus = profile.getBoolean("online_visible")
        profileHiddenUntil = profile.optLong("hidden_until_ms", 0L)
        userPhotoUris = photos
        // With an empty photo list, the main photo becomes "".
        userPhotoUri = photos.firstOrNull().orEmpty()
        userPhotoScale = profile.getDouble("crop_scale").toFloat()
        userPhotoOffsetX = profile.getDouble("crop_x").toFloat()
        userPhotoOffsetY = profile.getDouble("crop_y").toFloat()
        val verification = data.optJSONObject("verification")
        // A missing verification object is treated as status "none".
        val newStatus = verification?.optString("status") ?: "none"
        verificationStatus = newStatus
        verificationReason = verification?.optString("reason").orEmpty()
        verificationRequested = verificationStatus == "pending"
        verificationSelfieUri = selfie
        // Détecte le passage à "approved" en comparant au dernier statut enregistré (SharedPreferences).
        val seenKey = "verification_seen_$serverUserId"
        // The key is scoped per user, so each account keeps its own last-seen status.
        val previousSeen = preferences.getString(seenKey, null)
        // The flag is raised only on a real transition. For example, a stored "pending" followed
        // by "approved" sets it. A null stored value, as on the first sync, never sets it even if
        // the status is already "approved".
        if (verificationStatus == "approved" && previousSeen != null && previousSeen != "approved") {
            verificationJustApproved = true
        }
        // The current status is always written after the check, so the same approval is reported
        // only once.
        preferences.edit().putString(seenKey, verificationStatus).apply()
    }

    /**
     * Hides and blocks a profile. It passes setProfileBlocked a callback that undoes the hidden
     * and never-suggest changes.
     */
    fun blockAndHideForever(id: String) {
        // Membership is read before hideProfile is called, so the callback can restore the earlier
        // state.
        val wasHidden = id in hiddenProfiles
        val wasBlocked = id in neverSuggestProfiles
        hideProfile(id, true)
        setProfileBlocked(id, true) {
            // The callback removes the id from both sets and persists them. It then re-adds the id
            // in memory to each set that held it before the call.
            neverSuggestProfiles = neverSuggestProfiles - id
            hiddenProfiles = hiddenProfiles - id
            preferences.edit()
                .putStringSet("never_suggest_profiles", neverSuggestProfiles)
                .putStringSet("hidden_profiles", hiddenProfiles)
                .apply()
            if (wasBlocked) neverSuggestProfiles = neverSuggestProfiles + id
            if (wasHidden) hiddenProfiles = hiddenProfiles + id
        }
    }

    /**
     * Dismisses the given visits and keeps any earlier dismissals. Each id is stamped with its
     * recorded visit time, or with the current time when no visit time is found.
     */
    fun clearVisits(ids: Set<String>) {
        val now = System.currentTimeMillis()
        // Ids already dismissed are overwritten with the new time.
        saveDismissedVisits(dismissedVisitTimes + ids.associateWith { visitTime(it) ?: now })
        // Mémorise le nombre de visites au moment de l'effacement.
        saveClearedVisitCount(HiddenSocial.visitsCount)
    }

    /**
     * Spends one wedding photo allowance and returns false when none is left. The sources are
     * checked in a fixed order: period premium quota, then the one free photo, then paid credits.
     * For example, with no premium left, the free photo used and 2 credits, the credits drop to 1
     * and the call returns true.
     */
    fun consumeWeddingPhoto(): Boolean {
        // One editor collects the change from whichever branch runs. It is applied only once,
        // after a branch succeeds.
        val edit = preferences.edit()
        when {
            // The premium count is rebuilt from weddingPremiumUsedNow and stored with the current
            // period key, so a new period starts from a fresh count.
            weddingPremiumLeft() > 0 -> { // 1) quota premium de la période
                weddingPremiumUsed = weddingPremiumUsedNow() + 1
                edit.putInt("wedding_premium_used", weddingPremiumUsed)
                    .putString("wedding_premium_period", weddingPeriodKey())
            }
            !weddingFreeUsed -> { // 2) le tout premier, offert
                weddingFreeUsed = true
                edit.putBoolean("wedding_free_used", true)
            }
            weddingCredits > 0 -> { // 3) un crédit
                weddingCredits--
                edit.putInt("wedding_credits", weddingCredits)
            }
            else -> return false // plus rien de disponible
        }
        // The else branch returns before this line, so a refused request writes nothing.
        edit.apply()
        return true
    }
}

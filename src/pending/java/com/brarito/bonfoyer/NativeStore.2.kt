/*
 * Keeps one account's local app state as Compose state objects, each loaded from a
 * SharedPreferences file chosen by the optional server user id, so screens can observe the values.
 * Properties and init blocks run in declaration order. Fields above the first init block load from
 * the raw stored data. That block then repairs the stored data in place: exclusivity visibility,
 * one-time resets, removing the verification selfie from the gallery, crop bounds, age and theme.
 * Every field declared after it reads the repaired values. Some fields are plain vars or in-memory
 * state that start fresh on each construction.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import com.brarito.bonfoyer.data.ThemeMode
import java.io.File

/** Persists the native app state in shared preferences. */
class NativeStore(context: Context, private val serverUserId: String? = null) {
    /**
     * Not loaded from preferences, so it starts false on every construction.
     */
    private val isAdmin = mutableStateOf(false)
    // Last successful server save per social field.
    private val recentSocialEdits = mutableMapOf<String, Long>()

    /**
     * The three verification fields below are not read from preferences: status starts as "none",
     * reason as empty and the just-approved flag as false.
     */
    private val verificationStatus = mutableStateOf("none")
    private val verificationReason = mutableStateOf("")
    private val verificationJustApproved = mutableStateOf(false)
    /**
     * Only the application context is kept; the constructor's context is not stored as a property,
     * so the store never holds on to the caller's context.
     */
    private val appContext = context.applicationContext

    // --- Persistance: comptes séparés ---
    // Aucun compte connecté : les préférences génériques « bon_foyer_native ». Dès qu'une session
    // serveur est ouverte, tout bascule dans un fichier propre : « bf_account_42 » pour l'utilisateur 42.
    private val preferences = context.getSharedPreferences(
        serverUserId?.let { "bf_account_$it" } ?: "bon_foyer_native",
        Context.MODE_PRIVATE,
    )
    // Photos, voix et exports ont le même cloisonnement : un dossier distinct par compte.
    private val profilePhotoDirectory = File(context.filesDir, serverUserId?.let { "accounts/$it/profile_photos" } ?: "profile_photos")
    /**
     * Voice files sit under filesDir like the photos, while the share folder sits under cacheDir,
     * whose contents the system may delete at any time.
     */
    private val voiceDirectory = File(context.filesDir, serverUserId?.let { "accounts/$it/voice" } ?: "voice")
    private val shareDirectory = File(context.cacheDir, serverUserId?.let { "accounts/$it/partage" } ?: "partage")

    // --- Récompenses quotidiennes ---
    private val dailyRevealDay = mutableLongStateOf(preferences.getLong("daily_reveal_day", -1L))
    /**
     * Empty string when no profile id is stored, the same convention as the other string fields
     * below.
     */
    private val dailyRevealProfileId = mutableStateOf(preferences.getString("daily_reveal_profile_id", "").orEmpty())
    private val revealLikedBackId = mutableStateOf(preferences.getString("reveal_liked_back_id", "").orEmpty())
    /**
     * Streak count and the last day it was counted; both default to 0 for a new account.
     */
    private val presenceStreak = mutableIntStateOf(preferences.getInt("presence_streak", 0))
    private val presenceLastDay = mutableLongStateOf(preferences.getLong("presence_last_day", 0L))
    /**
     * A plain var, not Compose state, so changes to it never trigger recomposition; -1 when
     * nothing is stored.
     */
    private var presenceGraceWeek = preferences.getLong("presence_grace_week", -1L)
    /**
     * The day fields default to -1 when their key is absent, which keeps them distinct from the 0
     * used by other counters.
     */
    private val dailyQuestionDay = mutableLongStateOf(preferences.getLong("daily_question_day", -1L))
    /**
     * The stored answer index, or -1 when no answer is recorded.
     */
    private val dailyQuestionAnswer = mutableIntStateOf(preferences.getInt("daily_question_answer", -1))
    private val compatibilityVisitedDay = mutableLongStateOf(preferences.getLong("compatibility_visited_day", -1L))
    /**
     * Count of extra reveals plus the ids already revealed with them. The set is copied with toSet
     * so the state never shares the instance returned by SharedPreferences.
     */
    private val bonusReveals = mutableIntStateOf(preferences.getInt("bonus_reveals", 0))
    private val bonusRevealedIds = mutableStateOf(preferences.getStringSet("bonus_revealed_ids", emptySet<String>()).orEmpty().toSet())
    /**
     * A plain var like presenceGraceWeek, so it is not observable.
     */
    private var completionRewardGiven = preferences.getBoolean("completion_reward_given", false)
    /**
     * Ids of family requests, stored as a string set.
     */
    private val familyRequests = mutableStateOf(preferences.getStringSet("family_requests", emptySet<String>()).orEmpty().toSet())
    /**
     * Each stored entry must split on "|" into exactly two parts. For example "p7|yes" gives p7 to
     * yes, while "p7" or "p7|a|b" are dropped. Since a string set has no order, the value kept for
     * a repeated key depends on iteration order.
     */
    private val familyOpinions = mutableStateOf(
        preferences.getStringSet("family_opinions", emptySet<String>()).orEmpty().mapNotNull { stored ->
            stored.split("|").takeIf { it.size == 2 }?.let { it[0] to it[1] }
        }.toMap(),
    )

    /**
     * Never loaded from preferences; it starts as an empty map on every construction.
     */
    private val familyComments = mutableStateOf<Map<String, String>>(emptyMap())

    // --- Identité des comptes ---
    // Identifiant court propre au compte : s'il manque ou n'est pas valide, il est généré à partir
    // du pays de la communauté (à défaut, du pays de résidence) puis enregistré.
    private val memberId = mutableStateOf(
        run {
            // Read straight from preferences because residenceCountry and communityCountry are
            // declared further down and are still uninitialized here.
            val existing = preferences.getString("member_id", "").orEmpty()
            // A valid stored id is kept. Otherwise the country used is the community country, then
            // the residence country, then "BF". The id is generated from that country and written
            // back at once, so later constructions reuse it.
            if (isValidMemberId(existing)) existing else preferences.getString("community_country", "").orEmpty()
                .ifBlank { preferences.getString("residence_country", "BF") ?: "BF" }
                .let(::generateMemberId)
                .also { preferences.edit().putString("member_id", it).apply() }
        },
    )
    /**
     * Defaults to 0 answered questions.
     */
    private val answeredQuestions = mutableIntStateOf(preferences.getInt("answered_questions", 0))

    // --- Préférences locales ---
    private val residenceCountry = mutableStateOf(preferences.getString("residence_country", "BF") ?: "BF")
    // Choix explicite de la personne ; à défaut, le pays de résidence.
    private val communityCountry = mutableStateOf(
        preferences.getString("community_country", "")
            .orEmpty()
            .ifBlank { preferences.getString("residence_country", "BF") ?: "BF" },
    )

    /**
     * Runs after the fields above and before every field below, so properties such as
     * profileVisible, userPhotoUri and themeMode read the values this block corrects. The edits
     * are applied with apply(), whose changes SharedPreferences shows to later reads at once.
     */
    init {
        // Une exclusivité active garde le profil masqué, sans échéance.
        if (preferences.getString("exclusive_status", "none") == "active" &&
            (preferences.getBoolean("profile_visible", true) || preferences.getLong("profile_hidden_until", 0L) != 0L)
        ) {
            // Writes only when something is out of line: the profile is visible, or it has a
            // nonzero hide deadline.
            preferences.edit().putBoolean("profile_visible", false).putLong("profile_hidden_until", 0L).apply()
        }
        // One-time reset guarded by its own flag. Phone and identity verification state is cleared
        // once per preferences file, then the flag stops it running again.
        if (!preferences.getBoolean("verification_migrated_v7", false)) {
            preferences.edit().putBoolean("phone_verified", false).putBoolean("verification_requested", false)
                .putBoolean("identity_requested", false).putString("identity_document_uri", "")
                .putBoolean("verification_migrated_v7", true).apply()
        }
        // One-time crop reset, guarded the same way: the scale goes back to 1 and both offsets to
        // 0.
        if (!preferences.getBoolean("photo_crop_migrated_v10", false)) {
            preferences.edit().putFloat("user_photo_scale", 1f).putFloat("user_photo_offset_x", 0f)
                .putFloat("user_photo_offset_y", 0f).putBoolean("photo_crop_migrated_v10", true).apply()
        }
        // The selfie URI is trimmed so the comparisons below match gallery entries, which are also
        // trimmed. For example " uri " is stored back as "uri".
        val storedSelfie = preferences.getString("verification_selfie_uri", "").orEmpty()
        val selfie = storedSelfie.trim()
        if (selfie != storedSelfie) {
            preferences.edit().putString("verification_selfie_uri", selfie).apply()
        }
        // Le selfie de vérification ne doit jamais rester dans la galerie publique.
        val storedPhoto = preferences.getString("user_photo_uri", "").orEmpty()
        // The public gallery is the newline-separated list, trimmed and without blank lines. If
        // that list is empty, the single main photo stands in for it.
        val storedPublic = preferences.getString("user_photo_uris", "").orEmpty().lineSequence()
            .map { it.trim() }.filter { it.isNotBlank() }.toList()
            .ifEmpty { listOfNotNull(storedPhoto.takeIf { it.isNotBlank() }) }
        // Only acts when there is a selfie and it appears as the main photo or in the gallery.
        if (selfie.isNotBlank() && (selfie == storedPhoto || selfie in storedPublic)) {
            // For example, gallery [a, s, b] with selfie s keeps [a, b], and a becomes the main
            // photo. If the selfie was the only photo, both keys end up empty.
            val kept = storedPublic.filter { it != selfie }.distinct().take(5)
            val editor = preferences.edit()
                .putString("user_photo_uris", kept.joinToString("\n"))
                .putString("user_photo_uri", kept.firstOrNull().orEmpty())
            // The crop belongs to the main photo, so it is reset only when the removed selfie was
            // that photo.
            if (selfie == storedPhoto) {
                editor.putFloat("user_photo_scale", 1f).putFloat("user_photo_offset_x", 0f)
                    .putFloat("user_photo_offset_y", 0f)
            }
            editor.apply()
        }
        // Values are read again because the block above may have just rewritten them.
        val currentPhoto = preferences.getString("user_photo_uri", "").orEmpty()
        val currentGallery = preferences.getString("user_photo_uris", "").orEmpty()
        // A second normalization: entries are trimmed, blanks and the selfie are dropped,
        // duplicates are removed and at most 5 are kept. If the result is empty, the trimmed main
        // photo is used, provided it is not the selfie.
        val publicGallery = currentGallery.lineSequence()
            .map { it.trim() }.filter { it.isNotBlank() && it != selfie }.distinct().take(5).toList()
            .ifEmpty { listOfNotNull(currentPhoto.trim().takeIf { it.isNotBlank() && it != selfie }) }
        // The main photo is always the first gallery entry, or empty when there is none.
        val mainPhoto = publicGallery.firstOrNull().orEmpty()
        val scale = preferences.getFloat("user_photo_scale", 1f)
        val offsetX = preferences.getFloat("user_photo_offset_x", 0f)
        val offsetY = preferences.getFloat("user_photo_offset_y", 0f)
        // Cadrage valide : échelle de 1 à 4, décalages bornés par 0,72 × l'échelle.
        val cropLimit = scale * 0.72f
        val cropValid = scale.isFinite() && scale in 1f..4f && offsetX.isFinite() && offsetY.isFinite() &&
            offsetX in -cropLimit..cropLimit && offsetY in -cropLimit..cropLimit
        val joinedGallery = publicGallery.joinToString("\n")
        // Writes only when the photo, the gallery text or the crop differs from the normalized
        // form, which avoids a needless write on every start.
        if (currentPhoto != mainPhoto || currentGallery != joinedGallery || !cropValid) {
            val editor = preferences.edit().putString("user_photo_uri", mainPhoto)
                .putString("user_photo_uris", joinedGallery)
            // The crop is reset when the main photo really changes or the crop is out of bounds. A
            // photo that differs only by surrounding spaces is rewritten but keeps its crop.
            if (currentPhoto.trim() != mainPhoto || !cropValid) {
                editor.putFloat("user_photo_scale", 1f).putFloat("user_photo_offset_x", 0f)
                    .putFloat("user_photo_offset_y", 0f)
            }
            editor.apply()
        }
        // L'âge enregistré suit la date de naissance.
        if (preferences.getBoolean("registered", false)) {
            // Only for registered accounts. The computed age is stored only when it falls in
            // 18..99 and differs from the stored string, so a null result from an unusable birth
            // date leaves user_age unchanged.
            val age = memberAgeFromBirthDate(preferences.getString("user_birth_date", "").orEmpty())
            if (age != null && age in 18..99 && preferences.getString("user_age", "") != age.toString()) {
                preferences.edit().putString("user_age", age.toString()).apply()
            }
        }
        // One-time switch of the stored theme to SYSTEM. It runs before themeMode reads the
        // "theme" key further down.
        if (!preferences.getBoolean("time_theme_migrated_v19", false)) {
            preferences.edit().putString("theme", "SYSTEM").putBoolean("time_theme_migrated_v19", true).apply()
        }
        // One-time pass: the preferred gender becomes the opposite of the user's gender, "Homme"
        // and "Femme" swapping and any other value giving empty.
        if (!preferences.getBoolean("identity_rules_migrated_v46", false)) {
            val photo = preferences.getString("user_photo_uri", "").orEmpty()
            val selfieUri = preferences.getString("verification_selfie_uri", "").orEmpty()
            val gender = preferences.getString("user_gender", "").orEmpty()
            val editor = preferences.edit()
                .putString(
                    "preferred_gender",
                    when (gender) {
                        "Homme" -> "Femme"
                        "Femme" -> "Homme"
                        else -> ""
                    },
                )
                .putBoolean("identity_rules_migrated_v46", true)
            // When the main photo is the verification selfie, the selfie is cleared and the
            // pending verification request is dropped.
            if (photo.isNotBlank() && photo == selfieUri) {
                editor.putString("verification_selfie_uri", "").putBoolean("verification_requested", false)
            }
            editor.apply()
        }
    }

    /**
     * An unknown stored name makes valueOf throw; runCatching turns that, or any other failure,
     * into SYSTEM.
     */
    private val themeMode = mutableStateOf(
        runCatching { ThemeMode.valueOf(preferences.getString("theme", ThemeMode.SYSTEM.name)!!) }
            .getOrDefault(ThemeMode.SYSTEM),
    )
    /**
     * Like every string set here, the set is copied so the state never holds the instance returned
     * by SharedPreferences.
     */
    private val favorites = mutableStateOf(preferences.getStringSet("favorites", emptySet<String>()).orEmpty().toSet())
    private val hiddenProfiles = mutableStateOf(preferences.getStringSet("hidden_profiles", emptySet<String>()).orEmpty().toSet())
    private val neverSuggestProfiles = mutableStateOf(preferences.getStringSet("never_suggest_profiles", emptySet<String>()).orEmpty().toSet())
    private val guideSeen = mutableStateOf(preferences.getBoolean("guide_seen", false))
    private val discoverHintSeen = mutableStateOf(preferences.getBoolean("discover_hint_seen", false))
    /**
     * Read and deleted notifications are kept as separate id sets.
     */
    private val readNotifications = mutableStateOf(preferences.getStringSet("read_notifications", emptySet<String>()).orEmpty().toSet())
    private val deletedNotifications = mutableStateOf(preferences.getStringSet("deleted_notifications", emptySet<String>()).orEmpty().toSet())
    /**
     * Calls loadMatchReadUpTo during construction, so anything that function reads must already be
     * initialized by this point.
     */
    private val matchReadUpTo = mutableStateOf(loadMatchReadUpTo())
    private val introSeen = mutableStateOf(preferences.getBoolean("intro_seen", false))
    private val registered = mutableStateOf(preferences.getBoolean("registered", false))
    /**
     * When no "logged_in" key exists, the registered flag decides. This needs registered, declared
     * just above, to be initialized before getRegistered() runs.
     */
    private val loggedIn = mutableStateOf(preferences.getBoolean("logged_in", getRegistered()))
    // Un choix « العربية » enregistré retombe sur le français.
    private val language = mutableStateOf(
        (preferences.getString("language", "Français") ?: "Français").let { if (it == "العربية") "Français" else it },
    )
    /**
     * When no explicit choice is stored, a registered account counts as having chosen a language.
     */
    private val languageChosen = mutableStateOf(preferences.getBoolean("language_chosen", preferences.getBoolean("registered", false)))
    private val notificationsEnabled = mutableStateOf(preferences.getBoolean("notifications_enabled", true))
    private val notificationPermissionAsked = mutableStateOf(preferences.getBoolean("notif_permission_asked", false))
    /**
     * When there is no server account, preferences is already the generic file, so this write
     * stores the same value again.
     */
    private val notificationPreviews = mutableStateOf(preferences.getBoolean("notification_previews", true).also {
        // Copie dans les préférences génériques, lisibles sans compte connecté.
        appContext.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE)
            .edit().putBoolean("notification_previews", it).apply()
    })
    /**
     * The loaded values are handed to Haptics.setEnabled and Sounds.setEnabled during
     * construction, not only when the settings change.
     */
    private val vibrations = mutableStateOf(preferences.getBoolean("vibrations", true).also(Haptics::setEnabled))
    private val sounds = mutableStateOf(preferences.getBoolean("sounds", true).also(Sounds::setEnabled))
    /**
     * Per-category notification switches; each defaults to on when absent.
     */
    private val notifyCompatibility = mutableStateOf(preferences.getBoolean("notify_compatibility", true))
    private val notifyVisits = mutableStateOf(preferences.getBoolean("notify_visits", true))
    private val notifyContacts = mutableStateOf(preferences.getBoolean("notify_contacts", true))
    private val notifyMessages = mutableStateOf(preferences.getBoolean("notify_messages", true))
    private val notifySecurity = mutableStateOf(preferences.getBoolean("notify_security", true))
    private val notificationSound = mutableStateOf(preferences.getBoolean("notify_sound", true))
    private val notificationVibration = mutableStateOf(preferences.getBoolean("notify_vibration", true))

    /**
     * Placed after every notification field so that all of them are initialized when
     * mirrorNotificationPrefs runs.
     */
    init {
        // Un échec de la copie des réglages de notification est ignoré.
        runCatching { mirrorNotificationPrefs() }
    }

    /**
     * Demo defaults apply only when there is no server account; server accounts start with empty
     * strings.
     */
    private val userName = mutableStateOf(preferences.getString("user_name", if (serverUserId == null) "Aminata" else "").orEmpty())
    private val userPhone = mutableStateOf(preferences.getString("user_phone", "").orEmpty())
    /**
     * The stored or default city passes through capitalizeCity before it becomes state.
     */
    private val userCity = mutableStateOf(preferences.getString("user_city", if (serverUserId == null) "Ouagadougou" else "").orEmpty().capitalizeCity())
    /**
     * The gender string that preferredGender is derived from below.
     */
    private val userGender = mutableStateOf(preferences.getString("user_gender", "").orEmpty())
    // Recalé au démarrage sur l'âge dérivé de la date de naissance.
    private val userAge = mutableStateOf(preferences.getString("user_age", "").orEmpty())
    /**
     * Plain strings, empty when absent.
     */
    private val userProfession = mutableStateOf(preferences.getString("user_profession", "").orEmpty())
    private val userBio = mutableStateOf(preferences.getString("user_bio", "").orEmpty())
    /**
     * Boost end and start instants, 0 when no boost is stored.
     */
    private val boostUntil = mutableLongStateOf(preferences.getLong("boost_until", 0))
    private val boostStartedAt = mutableLongStateOf(preferences.getLong("boost_started_at", 0))
    /**
     * Empty when absent.
     */
    private val userReligion = mutableStateOf(preferences.getString("user_religion", "").orEmpty())
    /**
     * Same rule as the name: these defaults are used only without a server account.
     */
    private val lifeProject = mutableStateOf(preferences.getString("life_project", if (serverUserId == null) "Mariage dans les 1 à 2 ans" else "").orEmpty())
    private val childrenPlan = mutableStateOf(preferences.getString("children_plan", if (serverUserId == null) "À discuter" else "").orEmpty())
    private val mobility = mutableStateOf(preferences.getString("mobility", if (serverUserId == null) "Burkina Faso" else "").orEmpty())
    /**
     * Empty when absent.
     */
    private val polygamy = mutableStateOf(preferences.getString("polygamy", "").orEmpty())
    private val hasChildren = mutableStateOf(preferences.getString("has_children", "").orEmpty())
    /**
     * Numeric profile fields default to 0.
     */
    private val childrenCount = mutableIntStateOf(preferences.getInt("children_count", 0))
    private val heightCm = mutableIntStateOf(preferences.getInt("height_cm", 0))
    private val weightKg = mutableIntStateOf(preferences.getInt("weight_kg", 0))
    /**
     * Weight is shown unless it was explicitly hidden.
     */
    private val weightVisible = mutableStateOf(preferences.getBoolean("weight_visible", true))
    /**
     * Not read from the stored "preferred_gender" key; it is always derived from getUserGender(),
     * which runs during construction. For example, "Homme" gives "Femme", and an unknown or empty
     * gender gives "".
     */
    private val preferredGender = mutableStateOf(
        when (getUserGender()) {
            "Homme" -> "Femme"
            "Femme" -> "Homme"
            else -> ""
        },
    )
    /**
     * Same server-account rule for the search preference defaults.
     */
    private val preferredAge = mutableStateOf(preferences.getString("preferred_age", if (serverUserId == null) "25–40 ans" else "").orEmpty())
    private val preferredLocation = mutableStateOf(preferences.getString("preferred_location", if (serverUserId == null) "Burkina Faso" else "").orEmpty())
    /**
     * Empty when absent.
     */
    private val contactPhone = mutableStateOf(preferences.getString("contact_phone", "").orEmpty())
    private val lastName = mutableStateOf(preferences.getString("user_last_name", "").orEmpty())
    private val contactEmail = mutableStateOf(preferences.getString("contact_email", "").orEmpty())
    private val lookingFor = mutableStateOf(preferences.getString("looking_for", "").orEmpty())
    /**
     * Read after the init block, so it already equals the first entry of the normalized gallery.
     */
    private val userPhotoUri = mutableStateOf(preferences.getString("user_photo_uri", "").orEmpty())
    // Galerie ordonnée (max. 5) : à défaut, l'ancienne photo seule devient la première entrée.
    private val userPhotoUris = mutableStateOf(
        preferences.getString("user_photo_uris", "").orEmpty().lines()
            .map { it.trim() }.filter { it.isNotBlank() }.distinct().take(5).ifEmpty { getUserPhotoUri().takeIf { it.isNotBlank() }?.let(::listOf).orEmpty() },
    )
    // Cadrage de la photo principale, vérifié au démarrage.
    private val userPhotoScale = mutableFloatStateOf(preferences.getFloat("user_photo_scale", 1f))
    /**
     * Read after the init block, so these are either within the crop bounds or reset to 0.
     */
    private val userPhotoOffsetX = mutableFloatStateOf(preferences.getFloat("user_photo_offset_x", 0f))
    private val userPhotoOffsetY = mutableFloatStateOf(preferences.getFloat("user_photo_offset_y", 0f))
    /**
     * Read after the one-time reset, which may have cleared these flags.
     */
    private val phoneVerified = mutableStateOf(preferences.getBoolean("phone_verified", false))
    private val verificationRequested = mutableStateOf(preferences.getBoolean("verification_requested", false))
    /**
     * Already trimmed and, when needed, cleared by the init block.
     */
    private val verificationSelfieUri = mutableStateOf(preferences.getString("verification_selfie_uri", "").orEmpty())
    // Pièce d'identité soumise lors d'une demande.
    private val identityRequested = mutableStateOf(preferences.getBoolean("identity_requested", false))
    /**
     * URI of the identity document; empty when absent.
     */
    private val identityDocumentUri = mutableStateOf(preferences.getString("identity_document_uri", "").orEmpty())
    /**
     * Conversation markers, each stored as its own string set of ids.
     */
    private val contacts = mutableStateOf(preferences.getStringSet("contacts", emptySet<String>()).orEmpty().toSet())
    private val readConversations = mutableStateOf(preferences.getStringSet("read_conversations", emptySet<String>()).orEmpty().toSet())
    private val markedUnreadConversations = mutableStateOf(preferences.getStringSet("marked_unread_conversations", emptySet<String>()).orEmpty().toSet())
    private val acceptedMessageRequests = mutableStateOf(preferences.getStringSet("accepted_message_requests", emptySet<String>()).orEmpty().toSet())
    private val declinedMessageRequests = mutableStateOf(preferences.getStringSet("declined_message_requests", emptySet<String>()).orEmpty().toSet())
    /**
     * Archived, pinned, important and muted conversations are separate sets, so one id can be in
     * several of them.
     */
    private val archivedConversations = mutableStateOf(preferences.getStringSet("archived_conversations", emptySet<String>()).orEmpty().toSet())
    private val pinnedConversations = mutableStateOf(preferences.getStringSet("pinned_conversations", emptySet<String>()).orEmpty().toSet())
    private val importantConversations = mutableStateOf(preferences.getStringSet("important_conversations", emptySet<String>()).orEmpty().toSet())
    private val mutedConversations = mutableStateOf(preferences.getStringSet("muted_conversations", emptySet<String>()).orEmpty().toSet())
    // Demandes acceptées déjà montrées, stockées « identifiant:instant ».
    private val requestAcceptedSeen = mutableStateOf(
        preferences.getStringSet("request_accepted_seen", emptySet<String>()).orEmpty().mapNotNull { stored ->
            val cut = stored.indexOf(':')
            // Splits at the first ':'. Entries with no colon, or with a colon in first position,
            // are dropped, and an unreadable time becomes 0. For example "p12:1700" gives p12 to
            // 1700, and "p12:x" gives p12 to 0.
            if (cut <= 0) null else stored.substring(0, cut) to (stored.substring(cut + 1).toLongOrNull() ?: 0L)
        }.toMap(),
    )
    // Cartes de demande refermées par la personne.
    private val closedRequestCards = mutableStateOf(preferences.getStringSet("closed_request_cards", emptySet<String>()).orEmpty().toSet())
    /**
     * Ids of hidden server messages and deleted conversations.
     */
    private val hiddenServerMessages = mutableStateOf(preferences.getStringSet("hidden_server_messages", emptySet<String>()).orEmpty().toSet())
    private val deletedConversations = mutableStateOf(preferences.getStringSet("deleted_conversations", emptySet<String>()).orEmpty().toSet())
    /**
     * Pinned and hidden matches, kept as separate sets.
     */
    private val pinnedMatches = mutableStateOf(preferences.getStringSet("pinned_matches", emptySet<String>()).orEmpty().toSet())
    private val hiddenMatches = mutableStateOf(preferences.getStringSet("hidden_matches", emptySet<String>()).orEmpty().toSet())
    /**
     * Blocked profile ids.
     */
    private val blockedProfiles = mutableStateOf(preferences.getStringSet("blocked_profiles", emptySet<String>()).orEmpty().toSet())
    /**
     * Exclusivity state: profile id, status (default "none"), duration in months and three
     * instants, each 0 when absent.
     */
    private val exclusiveProfileId = mutableStateOf(preferences.getString("exclusive_profile_id", "").orEmpty())
    private val exclusiveStatus = mutableStateOf(preferences.getString("exclusive_status", "none") ?: "none")
    private val exclusiveDurationMonths = mutableIntStateOf(preferences.getInt("exclusive_duration_months", 0))
    private val exclusiveRequestedAt = mutableLongStateOf(preferences.getLong("exclusive_requested_at", 0L))
    private val exclusiveStartedAt = mutableLongStateOf(preferences.getLong("exclusive_started_at", 0L))
    private val exclusiveEndsAt = mutableLongStateOf(preferences.getLong("exclusive_ends_at", 0L))
    /**
     * Renewal status defaults to "none" and renewal months to 0.
     */
    private val exclusiveRenewalStatus = mutableStateOf(preferences.getString("exclusive_renewal_status", "none") ?: "none")
    private val exclusiveRenewalMonths = mutableIntStateOf(preferences.getInt("exclusive_renewal_months", 0))
    /**
     * Defaults to false.
     */
    private val exclusiveOfficialIntentRequested = mutableStateOf(preferences.getBoolean("exclusive_official_intent", false))
    /**
     * Empty when no plan is stored.
     */
    private val selectedPlan = mutableStateOf(preferences.getString("selected_plan", "").orEmpty())
    /**
     * Falls back to a fixed provider name when nothing is stored.
     */
    private val selectedPaymentProvider = mutableStateOf(preferences.getString("payment_provider", "Orange Money") ?: "Orange Money")
    /**
     * Empty reference and not pending by default.
     */
    private val paymentReference = mutableStateOf(preferences.getString("payment_reference", "").orEmpty())
    private val paymentPending = mutableStateOf(preferences.getBoolean("payment_pending", false))
    /**
     * Premium end instant, 0 when absent.
     */
    private val premiumUntil = mutableLongStateOf(preferences.getLong("premium_until", 0L))
    /**
     * Empty when no premium plan is stored.
     */
    private val premiumPlan = mutableStateOf(preferences.getString("premium_plan", "").orEmpty())
    /**
     * Liked profiles, started chats and sent requests, each stored as an id set.
     */
    private val likedProfiles = mutableStateOf(preferences.getStringSet("liked_profiles", emptySet<String>()).orEmpty().toSet())
    private val startedChats = mutableStateOf(preferences.getStringSet("started_chats", emptySet<String>()).orEmpty().toSet())
    private val sentRequests = mutableStateOf(preferences.getStringSet("sent_requests", emptySet<String>()).orEmpty().toSet())
    /**
     * Number exchange requests, stored as an id set.
     */
    private val numberExchangeRequests = mutableStateOf(preferences.getStringSet("number_exchange_requests", emptySet<String>()).orEmpty().toSet())
    /**
     * The day label and the number of requests counted for it are stored side by side.
     */
    private val requestDay = mutableStateOf(preferences.getString("request_day", "").orEmpty())
    private val requestsOfDay = mutableIntStateOf(preferences.getInt("requests_of_day", 0))
    /**
     * Chats already unlocked, and chats whose unlock is still pending, kept in separate sets.
     */
    private val unlockedChats = mutableStateOf(preferences.getStringSet("unlocked_chats", emptySet<String>()).orEmpty().toSet())
    private val pendingUnlockChats = mutableStateOf(preferences.getStringSet("pending_unlock_chats", emptySet<String>()).orEmpty().toSet())
    /**
     * An in-memory observable map that starts empty; it is never loaded from preferences.
     */
    private val sentCounts = mutableStateMapOf<String, Int>()
    // Une inscription sans date antérieure reçoit l'instant présent, enregistré aussitôt.
    private val accountCreatedAt = mutableLongStateOf(
        preferences.getLong("account_created_at", 0L).takeIf { it > 0 }
            ?: System.currentTimeMillis().also { preferences.edit().putLong("account_created_at", it).apply() },
    )
    // Identifiant du profil pour lequel le paiement de déverrouillage est en cours.
    private var unlockCheckoutProfileId: String = ""
    /**
     * Raw birth date string; the init block derives user_age from it.
     */
    private val userBirthDate = mutableStateOf(preferences.getString("user_birth_date", "").orEmpty())
    /**
     * Empty when no gesture is stored.
     */
    private val verificationGesture = mutableStateOf(preferences.getString("verification_gesture", "").orEmpty())
    /**
     * In memory only, so it starts false on every construction.
     */
    private val suspiciousMessageDemoRequested = mutableStateOf(false)
    /**
     * Defaults to false.
     */
    private val weddingFreeUsed = mutableStateOf(preferences.getBoolean("wedding_free_used", false))
    /**
     * Pending, ready and removed wedding cards are separate id sets.
     */
    private val weddingPending = mutableStateOf(preferences.getStringSet("wedding_pending", emptySet<String>()).orEmpty().toSet())
    private val weddingReady = mutableStateOf(preferences.getStringSet("wedding_ready", emptySet<String>()).orEmpty().toSet())
    private val removedWeddingCards = mutableStateOf(preferences.getStringSet("removed_wedding_cards", emptySet<String>()).orEmpty().toSet())
    /**
     * Empty when absent.
     */
    private val soloWeddingOutfit = mutableStateOf(preferences.getString("solo_wedding_outfit", "").orEmpty())
    /**
     * Wedding credits and premium uses both default to 0.
     */
    private val weddingCredits = mutableIntStateOf(preferences.getInt("wedding_credits", 0))
    private val weddingPremiumUsed = mutableIntStateOf(preferences.getInt("wedding_premium_used", 0))
    // Compteur de révision, non persisté.
    private val weddingRevision = mutableIntStateOf(0)
    /**
     * Reported profile ids.
     */
    private val reportedProfiles = mutableStateOf(preferences.getStringSet("reported_profiles", emptySet<String>()).orEmpty().toSet())
    /**
     * Read after the init block, so during an active exclusivity it is false and the deadline
     * below is 0.
     */
    private val profileVisible = mutableStateOf(preferences.getBoolean("profile_visible", true))
    /**
     * Held as generic state of Long rather than mutableLongStateOf, unlike the other instants.
     */
    private val profileHiddenUntil = mutableStateOf(preferences.getLong("profile_hidden_until", 0L))
    /**
     * Online status is shown unless it was turned off.
     */
    private val showOnlineStatus = mutableStateOf(preferences.getBoolean("show_online_status", true))
    // « Non merci » par profil du matching du jour, stockés « identifiant|instant ».
    private var dismissedRecommendationsAt = preferences.getStringSet("dismissed_recommendations_at", emptySet<String>()).orEmpty().mapNotNull { stored ->
        stored.substringAfterLast('|').toLongOrNull()?.let { stored.substringBefore('|') to it }
    }.toMap().toMutableMap()
    /**
     * Must stay below dismissedRecommendationsAt, because purgeExpiredDismissals runs during
     * construction and initializers run in declaration order.
     */
    private val dismissedRecommendations = mutableStateOf(purgeExpiredDismissals())
    /**
     * Dismissed like ids, stored as a string set.
     */
    private val dismissedLikes = mutableStateOf(preferences.getStringSet("dismissed_likes", emptySet<String>()).orEmpty().toSet())
    // Les profils du jour sont actifs par défaut.
    private val dailyProfilesEnabled = mutableStateOf(preferences.getBoolean("daily_profiles_enabled", true))
    // Instant (ms) jusqu'auquel les profils du jour sont masqués.
    private val dailyProfilesHiddenUntil = mutableLongStateOf(preferences.getLong("daily_profiles_hidden_until", 0L))
    /**
     * Defaults to false.
     */
    private val visitorsSeen = mutableStateOf(preferences.getBoolean("visitors_seen", false))
    // Cartes de visites effacées une à une, mémorisées par leur instant exact.
    private val dismissedVisitTimes = mutableStateOf(loadDismissedVisitTimes())
    /**
     * Compose recomputes this when dismissedVisitTimes changes and reuses the cached result
     * otherwise.
     */
    private val dismissedVisitsState = derivedStateOf { communityDismissedVisitTimes(dismissedVisitTimes.value) }
    // Nombre de cartes de la liste visible au moment du « Tout effacer ».
    private val clearedVisitCount = mutableIntStateOf(preferences.getInt("cleared_visit_count", 0))
    // Instant d'ouverture de l'écran des visiteurs ; 0 tant qu'aucun n'est enregistré.
    private val visitsSeenAt = mutableLongStateOf(preferences.getLong("visits_seen_at", 0L))
    // Écran des visiteurs déjà ouvert, mais sans instant enregistré.
    private var visitsSeenAtMissing = !preferences.contains("visits_seen_at") && preferences.getBoolean("visitors_seen", false)
    /**
     * Defaults to 0.
     */
    private val likesSeenAt = mutableLongStateOf(preferences.getLong("likes_seen_at", 0L))
    /**
     * True when no likes timestamp is stored but visit data exists, either a visits timestamp or
     * the visitors_seen flag. For example, with visitors_seen true and neither timestamp stored,
     * both missing flags start true.
     */
    private var likesSeenAtMissing = !preferences.contains("likes_seen_at") && (preferences.contains("visits_seen_at") || preferences.getBoolean("visitors_seen", false))
    /**
     * -1 when no day is stored.
     */
    private val boostHintDay = mutableLongStateOf(preferences.getLong("boost_hint_day", -1L))
    /**
     * Same "id:instant" parsing as requestAcceptedSeen: entries without a usable colon are
     * dropped, and an unreadable time becomes 0.
     */
    private val matchDates = mutableStateOf(
        preferences.getStringSet("match_dates", emptySet<String>()).orEmpty().mapNotNull { stored ->
            val separator = stored.indexOf(':')
            if (separator <= 0) null else stored.substring(0, separator) to (stored.substring(separator + 1).toLongOrNull() ?: 0L)
        }.toMap(),
    )
    // Matchs mis « Plus tard ».
    private val matchLater = mutableStateOf(preferences.getStringSet("match_later", emptySet<String>()).orEmpty().toSet())
    // Conseils déjà vus, gardés à part du guide complet.
    private val seenTips = mutableStateOf(preferences.getStringSet("seen_tips", emptySet<String>()).orEmpty().toSet())
    // Message d'accompagnement écrit avec chaque demande.
    private val requestIntroTexts = mutableStateOf(readRequestIntros())

    // Prénoms bloqués.
    private val blockedNames = mutableStateOf(readBlockedNames())

    // Historique local des paiements.
    private val paymentHistory = mutableStateOf(readPaymentHistory())
    /**
     * Reported message ids, loaded like the other string sets.
     */
    private val reportedMessages = mutableStateOf(preferences.getStringSet("reported_messages", emptySet<String>()).orEmpty().toSet())
}

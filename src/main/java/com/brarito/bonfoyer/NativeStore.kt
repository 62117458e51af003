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
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.app.NotificationManagerCompat
import com.brarito.bonfoyer.billing.MobileMoneyStandIn
import com.brarito.bonfoyer.data.AppData
import com.brarito.bonfoyer.data.ChatMessage
import com.brarito.bonfoyer.data.ThemeMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Persists the native app state in shared preferences. */
class NativeStore(context: Context, internal val serverUserId: String? = null) {
    /**
     * Not loaded from preferences, so it starts false on every construction.
     */
    var isAdmin by mutableStateOf(false)

    // Last successful server save per social field.
    private val recentSocialEdits = mutableMapOf<String, Long>()

    /**
     * The three verification fields below are not read from preferences: status starts as "none",
     * reason as empty and the just-approved flag as false.
     */
    var verificationStatus by mutableStateOf("none")

    var verificationReason by mutableStateOf("")

    var verificationJustApproved by mutableStateOf(false)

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
    var dailyRevealDay by mutableLongStateOf(preferences.getLong("daily_reveal_day", -1L))

    /**
     * Empty string when no profile id is stored, the same convention as the other string fields
     * below.
     */
    var dailyRevealProfileId by mutableStateOf(preferences.getString("daily_reveal_profile_id", "").orEmpty())

    var revealLikedBackId by mutableStateOf(preferences.getString("reveal_liked_back_id", "").orEmpty())

    /**
     * Streak count and the last day it was counted; both default to 0 for a new account.
     */
    private var presenceStreak by mutableIntStateOf(preferences.getInt("presence_streak", 0))

    private var presenceLastDay by mutableLongStateOf(preferences.getLong("presence_last_day", 0L))

    /**
     * A plain var, not Compose state, so changes to it never trigger recomposition; -1 when
     * nothing is stored.
     */
    private var presenceGraceWeek = preferences.getLong("presence_grace_week", -1L)

    /**
     * The day fields default to -1 when their key is absent, which keeps them distinct from the 0
     * used by other counters.
     */
    private var dailyQuestionDay by mutableLongStateOf(preferences.getLong("daily_question_day", -1L))

    /**
     * The stored answer index, or -1 when no answer is recorded.
     */
    private var dailyQuestionAnswer by mutableIntStateOf(preferences.getInt("daily_question_answer", -1))

    private var compatibilityVisitedDay by mutableLongStateOf(preferences.getLong("compatibility_visited_day", -1L))

    /**
     * Count of extra reveals plus the ids already revealed with them. The set is copied with toSet
     * so the state never shares the instance returned by SharedPreferences.
     */
    var bonusReveals by mutableIntStateOf(preferences.getInt("bonus_reveals", 0))

    var bonusRevealedIds by mutableStateOf(preferences.getStringSet("bonus_revealed_ids", emptySet<String>()).orEmpty().toSet())

    /**
     * A plain var like presenceGraceWeek, so it is not observable.
     */
    private var completionRewardGiven = preferences.getBoolean("completion_reward_given", false)

    /**
     * Ids of family requests, stored as a string set.
     */
    var familyRequests by mutableStateOf(preferences.getStringSet("family_requests", emptySet<String>()).orEmpty().toSet())
        private set

    /**
     * Each stored entry must split on "|" into exactly two parts. For example "p7|yes" gives p7 to
     * yes, while "p7" or "p7|a|b" are dropped. Since a string set has no order, the value kept for
     * a repeated key depends on iteration order.
     */
    var familyOpinions by mutableStateOf(
        preferences.getStringSet("family_opinions", emptySet<String>()).orEmpty().mapNotNull { stored ->
            stored.split("|").takeIf { it.size == 2 }?.let { it[0] to it[1] }
        }.toMap(),
    )
        private set

    /**
     * Never loaded from preferences; it starts as an empty map on every construction.
     */
    private var familyComments by mutableStateOf<Map<String, String>>(emptyMap())

    /**
     * Defaults to 0 answered questions.
     */
    private var answeredQuestions by mutableIntStateOf(preferences.getInt("answered_questions", 0))

    // --- Préférences locales ---
    var residenceCountry by mutableStateOf(preferences.getString("residence_country", "BF") ?: "BF")

    // Choix explicite de la personne ; à défaut, le pays de résidence.
    var communityCountry by mutableStateOf(
        preferences.getString("community_country", "")
            .orEmpty()
            .ifBlank { preferences.getString("residence_country", "BF") ?: "BF" },
    )
    // Identifiant court propre au compte : s'il manque ou n'est pas valide, il est généré à partir
    // du pays de la communauté (à défaut, du pays de résidence) puis enregistré.
    var memberId by mutableStateOf(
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
    var themeMode by mutableStateOf(
        runCatching { ThemeMode.valueOf(preferences.getString("theme", ThemeMode.SYSTEM.name)!!) }
            .getOrDefault(ThemeMode.SYSTEM),
    )

    /**
     * Like every string set here, the set is copied so the state never holds the instance returned
     * by SharedPreferences.
     */
    var favorites by mutableStateOf(preferences.getStringSet("favorites", emptySet<String>()).orEmpty().toSet())

    var hiddenProfiles by mutableStateOf(preferences.getStringSet("hidden_profiles", emptySet<String>()).orEmpty().toSet())

    var neverSuggestProfiles by mutableStateOf(preferences.getStringSet("never_suggest_profiles", emptySet<String>()).orEmpty().toSet())

    var guideSeen by mutableStateOf(preferences.getBoolean("guide_seen", false))

    private var discoverHintSeen by mutableStateOf(preferences.getBoolean("discover_hint_seen", false))

    /**
     * Read and deleted notifications are kept as separate id sets.
     */
    var readNotifications by mutableStateOf(preferences.getStringSet("read_notifications", emptySet<String>()).orEmpty().toSet())

    var deletedNotifications by mutableStateOf(preferences.getStringSet("deleted_notifications", emptySet<String>()).orEmpty().toSet())

    /**
     * Calls loadMatchReadUpTo during construction, so anything that function reads must already be
     * initialized by this point.
     */
    private var matchReadUpTo by mutableStateOf(loadMatchReadUpTo())

    private var introSeen by mutableStateOf(preferences.getBoolean("intro_seen", false))

    var registered by mutableStateOf(preferences.getBoolean("registered", false))

    /**
     * When no "logged_in" key exists, the registered flag decides. This needs registered, declared
     * just above, to be initialized before registered runs.
     */
    var loggedIn by mutableStateOf(preferences.getBoolean("logged_in", registered))

    // Un choix « العربية » enregistré retombe sur le français.
    var language by mutableStateOf(
        (preferences.getString("language", "Français") ?: "Français").let { if (it == "العربية") "Français" else it },
    )

    /**
     * When no explicit choice is stored, a registered account counts as having chosen a language.
     */
    var languageChosen by mutableStateOf(preferences.getBoolean("language_chosen", preferences.getBoolean("registered", false)))

    var notificationsEnabled by mutableStateOf(preferences.getBoolean("notifications_enabled", true))

    var notificationPermissionAsked by mutableStateOf(preferences.getBoolean("notif_permission_asked", false))

    /**
     * When there is no server account, preferences is already the generic file, so this write
     * stores the same value again.
     */
    var notificationPreviews by mutableStateOf(preferences.getBoolean("notification_previews", true).also {
        // Copie dans les préférences génériques, lisibles sans compte connecté.
        appContext.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE)
            .edit().putBoolean("notification_previews", it).apply()
    })

    /**
     * The loaded values are handed to Haptics.setEnabled and Sounds.setEnabled during
     * construction, not only when the settings change.
     */
    var vibrations by mutableStateOf(preferences.getBoolean("vibrations", true).also { Haptics.enabled = it })

    private var sounds by mutableStateOf(preferences.getBoolean("sounds", true).also { Sounds.enabled = it })

    /**
     * Per-category notification switches; each defaults to on when absent.
     */
    var notifyCompatibility by mutableStateOf(preferences.getBoolean("notify_compatibility", true))

    var notifyVisits by mutableStateOf(preferences.getBoolean("notify_visits", true))

    private var notifyContacts by mutableStateOf(preferences.getBoolean("notify_contacts", true))

    var notifyMessages by mutableStateOf(preferences.getBoolean("notify_messages", true))

    var notifySecurity by mutableStateOf(preferences.getBoolean("notify_security", true))

    var notificationSound by mutableStateOf(preferences.getBoolean("notify_sound", true))

    var notificationVibration by mutableStateOf(preferences.getBoolean("notify_vibration", true))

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
    var userName by mutableStateOf(preferences.getString("user_name", if (serverUserId == null) "Aminata" else "").orEmpty())

    var userPhone by mutableStateOf(preferences.getString("user_phone", "").orEmpty())

    /**
     * The stored or default city passes through capitalizeCity before it becomes state.
     */
    var userCity by mutableStateOf(capitalizeCity(preferences.getString("user_city", if (serverUserId == null) "Ouagadougou" else "").orEmpty()))

    /**
     * The gender string that preferredGender is derived from below.
     */
    var userGender by mutableStateOf(preferences.getString("user_gender", "").orEmpty())

    // Recalé au démarrage sur l'âge dérivé de la date de naissance.
    var userAge by mutableStateOf(preferences.getString("user_age", "").orEmpty())

    /**
     * Plain strings, empty when absent.
     */
    var userProfession by mutableStateOf(preferences.getString("user_profession", "").orEmpty())

    var userBio by mutableStateOf(preferences.getString("user_bio", "").orEmpty())

    /**
     * Boost end and start instants, 0 when no boost is stored.
     */
    private var boostUntil by mutableLongStateOf(preferences.getLong("boost_until", 0))

    private var boostStartedAt by mutableLongStateOf(preferences.getLong("boost_started_at", 0))

    /**
     * Empty when absent.
     */
    var userReligion by mutableStateOf(preferences.getString("user_religion", "").orEmpty())

    /**
     * Same rule as the name: these defaults are used only without a server account.
     */
    var lifeProject by mutableStateOf(preferences.getString("life_project", if (serverUserId == null) "Mariage dans les 1 à 2 ans" else "").orEmpty())

    var childrenPlan by mutableStateOf(preferences.getString("children_plan", if (serverUserId == null) "À discuter" else "").orEmpty())

    var mobility by mutableStateOf(preferences.getString("mobility", if (serverUserId == null) "Burkina Faso" else "").orEmpty())

    /**
     * Empty when absent.
     */
    var polygamy by mutableStateOf(preferences.getString("polygamy", "").orEmpty())

    internal var hasChildren by mutableStateOf(preferences.getString("has_children", "").orEmpty())

    /**
     * Numeric profile fields default to 0.
     */
    internal var childrenCount by mutableIntStateOf(preferences.getInt("children_count", 0))

    var heightCm by mutableIntStateOf(preferences.getInt("height_cm", 0))

    var weightKg by mutableIntStateOf(preferences.getInt("weight_kg", 0))

    /**
     * Weight is shown unless it was explicitly hidden.
     */
    internal var weightVisible by mutableStateOf(preferences.getBoolean("weight_visible", true))

    /**
     * Not read from the stored "preferred_gender" key; it is always derived from userGender,
     * which runs during construction. For example, "Homme" gives "Femme", and an unknown or empty
     * gender gives "".
     */
    var preferredGender by mutableStateOf(
        when (userGender) {
            "Homme" -> "Femme"
            "Femme" -> "Homme"
            else -> ""
        },
    )

    /**
     * Same server-account rule for the search preference defaults.
     */
    var preferredAge by mutableStateOf(preferences.getString("preferred_age", if (serverUserId == null) "25–40 ans" else "").orEmpty())

    var preferredLocation by mutableStateOf(preferences.getString("preferred_location", if (serverUserId == null) "Burkina Faso" else "").orEmpty())

    /**
     * Empty when absent.
     */
    var contactPhone by mutableStateOf(preferences.getString("contact_phone", "").orEmpty())

    var lastName by mutableStateOf(preferences.getString("user_last_name", "").orEmpty())

    var contactEmail by mutableStateOf(preferences.getString("contact_email", "").orEmpty())

    var lookingFor by mutableStateOf(preferences.getString("looking_for", "").orEmpty())

    /**
     * Read after the init block, so it already equals the first entry of the normalized gallery.
     */
    var userPhotoUri by mutableStateOf(preferences.getString("user_photo_uri", "").orEmpty())

    // Galerie ordonnée (max. 5) : à défaut, l'ancienne photo seule devient la première entrée.
    var userPhotoUris by mutableStateOf(
        preferences.getString("user_photo_uris", "").orEmpty().lines()
            .map { it.trim() }.filter { it.isNotBlank() }.distinct().take(5).ifEmpty { userPhotoUri.takeIf { it.isNotBlank() }?.let(::listOf).orEmpty() },
    )

    // Cadrage de la photo principale, vérifié au démarrage.
    private var userPhotoScale by mutableFloatStateOf(preferences.getFloat("user_photo_scale", 1f))

    /**
     * Read after the init block, so these are either within the crop bounds or reset to 0.
     */
    private var userPhotoOffsetX by mutableFloatStateOf(preferences.getFloat("user_photo_offset_x", 0f))

    private var userPhotoOffsetY by mutableFloatStateOf(preferences.getFloat("user_photo_offset_y", 0f))

    /**
     * Read after the one-time reset, which may have cleared these flags.
     */
    private var phoneVerified by mutableStateOf(preferences.getBoolean("phone_verified", false))

    var verificationRequested by mutableStateOf(preferences.getBoolean("verification_requested", false))

    /**
     * Already trimmed and, when needed, cleared by the init block.
     */
    var verificationSelfieUri by mutableStateOf(preferences.getString("verification_selfie_uri", "").orEmpty())

    // Pièce d'identité soumise lors d'une demande.
    private var identityRequested by mutableStateOf(preferences.getBoolean("identity_requested", false))

    /**
     * URI of the identity document; empty when absent.
     */
    private var identityDocumentUri by mutableStateOf(preferences.getString("identity_document_uri", "").orEmpty())

    /**
     * Conversation markers, each stored as its own string set of ids.
     */
    var contacts by mutableStateOf(preferences.getStringSet("contacts", emptySet<String>()).orEmpty().toSet())

    var readConversations by mutableStateOf(preferences.getStringSet("read_conversations", emptySet<String>()).orEmpty().toSet())

    var markedUnreadConversations by mutableStateOf(preferences.getStringSet("marked_unread_conversations", emptySet<String>()).orEmpty().toSet())

    var acceptedMessageRequests by mutableStateOf(preferences.getStringSet("accepted_message_requests", emptySet<String>()).orEmpty().toSet())

    var declinedMessageRequests by mutableStateOf(preferences.getStringSet("declined_message_requests", emptySet<String>()).orEmpty().toSet())

    /**
     * Archived, pinned, important and muted conversations are separate sets, so one id can be in
     * several of them.
     */
    var archivedConversations by mutableStateOf(preferences.getStringSet("archived_conversations", emptySet<String>()).orEmpty().toSet())

    var pinnedConversations by mutableStateOf(preferences.getStringSet("pinned_conversations", emptySet<String>()).orEmpty().toSet())

    var importantConversations by mutableStateOf(preferences.getStringSet("important_conversations", emptySet<String>()).orEmpty().toSet())

    var mutedConversations by mutableStateOf(preferences.getStringSet("muted_conversations", emptySet<String>()).orEmpty().toSet())

    // Demandes acceptées déjà montrées, stockées « identifiant:instant ».
    internal var requestAcceptedSeen by mutableStateOf(
        preferences.getStringSet("request_accepted_seen", emptySet<String>()).orEmpty().mapNotNull { stored ->
            val cut = stored.indexOf(':')
            // Splits at the first ':'. Entries with no colon, or with a colon in first position,
            // are dropped, and an unreadable time becomes 0. For example "p12:1700" gives p12 to
            // 1700, and "p12:x" gives p12 to 0.
            if (cut <= 0) null else stored.substring(0, cut) to (stored.substring(cut + 1).toLongOrNull() ?: 0L)
        }.toMap(),
    )

    // Cartes de demande refermées par la personne.
    private var closedRequestCards by mutableStateOf(preferences.getStringSet("closed_request_cards", emptySet<String>()).orEmpty().toSet())

    /**
     * Ids of hidden server messages and deleted conversations.
     */
    var hiddenServerMessages by mutableStateOf(preferences.getStringSet("hidden_server_messages", emptySet<String>()).orEmpty().toSet())

    var deletedConversations by mutableStateOf(preferences.getStringSet("deleted_conversations", emptySet<String>()).orEmpty().toSet())

    /**
     * Pinned and hidden matches, kept as separate sets.
     */
    var pinnedMatches by mutableStateOf(preferences.getStringSet("pinned_matches", emptySet<String>()).orEmpty().toSet())

    var hiddenMatches by mutableStateOf(preferences.getStringSet("hidden_matches", emptySet<String>()).orEmpty().toSet())

    /**
     * Blocked profile ids.
     */
    var blockedProfiles by mutableStateOf(preferences.getStringSet("blocked_profiles", emptySet<String>()).orEmpty().toSet())

    /**
     * Exclusivity state: profile id, status (default "none"), duration in months and three
     * instants, each 0 when absent.
     */
    var exclusiveProfileId by mutableStateOf(preferences.getString("exclusive_profile_id", "").orEmpty())

    var exclusiveStatus by mutableStateOf(preferences.getString("exclusive_status", "none") ?: "none")

    var exclusiveDurationMonths by mutableIntStateOf(preferences.getInt("exclusive_duration_months", 0))

    var exclusiveRequestedAt by mutableLongStateOf(preferences.getLong("exclusive_requested_at", 0L))

    var exclusiveStartedAt by mutableLongStateOf(preferences.getLong("exclusive_started_at", 0L))

    var exclusiveEndsAt by mutableLongStateOf(preferences.getLong("exclusive_ends_at", 0L))

    /**
     * Renewal status defaults to "none" and renewal months to 0.
     */
    var exclusiveRenewalStatus by mutableStateOf(preferences.getString("exclusive_renewal_status", "none") ?: "none")

    var exclusiveRenewalMonths by mutableIntStateOf(preferences.getInt("exclusive_renewal_months", 0))

    /**
     * Defaults to false.
     */
    var exclusiveOfficialIntentRequested by mutableStateOf(preferences.getBoolean("exclusive_official_intent", false))

    /**
     * Empty when no plan is stored.
     */
    var selectedPlan by mutableStateOf(preferences.getString("selected_plan", "").orEmpty())

    /**
     * Falls back to a fixed provider name when nothing is stored.
     */
    private var selectedPaymentProvider by mutableStateOf(preferences.getString("payment_provider", "Orange Money") ?: "Orange Money")

    /**
     * Empty reference and not pending by default.
     */
    var paymentReference by mutableStateOf(preferences.getString("payment_reference", "").orEmpty())

    private var paymentPending by mutableStateOf(preferences.getBoolean("payment_pending", false))

    /**
     * Premium end instant, 0 when absent.
     */
    var premiumUntil by mutableLongStateOf(preferences.getLong("premium_until", 0L))

    /**
     * Empty when no premium plan is stored.
     */
    var premiumPlan by mutableStateOf(preferences.getString("premium_plan", "").orEmpty())

    /**
     * Liked profiles, started chats and sent requests, each stored as an id set.
     */
    var likedProfiles by mutableStateOf(preferences.getStringSet("liked_profiles", emptySet<String>()).orEmpty().toSet())

    var startedChats by mutableStateOf(preferences.getStringSet("started_chats", emptySet<String>()).orEmpty().toSet())

    var sentRequests by mutableStateOf(preferences.getStringSet("sent_requests", emptySet<String>()).orEmpty().toSet())

    /**
     * Number exchange requests, stored as an id set.
     */
    var numberExchangeRequests by mutableStateOf(preferences.getStringSet("number_exchange_requests", emptySet<String>()).orEmpty().toSet())
        private set

    /**
     * The day label and the number of requests counted for it are stored side by side.
     */
    private var requestDay by mutableStateOf(preferences.getString("request_day", "").orEmpty())

    private var requestsOfDay by mutableIntStateOf(preferences.getInt("requests_of_day", 0))

    /**
     * Chats already unlocked, and chats whose unlock is still pending, kept in separate sets.
     */
    var unlockedChats by mutableStateOf(preferences.getStringSet("unlocked_chats", emptySet<String>()).orEmpty().toSet())

    var pendingUnlockChats by mutableStateOf(preferences.getStringSet("pending_unlock_chats", emptySet<String>()).orEmpty().toSet())
        private set

    /**
     * An in-memory observable map that starts empty; it is never loaded from preferences.
     */
    private val sentCounts = mutableStateMapOf<String, Int>()

    // Une inscription sans date antérieure reçoit l'instant présent, enregistré aussitôt.
    private var accountCreatedAt by mutableLongStateOf(
        preferences.getLong("account_created_at", 0L).takeIf { it > 0 }
            ?: System.currentTimeMillis().also { preferences.edit().putLong("account_created_at", it).apply() },
    )

    // Identifiant du profil pour lequel le paiement de déverrouillage est en cours.
    private var unlockCheckoutProfileId: String = ""

    /**
     * Raw birth date string; the init block derives user_age from it.
     */
    internal var userBirthDate by mutableStateOf(preferences.getString("user_birth_date", "").orEmpty())

    /**
     * Empty when no gesture is stored.
     */
    var verificationGesture by mutableStateOf(preferences.getString("verification_gesture", "").orEmpty())

    /**
     * In memory only, so it starts false on every construction.
     */
    var suspiciousMessageDemoRequested by mutableStateOf(false)

    /**
     * Defaults to false.
     */
    private var weddingFreeUsed by mutableStateOf(preferences.getBoolean("wedding_free_used", false))

    /**
     * Pending, ready and removed wedding cards are separate id sets.
     */
    private var weddingPending by mutableStateOf(preferences.getStringSet("wedding_pending", emptySet<String>()).orEmpty().toSet())

    private var weddingReady by mutableStateOf(preferences.getStringSet("wedding_ready", emptySet<String>()).orEmpty().toSet())

    private var removedWeddingCards by mutableStateOf(preferences.getStringSet("removed_wedding_cards", emptySet<String>()).orEmpty().toSet())

    /**
     * Empty when absent.
     */
    var soloWeddingOutfit by mutableStateOf(preferences.getString("solo_wedding_outfit", "").orEmpty())

    /**
     * Wedding credits and premium uses both default to 0.
     */
    private var weddingCredits by mutableIntStateOf(preferences.getInt("wedding_credits", 0))

    private var weddingPremiumUsed by mutableIntStateOf(preferences.getInt("wedding_premium_used", 0))

    // Compteur de révision, non persisté.
    private var weddingRevision by mutableIntStateOf(0)

    /**
     * Reported profile ids.
     */
    private var reportedProfiles by mutableStateOf(preferences.getStringSet("reported_profiles", emptySet<String>()).orEmpty().toSet())

    /**
     * Read after the init block, so during an active exclusivity it is false and the deadline
     * below is 0.
     */
    var profileVisible by mutableStateOf(preferences.getBoolean("profile_visible", true))

    /**
     * Held as generic state of Long rather than mutableLongStateOf, unlike the other instants.
     */
    var profileHiddenUntil by mutableStateOf(preferences.getLong("profile_hidden_until", 0L))

    /**
     * Online status is shown unless it was turned off.
     */
    var showOnlineStatus by mutableStateOf(preferences.getBoolean("show_online_status", true))

    // « Non merci » par profil du matching du jour, stockés « identifiant|instant ».
    private var dismissedRecommendationsAt = preferences.getStringSet("dismissed_recommendations_at", emptySet<String>()).orEmpty().mapNotNull { stored ->
        stored.substringAfterLast('|').toLongOrNull()?.let { stored.substringBefore('|') to it }
    }.toMap().toMutableMap()

    /**
     * Must stay below dismissedRecommendationsAt, because purgeExpiredDismissals runs during
     * construction and initializers run in declaration order.
     */
    var dismissedRecommendations by mutableStateOf(purgeExpiredDismissals())

    /**
     * Dismissed like ids, stored as a string set.
     */
    var dismissedLikes by mutableStateOf(preferences.getStringSet("dismissed_likes", emptySet<String>()).orEmpty().toSet())

    // Les profils du jour sont actifs par défaut.
    var dailyProfilesEnabled by mutableStateOf(preferences.getBoolean("daily_profiles_enabled", true))

    // Instant (ms) jusqu'auquel les profils du jour sont masqués.
    var dailyProfilesHiddenUntil by mutableLongStateOf(preferences.getLong("daily_profiles_hidden_until", 0L))

    /**
     * Defaults to false.
     */
    private var visitorsSeen by mutableStateOf(preferences.getBoolean("visitors_seen", false))

    // Cartes de visites effacées une à une, mémorisées par leur instant exact.
    private var dismissedVisitTimes by mutableStateOf(loadDismissedVisitTimes())

    // Nombre de cartes de la liste visible au moment du « Tout effacer ».
    var clearedVisitCount by mutableIntStateOf(preferences.getInt("cleared_visit_count", 0))

    // Instant d'ouverture de l'écran des visiteurs ; 0 tant qu'aucun n'est enregistré.
    private var visitsSeenAt by mutableLongStateOf(preferences.getLong("visits_seen_at", 0L))

    // Écran des visiteurs déjà ouvert, mais sans instant enregistré.
    private var visitsSeenAtMissing = !preferences.contains("visits_seen_at") && preferences.getBoolean("visitors_seen", false)

    /**
     * Defaults to 0.
     */
    private var likesSeenAt by mutableLongStateOf(preferences.getLong("likes_seen_at", 0L))

    /**
     * True when no likes timestamp is stored but visit data exists, either a visits timestamp or
     * the visitors_seen flag. For example, with visitors_seen true and neither timestamp stored,
     * both missing flags start true.
     */
    private var likesSeenAtMissing = !preferences.contains("likes_seen_at") && (preferences.contains("visits_seen_at") || preferences.getBoolean("visitors_seen", false))

    /**
     * -1 when no day is stored.
     */
    var boostHintDay by mutableLongStateOf(preferences.getLong("boost_hint_day", -1L))

    /**
     * Same "id:instant" parsing as requestAcceptedSeen: entries without a usable colon are
     * dropped, and an unreadable time becomes 0.
     */
    var matchDates by mutableStateOf(
        preferences.getStringSet("match_dates", emptySet<String>()).orEmpty().mapNotNull { stored ->
            val separator = stored.indexOf(':')
            if (separator <= 0) null else stored.substring(0, separator) to (stored.substring(separator + 1).toLongOrNull() ?: 0L)
        }.toMap(),
    )

    // Matchs mis « Plus tard ».
    var matchLater by mutableStateOf(preferences.getStringSet("match_later", emptySet<String>()).orEmpty().toSet())

    // Conseils déjà vus, gardés à part du guide complet.
    var seenTips by mutableStateOf(preferences.getStringSet("seen_tips", emptySet<String>()).orEmpty().toSet())

    // Message d'accompagnement écrit avec chaque demande.
    private var requestIntroTexts by mutableStateOf(readRequestIntros())

    // Prénoms bloqués.
    var blockedNames by mutableStateOf(readBlockedNames())

    // Historique local des paiements.
    internal var paymentHistory by mutableStateOf(readPaymentHistory())

    /**
     * Reported message ids, loaded like the other string sets.
     */
    var reportedMessages by mutableStateOf(preferences.getStringSet("reported_messages", emptySet<String>()).orEmpty().toSet())
        private set

    private fun JSONObject.applyServerAccountField(key: String, fallback: String): String =
        optString(key).takeUnless { it.isBlank() || it == "null" } ?: fallback

    private fun isOtherNonBlank(current: String?, candidate: String): Boolean = candidate.isNotBlank() && candidate != current

    // Entries edited locally within the last 20 seconds keep their local state over the server's.
    private fun keepRecent(id: String, incomingLikes: Set<String>, incomingMessages: Set<String>): Set<String> {
        val now = System.currentTimeMillis()
        recentSocialEdits.entries.removeAll { (now - it.value) > 20_000L }
        // With id "p1", the key "p1m3" yields "m3".
        val recent = recentSocialEdits.keys.filter { it.startsWith(id) }.map { it.removePrefix(id) }.toSet()
        // Recently edited entries take their presence from incomingMessages instead of
        // incomingLikes. With likes {a,b}, messages {b,c} and recent {b,c}, the result is {a,b,c}.
        return incomingLikes.minus(recent).plus(incomingMessages.intersect(recent))
    }

    private fun loadDismissedVisitTimes(): Map<String, Long> {
        val stored = preferences.getStringSet("dismissed_visits_v258", null)
        if (stored != null) {
            return stored.mapNotNull { entry ->
                val separator = entry.lastIndexOf(':')
                // lastIndexOf lets ids contain ':', so "a:b:170" gives id "a:b" with time 170.
                // Entries without an id are dropped, and a time that cannot be parsed becomes 0.
                if (separator <= 0) null else entry.substring(0, separator) to (entry.substring(separator + 1).toLongOrNull() ?: 0L)
            }.toMap()
        }

        val legacy = preferences.getStringSet("dismissed_visits_v116", emptySet()).orEmpty()
        val now = System.currentTimeMillis()
        // Legacy ids get the current time, so any later visit from them undismisses them.
        val migrated = legacy.associateWith { now }
        preferences.edit()
            .putStringSet("dismissed_visits_v258", migrated.map { "${it.key}:${it.value}" }.toSet())
            .remove("dismissed_visits_v116")
            .apply()
        return migrated
    }

    /**
     * Malformed JSON yields an empty map through runCatching.
     */
    private fun loadMatchReadUpTo(): Map<String, Long> = runCatching {
        val stored = preferences.getString("match_read_up_to_v259", null)
        if (stored == null) {
            emptyMap<String, Long>()
        } else {
            JSONObject(stored).let { map ->
                map.keys().asSequence().associateWith { key -> map.optLong(key, 0L) }
            }
        }
    }.getOrDefault(emptyMap())

    private fun todayKey(): String = today().toString()

    private fun purgeExpiredDismissals(): Set<String> {
        // Seven days is 604,800,000 ms.
        val threshold = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L
        val ids = preferences.getStringSet("dismissed_recommendations", emptySet()).orEmpty().toSet()
        val alive = ids.filter { (dismissedRecommendationsAt[it] ?: Long.MAX_VALUE) >= threshold }.toSet()
        // Writes only when some dismissal has expired.
        if (alive != ids) {
            dismissedRecommendationsAt.keys.retainAll(alive)
            preferences.edit()
                .putStringSet("dismissed_recommendations", alive)
                .putStringSet("dismissed_recommendations_at", dismissedRecommendationsAt.map { "${it.key}|${it.value}" }.toSet())
                .apply()
        }
        return alive
    }

    private fun readBlockedNames(): Map<String, String> =
        preferences.getStringSet("blocked_names", emptySet()).orEmpty().mapNotNull { entry ->
            val separator = entry.indexOf('|')
            if (separator <= 0) null else entry.substring(0, separator) to entry.substring(separator + 1)
        }.toMap()

    /**
     * Builds the payment history from a JSON array string. A missing preference falls back to "[]"
     * and gives an empty list. If the stored text is not a JSON array at all, the outer
     * runCatching returns an empty list.
     */
    private fun readPaymentHistory(): List<NativePaymentRecord> =
        runCatching {
            val array = JSONArray(preferences.getString("payment_history_v113", "[]"))
            (0 until array.length()).mapNotNull { index ->
                // A malformed entry is skipped instead of failing the whole history.
                runCatching {
                    // In org.json, getString and getLong throw on a missing key, so an entry
                    // without reference, plan, provider or createdAt becomes null and mapNotNull
                    // drops it. For example, three entries where the second lacks "plan" give two
                    // records.
                    val item = array.getJSONObject(index)
                    // Status is read with optString, so an entry without a status still loads,
                    // with "pending" as its status.
                    NativePaymentRecord(
                        item.getString("reference"),
                        item.getString("plan"),
                        item.getString("provider"),
                        item.getLong("createdAt"),
                        item.optString("status", "pending"),
                    )
                }.getOrNull()
            }
        }.getOrDefault(emptyList())

    private fun readRequestIntros(): Map<String, Pair<Long, String>> {
        // getStringSet may return null, so the elvis operator turns that into an empty set and the
        // method returns an empty map.
        val stored = preferences.getStringSet("request_intro_texts", emptySet()) ?: emptySet()
        // Each entry is stored as "id|time|text".
        return stored.mapNotNull { entry ->
            val parts = entry.split('|', limit = 3)
            // The limit of 3 keeps any further '|' inside the text. For example, "r1|100|hi|there"
            // splits into "r1", "100" and "hi|there" and gives r1 to (100, "hi|there").
            val time = parts.getOrNull(1)?.toLongOrNull()
            // An entry is dropped when it has fewer than three parts or a time that does not parse
            // as a Long, so "r1|abc|hi" and "r1|100" are both skipped. If two entries share an id,
            // toMap keeps the one iterated last, and a set's iteration order is not fixed.
            if (parts.size >= 3 && time != null) parts[0] to (time to parts[2]) else null
        }.toMap()
    }

    private fun markMessageReported(messageId: String) {
        // Adding to a Set ignores an id that is already there, so reporting the same message twice
        // leaves the set unchanged. State is updated before the write because the write reads the
        // getter. Reversing the two lines would save the set without the new id.
        reportedMessages = reportedMessages + messageId
        // The set saved here is the one just assigned. For example, {a} plus b is stored as {a,
        // b}.
        preferences.edit().putStringSet("reported_messages", reportedMessages).apply()
    }

    /**
     * The sent flag chooses between two outcomes. A sent report adds the profile to the reported
     * set. An unsent one only saves the reason under a key built from the profile id.
     */
    private fun applyProfileReport(sent: Boolean, profileId: String, reason: String) {
        if (sent) {
            // As in markMessageReported, state is updated first so the write that follows reads
            // the new set.
            reportedProfiles = reportedProfiles + profileId
            // Saving the reported set and removing the stored reason happen in one editor, so both
            // changes are applied together.
            preferences.edit()
                .putStringSet("reported_profiles", reportedProfiles)
                .remove("report_reason_" + profileId)
                .apply()
        } else {
            // Only the reason is written on this branch. The reported set and its state are left
            // as they are, so the profile is not counted as reported.
            preferences.edit().putString("report_reason_" + profileId, reason).apply()
        }
    }

    /**
     * Negative counts are clamped to zero before storing. For example, -3 is saved as 0 and 5 as
     * 5, so the stored count is never below zero.
     */
    private fun saveClearedVisitCount(count: Int) {
        clearedVisitCount = if (count < 0) 0 else count
        // The value is read back from state so the stored int matches the clamped value, not the
        // raw argument.
        preferences.edit().putInt("cleared_visit_count", clearedVisitCount).apply()
    }

    /**
     * Replaces the whole dismissed-visits map in state and in storage. Keys absent from the new
     * map are dropped from both.
     */
    private fun saveDismissedVisits(map: Map<String, Long>) {
        dismissedVisitTimes = map
        val editor = preferences.edit()
        // Each pair becomes one "key:value" string. For example, "p1" mapped to 1700 is stored as
        // "p1:1700". Map keys are unique, so no two entries collapse when turned into a set.
        val entries = map.map { (key, value) -> "$key:$value" }
        editor.putStringSet("dismissed_visits_v258", entries.toSet()).apply()
    }

    /**
     * Replaces the whole read-up-to map in state and writes it to storage as one JSON object
     * string.
     */
    private fun saveMatchReadUpTo(map: Map<String, Long>) {
        matchReadUpTo = map
        val json = JSONObject()
        for ((key, value) in map) {
            // Each key becomes a JSON property holding its Long. For example, {"m1" to 42} is
            // stored as {"m1":42}, and an empty map is stored as {}.
            json.put(key, value)
        }
        preferences.edit().putString("match_read_up_to_v259", json.toString()).apply()
    }

    /**
     * Locale.ROOT keeps the digits ASCII, and the zero-padded yyyy-MM-dd format makes these
     * strings sort in date order. The date follows the device's default time zone.
     */
    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())

    /**
     * Set plus and minus make repeated adds or removals of the same id no-ops, and the whole set
     * is written back each time.
     */
    private fun applyFavorite(remove: Boolean, id: String) {
        favorites = if (remove) favorites - id else favorites + id
        preferences.edit().putStringSet("favorites", favorites).apply()
    }

    /**
     * Works like applyFavorite, but on the liked-profiles set and its own preference key.
     */
    private fun applyLike(remove: Boolean, id: String) {
        likedProfiles = if (remove) likedProfiles - id else likedProfiles + id
        preferences.edit().putStringSet("liked_profiles", likedProfiles).apply()
    }

    /**
     * Each folder gets its own runCatching, so an error on one still lets the others be deleted. A
     * partial deletion result from deleteRecursively is ignored.
     */
    private fun wipeLegacyGlobalFolders() {
        runCatching {
            File(appContext.filesDir, "profile_photos").deleteRecursively()
        }
        runCatching {
            File(appContext.filesDir, "voice").deleteRecursively()
        }
        runCatching {
            File(appContext.cacheDir, "partage").deleteRecursively()
        }
    }

    /**
     * Accepting removes the id from the declined set, marks the conversation read and clears any
     * manual unread flag. All four sets are saved in a single editor, so they are stored together.
     */
    fun acceptMessageRequest(id: String) {
        acceptedMessageRequests = acceptedMessageRequests + id
        declinedMessageRequests = declinedMessageRequests - id
        readConversations = readConversations + id
        markedUnreadConversations = markedUnreadConversations - id
        preferences.edit()
            .putStringSet("accepted_message_requests", acceptedMessageRequests)
            .putStringSet("declined_message_requests", declinedMessageRequests)
            .putStringSet("read_conversations", readConversations)
            .putStringSet("marked_unread_conversations", markedUnreadConversations)
            .apply()
    }

    /**
     * This does nothing unless the profile is complete, the status is exactly "accepted" and the
     * duration is 2 or 3 months.
     */
    fun activateExclusive(completeProfile: Boolean) {
        if (!completeProfile || exclusiveStatus != "accepted" || exclusiveDurationMonths !in listOf(2, 3)) return
        exclusiveStatus = "active"
        exclusiveStartedAt = System.currentTimeMillis()
        // Calendar adds months to the date, so a start on the 31st with 2 months ends on a 31st,
        // and with 3 months it ends on the last day of the shorter month.
        exclusiveEndsAt = Calendar.getInstance().apply {
            timeInMillis = exclusiveStartedAt
            add(Calendar.MONTH, exclusiveDurationMonths)
        }.timeInMillis
        // Any timed hiding is cleared and the profile is made invisible while the exclusive period
        // runs. The visibility flag is saved together with the exclusive fields.
        profileHiddenUntil = 0L
        preferences.edit().putLong("profile_hidden_until", 0L).apply()
        profileVisible = false
        preferences.edit()
            .putString("exclusive_status", exclusiveStatus)
            .putLong("exclusive_started_at", exclusiveStartedAt)
            .putLong("exclusive_ends_at", exclusiveEndsAt)
            .putBoolean("profile_visible", profileVisible)
            .apply()
    }

    fun answerDailyQuestion(day: Long, answer: Int) {
        // A stored non-negative answer for the same day makes repeat calls no-ops, so
        // answeredQuestions counts each day at most once.
        if (dailyQuestionDay == day && dailyQuestionAnswer >= 0) return

        dailyQuestionDay = day
        dailyQuestionAnswer = answer
        answeredQuestions++

        preferences.edit()
            .putLong("daily_question_day", day)
            .putInt("daily_question_answer", answer)
            .putInt("answered_questions", answeredQuestions)
            .apply()
    }

    fun applyExclusiveRenewal(accepted: Boolean) {
        // Expiry is checked before the accepted flag, so a lapsed period is closed even when the
        // renewal is declined.
        expireExclusivePeriodIfNeeded()
        if (!accepted) return

        if (exclusiveStatus != "active" ||
            exclusiveRenewalStatus != "accepted" ||
            exclusiveRenewalMonths !in setOf(2, 3)
        ) return

        // The extension counts from the later of now and the current end, so remaining time is
        // kept. An end in ten days plus two months lands two months after that end.
        val baseTime = maxOf(System.currentTimeMillis(), exclusiveEndsAt)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = baseTime
        // Calendar.add clamps to the month length, so a base of 31 January plus one month gives
        // the last day of February.
        calendar.add(Calendar.MONTH, exclusiveRenewalMonths)

        exclusiveEndsAt = calendar.timeInMillis
        // Clearing the renewal status and months means the next call fails the guard above and
        // cannot extend again.
        exclusiveRenewalStatus = "none"
        exclusiveRenewalMonths = 0
        preferences.edit()
            .putLong("exclusive_ends_at", exclusiveEndsAt)
            .putString("exclusive_renewal_status", exclusiveRenewalStatus)
            .remove("exclusive_renewal_months")
            .apply()
    }

    internal fun applyFamilyAnswers(items: List<Triple<String, String, String>>) {
        if (items.isEmpty()) return

        // Every answered id joins familyRequests, but only comments with a recognised verdict and
        // non-blank text are recorded. When two items share an id, the later item wins.
        familyRequests = familyRequests + items.map { it.first }
        familyComments = familyComments + items
            .filter { it.second in setOf("favorable", "discuss", "against") }
            .filter { it.third.isNotBlank() }
            .associate { it.first to it.third }
        preferences.edit().putStringSet("family_requests", familyRequests).apply()
    }

    fun applyServerDailyReveal(day: Long, profileId: String) {
        // An identical day and profile skips the preferences write.
        if (day == dailyRevealDay && profileId == dailyRevealProfileId) return
        dailyRevealDay = day
        dailyRevealProfileId = profileId
        preferences.edit()
            .putLong("daily_reveal_day", day)
            .putString("daily_reveal_profile_id", profileId)
            .apply()
    }

    /**
     * Replaces likes, favourites and match dates with the server's sets. It also keeps the read
     * state of matches whose date moved.
     */
    internal fun applyServerSocial(
        liked: Set<String>,
        favs: Set<String>,
        matches: Map<String, Long>,
    ) {
        // keepRecent is called with the prefixes "like:" and "fav:" and the previous local set for
        // each.
        likedProfiles = keepRecent("like:", liked, likedProfiles)
        favorites = keepRecent("fav:", favs, favorites)
        // Un match déjà lu dont la date change peut rester marqué comme lu.
        val revived = matches.keys.filter { id ->
            matchDates.containsKey(id) && matchDates[id] != matches[id] && !matchUnread(id) &&
                matchStaysReadAfterDateChange(matchDates[id], matches[id])
        }
        // The revived list must be built before this assignment, since it compares the old
        // matchDates entries against the new ones.
        matchDates = matches
        // Only the revived matches get a new read mark. The other entries in matchReadUpTo are
        // kept, and the new marks override any old ones for the same id.
        if (revived.isNotEmpty()) {
            val baseline = matchReadUpTo
            saveMatchReadUpTo(baseline + revived.associateWith { matchReadMark(it, matches[it], matchReadUpTo) })
        }
        // Match dates are stored as "id:value" strings, for example "abc" with 42 is stored as
        // "abc:42".
        preferences.edit()
            .putStringSet("liked_profiles", likedProfiles)
            .putStringSet("favorites", favorites)
            .putStringSet("match_dates", matchDates.map { "${it.key}:${it.value}" }.toSet())
            .apply()
    }

    /**
     * Only a local account, with a null serverUserId, can attach a document.
     */
    fun attachIdentityDocument(uri: String) {
        if (serverUserId != null) return
        // A blank uri is ignored, so it cannot clear an earlier attachment.
        if (uri.isBlank()) return
        identityDocumentUri = uri
        identityRequested = true
        preferences.edit()
            .putString("identity_document_uri", uri)
            .putBoolean("identity_requested", true)
            .apply()
    }

    /**
     * The comparison is strict, so the boost counts as over when nowMs equals boostUntil.
     */
    fun boostActive(nowMs: Long = System.currentTimeMillis()): Boolean = boostUntil > nowMs

    fun changeWeddingOutfit(profileId: String, outfit: String) {
        preferences.edit().putString("wedding_outfit_$profileId", outfit).apply()
        // Bumping the revision marks the wedding data as changed without storing the outfit in a
        // field.
        weddingRevision++
    }

    fun chooseVerificationGesture(gesture: String) {
        verificationGesture = gesture
        preferences.edit().putString("verification_gesture", gesture).apply()
    }

    /**
     * Resets every exclusive-relationship field to its empty default.
     */
    fun clearExclusive() {
        exclusiveProfileId = ""
        exclusiveStatus = "none"
        exclusiveDurationMonths = 0
        exclusiveRequestedAt = 0L
        exclusiveStartedAt = 0L
        exclusiveEndsAt = 0L
        exclusiveRenewalStatus = "none"
        exclusiveRenewalMonths = 0
        exclusiveOfficialIntentRequested = false
        // The status key is written as "none" rather than removed, while the other exclusive keys
        // are deleted.
        preferences.edit()
            .remove("exclusive_profile_id")
            .putString("exclusive_status", "none")
            .remove("exclusive_duration_months")
            .remove("exclusive_requested_at")
            .remove("exclusive_started_at")
            .remove("exclusive_ends_at")
            .remove("exclusive_renewal_status")
            .remove("exclusive_renewal_months")
            .remove("exclusive_official_intent")
            .apply()
    }

    /**
     * The set only grows, so adding the same conversation twice has no effect.
     */
    internal fun closeRequestCard(conversationId: String) {
        closedRequestCards = closedRequestCards + conversationId
        preferences.edit().putStringSet("closed_request_cards", closedRequestCards).apply()
    }

    fun completeGuide() {
        guideSeen = true
        preferences.edit().putBoolean("guide_seen", true).apply()
    }

    fun completeIntro() {
        introSeen = true
        preferences.edit().putBoolean("intro_seen", true).apply()
    }

    fun weddingFree(): Boolean = weddingPhotosLeft() > 0

    /** Photos mariages disponibles : quota premium, photo gratuite et crédits. */
    fun weddingPhotosLeft(): Int =
        weddingPremiumLeft() + (if (weddingFreeUsed) 0 else 1) + weddingCredits

    fun weddingPremiumLeft(): Int =
        if (!isPremium()) 0 else (weddingPremiumQuota() - weddingPremiumUsedNow()).coerceAtLeast(0)

    fun weddingPremiumQuota(): Int =
        if (!isPremium()) 0 else if (weddingIsWeeklyPlan()) 5 else 20

    /**
     * A plan counts as weekly if its duration resolves to 7 days or if it is named "test semaine".
     */
    private fun weddingIsWeeklyPlan(): Boolean =
        premiumDurationDays(premiumPlan) == 7 || premiumPlan == "test semaine"

    // Weekly plans are counted per premium period, other plans per calendar month.
    private fun weddingPeriodKey(): String =
        if (weddingIsWeeklyPlan()) {
            "w$premiumUntil"
        } else {
            // A weekly key such as "w" followed by premiumUntil changes whenever the premium end
            // time changes, so a renewal starts a fresh count. A monthly key changes on the first
            // day of each month.
            SimpleDateFormat("yyyy-MM", Locale.ROOT).format(Date())
        }

    /**
     * When the stored period differs from the current key, the result is 0 and nothing is
     * rewritten, so the count resets without any cleanup step.
     */
    private fun weddingPremiumUsedNow(): Int =
        if (preferences.getString("wedding_premium_period", "") == weddingPeriodKey()) weddingPremiumUsed else 0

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

    fun createSoloWedding(outfit: String) {
        soloWeddingOutfit = outfit
        preferences.edit().putString("solo_wedding_outfit", outfit).apply()
    }

    /**
     * Returns null when the stored answer is for another day or is negative. A negative value is
     * the -1 that deleteLocalAccount writes.
     */
    fun dailyAnswer(dayId: Long): Int? =
        if (dailyQuestionDay == dayId && dailyQuestionAnswer >= 0) dailyQuestionAnswer else null

    /**
     * Moves the id out of the accepted set, so a request is never both accepted and declined.
     */
    fun declineMessageRequest(id: String) {
        declinedMessageRequests = declinedMessageRequests + id
        acceptedMessageRequests = acceptedMessageRequests - id
        preferences.edit()
            .putStringSet("declined_message_requests", declinedMessageRequests)
            .putStringSet("accepted_message_requests", acceptedMessageRequests)
            .apply()
    }

    /**
     * Drops the id from every per-conversation set, so a deleted conversation leaves no pin, mute,
     * archive or read flag behind.
     */
    fun deleteConversation(id: String) {
        deletedConversations = deletedConversations + id
        archivedConversations = archivedConversations - id
        pinnedConversations = pinnedConversations - id
        importantConversations = importantConversations - id
        readConversations = readConversations - id
        markedUnreadConversations = markedUnreadConversations - id
        mutedConversations = mutedConversations - id
        preferences.edit()
            .putStringSet("read_conversations", readConversations)
            .putStringSet("marked_unread_conversations", markedUnreadConversations)
            .putStringSet("muted_conversations", mutedConversations)
            .putStringSet("deleted_conversations", deletedConversations)
            .putStringSet("archived_conversations", archivedConversations)
            .putStringSet("pinned_conversations", pinnedConversations)
            .putStringSet("important_conversations", importantConversations)
            .apply()
    }

    /**
     * A server account only gets a message in the current language and nothing is deleted. A local
     * account has its preferences cleared and every field reset.
     */
    fun deleteLocalAccount() {
        if (serverUserId != null) {
            AppFeedback.show(
                when (language) {
                "English" -> "Account deletion is not connected yet."
                "العربية" -> "حذف الحساب غير متاح بعد."
                else -> "Suppression serveur en cours de raccordement."
            },
            )
            return
        }
        // clear() removes every stored key. The assignments below then bring the in-memory fields
        // back to their defaults.
        preferences.edit().clear().apply()
        // Réinitialise les défis quotidiens et la série.
        dailyRevealDay = -1L
        dailyRevealProfileId = ""
        revealLikedBackId = ""
        presenceStreak = 0; presenceLastDay = 0L; presenceGraceWeek = -1L
        dailyQuestionDay = -1L; dailyQuestionAnswer = -1; compatibilityVisitedDay = -1L
        answeredQuestions = 0; bonusReveals = 0; bonusRevealedIds = emptySet()
        completionRewardGiven = false
        // Only the top-level files are deleted, and subdirectories are left in place. runCatching
        // and the null-safe listFiles mean a missing directory or a failed delete does not stop
        // the reset.
        runCatching { profilePhotoDirectory.listFiles()?.filter { it.isFile }?.forEach { it.delete() } }
        runCatching { voiceDirectory.listFiles()?.filter { it.isFile }?.forEach { it.delete() } }
        runCatching { shareDirectory.listFiles()?.filter { it.isFile }?.forEach { it.delete() } }
        favorites = emptySet()
        hiddenProfiles = emptySet()
        neverSuggestProfiles = emptySet()
        verificationSelfieUri = ""
        suspiciousMessageDemoRequested = false
        weddingRevision = 0
        dismissedRecommendations = emptySet()
        dismissedLikes = emptySet()
        paymentHistory = emptyList()
        guideSeen = false
        discoverHintSeen = false
        readNotifications = emptySet()
        deletedNotifications = emptySet()
        matchReadUpTo = emptyMap()
        introSeen = false
        registered = false
        loggedIn = false
        // The return above means serverUserId is null here, so these conditionals always pick the
        // first value.
        userName = if (serverUserId == null) "Aminata" else ""
        userPhone = ""
        lastName = ""
        contactEmail = ""
        userCity = if (serverUserId == null) "Ouagadougou" else ""
        userGender = ""
        userAge = ""
        userProfession = ""
        userBio = ""
        userReligion = ""
        boostUntil = 0L
        boostStartedAt = 0L
        lifeProject = "Mariage dans les 1 à 2 ans"
        childrenPlan = "À discuter"
        mobility = "Burkina Faso"
        preferredGender = ""
        preferredAge = "25–40 ans"
        preferredLocation = "Burkina Faso"
        userPhotoUri = ""; userPhotoUris = emptyList(); userPhotoScale = 1f; userPhotoOffsetX = 0f; userPhotoOffsetY = 0f
        phoneVerified = false
        verificationRequested = false
        identityRequested = false
        identityDocumentUri = ""
        contacts = emptySet()
        readConversations = emptySet()
        markedUnreadConversations = emptySet()
        acceptedMessageRequests = emptySet()
        declinedMessageRequests = emptySet()
        archivedConversations = emptySet()
        pinnedConversations = emptySet()
        importantConversations = emptySet()
        mutedConversations = emptySet()
        deletedConversations = emptySet()
        pinnedMatches = emptySet()
        hiddenMatches = emptySet()
        matchDates = emptyMap()
        matchLater = emptySet()
        // Both country fields fall back to "BF", which matches the default mobility and preferred
        // location values.
        residenceCountry = "BF"
        communityCountry = "BF"
        preferences.edit().remove("community_country").remove("member_id").apply()
        blockedProfiles = emptySet()
        exclusiveProfileId = ""
        exclusiveStatus = "none"
        exclusiveDurationMonths = 0
        exclusiveRequestedAt = 0L
        exclusiveStartedAt = 0L
        exclusiveEndsAt = 0L
        exclusiveRenewalStatus = "none"
        exclusiveRenewalMonths = 0
        exclusiveOfficialIntentRequested = false
        selectedPlan = ""
        selectedPaymentProvider = "Orange Money"
        paymentReference = ""
        paymentPending = false
        premiumUntil = 0L
        premiumPlan = ""
        likedProfiles = emptySet()
        startedChats = emptySet()
        sentRequests = emptySet()
        numberExchangeRequests = emptySet()
        requestDay = ""
        requestsOfDay = 0
        unlockedChats = emptySet()
        pendingUnlockChats = emptySet()
        // The sent counts passed in at construction are cleared along with the other per-account
        // state.
        sentCounts.clear()
        reportedProfiles = emptySet()
        reportedMessages = emptySet()
        seenTips = emptySet()
        weddingFreeUsed = false
        weddingCredits = 0
        visitorsSeen = false
        dismissedVisitTimes = emptyMap()
        clearedVisitCount = 0
        visitsSeenAt = 0L
        likesSeenAt = 0L
        weddingPremiumUsed = 0
        weddingPending = emptySet()
        weddingReady = emptySet()
        removedWeddingCards = emptySet()
        soloWeddingOutfit = ""
        userBirthDate = ""
        verificationGesture = ""
        // The reset account is treated as newly created, taking the current time as its creation
        // time.
        accountCreatedAt = System.currentTimeMillis()
        profileVisible = true
        profileHiddenUntil = 0L
        showOnlineStatus = true
        themeMode = ThemeMode.SYSTEM
        language = "Français"
        notificationsEnabled = true
        notificationPreviews = true
        notifyCompatibility = true
        notifyVisits = true
        notifyContacts = true
        notifyMessages = true
        notifySecurity = true
        notificationSound = true
        notificationVibration = true
    }

    /**
     * Uses a strict comparison. With the default hiddenUntil of 0, an enabled feed shows at once.
     */
    val dailyProfilesShown: Boolean
        get() = dailyProfilesEnabled && dailyProfilesHiddenUntil < System.currentTimeMillis()

    /**
     * Either a userPhone with a leading "+" or a non-blank contactPhone counts as a contact
     * number.
     */
    val hasContactNumber: Boolean
        get() = userPhone.startsWith("+") || contactPhone.isNotBlank()

    /**
     * A recommendation dismissal also records when it happened, while a like dismissal records
     * only the id.
     */
    fun dismissProfile(id: String, fromRecommendations: Boolean) {
        if (fromRecommendations) {
            dismissedRecommendations = dismissedRecommendations + id
            dismissedRecommendationsAt[id] = System.currentTimeMillis()
        } else {
            dismissedLikes = dismissedLikes + id
        }
        // All three keys are written on every call, whichever branch ran. Each time becomes one
        // string, so "abc" dismissed at 5000 is stored as "abc|5000".
        preferences.edit()
            .putStringSet("dismissed_recommendations", dismissedRecommendations)
            .putStringSet(
                "dismissed_recommendations_at",
                dismissedRecommendationsAt.map { (key, value) -> "$key|$value" }.toSet()
            )
            .putStringSet("dismissed_likes", dismissedLikes)
            .apply()
    }

    // Whole days left in an active exclusivity period, rounded up.
    fun exclusiveDaysLeft(now: Long = System.currentTimeMillis()): Int =
        if (exclusiveStatus == "active" && exclusiveEndsAt > now) {
            // Partial days count as whole. An end 129,600,000 ms away is 1.5 days, which rounds up
            // to 2.
            ceil((exclusiveEndsAt - now) / 86_400_000.0).toInt()
        } else {
            0
        }

    fun expireExclusivePeriodIfNeeded(now: Long = System.currentTimeMillis()) {
        // An end of 0 means unset and never expires. At exactly the end time, the period clears,
        // matching exclusiveDaysLeft, which already returns 0 there.
        if (exclusiveStatus == "active" && exclusiveEndsAt > 0L && now >= exclusiveEndsAt) {
            clearExclusive()
        }
    }

    // A pending proposal lapses after seven days.
    fun expireExclusiveProposalIfNeeded(now: Long = System.currentTimeMillis()) {
        // The request time must be set, and the proposal clears once a full 604,800,000 ms has
        // passed.
        if (exclusiveStatus == "pending" && exclusiveRequestedAt > 0L &&
            now - exclusiveRequestedAt >= 604_800_000L
        ) {
            clearExclusive()
        }
    }

    // New members currently get the same allowance as everyone else.
    fun freeMessagesPerChat(): Int = if (isNewMember()) 20 else 20

    /**
     * Only logout writes this, recording whether the last logout was voluntary; it is not
     * persisted.
     */
    internal var voluntaryLogout = false
        private set

    /**
     * Zero or negative days clears the deadline to 0L. Otherwise, days = 3 gives now + 259,200,000
     * ms. The Long literal widens the product, so a large Int day count cannot overflow.
     */
    fun hideDailyProfiles(days: Int) {
        dailyProfilesHiddenUntil = if (days <= 0) 0L else System.currentTimeMillis() + days * DAY_MILLIS
        preferences.edit().putLong("daily_profiles_hidden_until", dailyProfilesHiddenUntil).apply()
    }

    /**
     * Adding an id that is already present leaves the set unchanged; the whole set is rewritten
     * each time.
     */
    fun hideMatch(profileId: String) {
        hiddenMatches = hiddenMatches + profileId
        preferences.edit().putStringSet("hidden_matches", hiddenMatches).apply()
    }

    /**
     * Two hidden messages in the same conversation with an equal sentAt collapse into one entry.
     */
    fun hideServerMessage(conversationId: String, sentAt: Long) {
        // Stored as "conversationId|timestamp".
        hiddenServerMessages = hiddenServerMessages + "$conversationId|$sentAt"
        preferences.edit().putStringSet("hidden_server_messages", hiddenServerMessages).apply()
    }

    /**
     * Plain string inequality, so an empty residenceCountry against a non-empty communityCountry
     * also counts as diaspora.
     */
    fun isDiaspora(): Boolean = communityCountry != residenceCountry

    // Accounts younger than seven days.
    fun isNewMember(): Boolean = System.currentTimeMillis() - accountCreatedAt < 604_800_000L

    /**
     * The comparison is strict, so premium ends exactly at premiumUntil, and the default 0L is
     * never premium.
     */
    fun isPremium(): Boolean = premiumUntil > System.currentTimeMillis()

    /**
     * heightCm and the weight fields are written in a single edit, with no range checks on the
     * values.
     */
    internal fun keepBody(height: Int, weight: Int, visible: Boolean) {
        heightCm = height
        weightKg = weight
        weightVisible = visible
        preferences.edit().putInt("height_cm", height).putInt("weight_kg", weight).putBoolean("weight_visible", visible).apply()
    }

    /**
     * childrenCount is forced to 0 unless has starts with "Oui", and the check is case-sensitive.
     * For example, has "Non" with count 3 stores 0, while "Oui" with count 2 stores 2.
     */
    internal fun keepFamily(poly: String, has: String, count: Int) {
        polygamy = poly
        hasChildren = has
        childrenCount = if (!has.startsWith("Oui")) 0 else count
        preferences.edit().putString("polygamy", polygamy).putString("has_children", hasChildren)
            .putInt("children_count", childrenCount).apply()
    }

    /**
     * A missing key falls back to "{}", and orEmpty covers a null from getString before decoding.
     */
    internal fun loadChatHistory(): Map<String, List<ChatMessage>> {
        val raw = preferences.getString("chat_history_v116", "{}")
        return decodeChatHistory(raw.orEmpty())
    }

    /**
     * The logged-out flag is persisted before any cleanup. The three runCatching steps swallow
     * their own exceptions so that later steps still run. The steps after them are not wrapped, so
     * a throw there ends logout early. Legacy folders are wiped only for server accounts, and the
     * chat outbox is deleted only on a voluntary logout that has a server id.
     */
    fun logout(voluntaryLogout: Boolean = true) {
        this.voluntaryLogout = voluntaryLogout
        loggedIn = false
        preferences.edit().putBoolean("logged_in", false).apply()
        runCatching { mirrorNotificationPrefs() }
        runCatching { clearSharedAccountTraces(appContext) }
        runCatching { NotificationManagerCompat.from(appContext).cancelAll() }
        if (serverUserId != null) {
            wipeLegacyGlobalFolders()
        }
        FamilyServerAnswers.clear()
        clearImageCaches(appContext)
        if (voluntaryLogout) {
            serverUserId?.let { deleteChatOutbox(appContext, it) }
        }
    }

    /**
     * Overwrites any earlier day unconditionally, even a later one.
     */
    fun markBoostHintSeen(day: Long) {
        boostHintDay = day
        preferences.edit().putLong("boost_hint_day", day).apply()
    }

    /**
     * Returns early on the same day to avoid a redundant write.
     */
    fun markCompatibilityVisited(day: Long) {
        if (compatibilityVisitedDay == day) {
            return
        }
        compatibilityVisitedDay = day
        preferences.edit().putLong("compatibility_visited_day", day).apply()
    }

    /**
     * Adding the id to the read set and removing it from the marked-unread set keeps it out of
     * both sets at once. Both sets go into one editor so they are saved together;
     * markConversationUnread does the inverse.
     */
    fun markConversationRead(id: String) {
        readConversations = (readConversations + id)
        markedUnreadConversations = markedUnreadConversations - id
        preferences.edit()
            .putStringSet("read_conversations", readConversations)
            .putStringSet("marked_unread_conversations", markedUnreadConversations)
            .apply()
    }

    fun markConversationUnread(id: String) {
        readConversations = readConversations - id
        markedUnreadConversations = markedUnreadConversations + id
        preferences.edit()
            .putStringSet("read_conversations", readConversations)
            .putStringSet("marked_unread_conversations", markedUnreadConversations)
            .apply()
    }

    /**
     * The guard skips the preferences write when the hint is already recorded.
     */
    fun markDiscoverHintSeen() {
        if (!discoverHintSeen) {
            discoverHintSeen = true
            preferences.edit().putBoolean("discover_hint_seen", true).apply()
        }
    }

    /**
     * Blank ids are ignored. matchReadMark derives the new mark from the match date and the
     * current map, and the map is saved only when that mark differs from the stored one.
     */
    fun markMatchRead(profileId: String) {
        if (profileId.isBlank()) return
        val cleared = matchReadMark(profileId, matchDates[profileId], matchReadUpTo)
        if (matchReadUpTo[profileId] != cleared) {
            saveMatchReadUpTo(matchReadUpTo + (profileId to cleared))
        }
    }

    fun markNotificationPermissionAsked() {
        notificationPermissionAsked = true
        preferences.edit().putBoolean("notif_permission_asked", true).apply()
    }

    internal fun markRequestLimitReached() {
        // Integer division then multiplication floors the time to the start of its UTC day, e.g.
        // 129_600_000 (1.5 days) becomes 86_400_000.
        val today = System.currentTimeMillis() / DAY_MILLIS * DAY_MILLIS
        preferences.edit().putLong("request_limit_day", today).apply()
    }

    /**
     * Returning early on a known id leaves both the set and preferences untouched.
     */
    fun markTipSeen(id: String) {
        if (id in seenTips) return
        seenTips = (seenTips + id)
        preferences.edit().putStringSet("seen_tips", seenTips).apply()
    }

    /**
     * Gathers read and deleted notification ids and tells matchIsUnread whether this profile has
     * one there, either exactly "match_<id>" or starting with "match_<id>:".
     */
    fun matchUnread(profileId: String): Boolean {
        val openNotifications = readNotifications.asSequence()
            .plus(deletedNotifications)
            .toSet()
        return matchIsUnread(profileId, matchDates[profileId], matchReadUpTo,
            "match_$profileId" in openNotifications ||
                openNotifications.any { it.startsWith("match_$profileId:") })
    }

    /**
     * Copies notification settings, login state and language into the separate "bon_foyer_native"
     * preferences file. The copy holds the values as of this call, so it must be called again
     * after any of them change.
     */
    internal fun mirrorNotificationPrefs() {
        appContext.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE).edit()
            .putBoolean("notifications_enabled", notificationsEnabled)
            .putBoolean("notify_messages", notifyMessages)
            .putBoolean("notify_compatibility", notifyCompatibility)
            .putBoolean("notify_visits", notifyVisits)
            .putBoolean("notify_security", notifySecurity)
            .putBoolean("notify_sound", notificationSound)
            .putBoolean("notify_vibration", notificationVibration)
            .putBoolean("logged_in", loggedIn)
            .putString("language", language)
            .apply()
    }

    /**
     * Only the first notice per conversation is kept, so later calls cannot move its timestamp.
     * Entries are saved as "id:millis" strings.
     */
    internal fun noteRequestAccepted(conversationId: String) {
        if (conversationId in requestAcceptedSeen) return
        requestAcceptedSeen = requestAcceptedSeen + (conversationId to System.currentTimeMillis())
        preferences.edit()
            .putStringSet("request_accepted_seen",
                requestAcceptedSeen.entries.map { "${it.key}:${it.value}" }.toSet())
            .apply()
    }

    /**
     * Partial days round up: 1.2 days left gives 2, and an expired or exactly current end gives 0.
     */
    fun premiumDaysLeft(now: Long): Int =
        if (premiumUntil <= now) 0
        else kotlin.math.ceil((premiumUntil - now) / 86_400_000.0).toInt()

    fun prepareChatUnlock(profileId: String) {
        unlockCheckoutProfileId = if (profileId in unlockedChats) "" else profileId
    }

    fun proposeExclusive(profileId: String, months: Int) {
        // Stale proposals and periods are expired first so an outdated state cannot block the
        // check below. Only 2 or 3 months are accepted, and only while the status is "none".
        expireExclusiveProposalIfNeeded()
        expireExclusivePeriodIfNeeded()
        if (months !in listOf(2, 3) || exclusiveStatus != "none") return
        exclusiveProfileId = profileId
        exclusiveStatus = "pending"
        exclusiveDurationMonths = months
        exclusiveRequestedAt = System.currentTimeMillis()
        // Start and end are reset to 0 while the proposal is pending.
        exclusiveStartedAt = 0L
        exclusiveEndsAt = 0L
        preferences.edit()
            .putString("exclusive_profile_id", profileId)
            .putString("exclusive_status", exclusiveStatus)
            .putInt("exclusive_duration_months", months)
            .putLong("exclusive_requested_at", exclusiveRequestedAt)
            .putLong("exclusive_started_at", 0L)
            .putLong("exclusive_ends_at", 0L)
            .apply()
    }

    fun proposeExclusiveRenewal(months: Int) {
        expireExclusivePeriodIfNeeded()
        // A renewal needs an active exclusivity, 2 or 3 months and no renewal already pending.
        if (exclusiveStatus != "active" || months !in listOf(2, 3) ||
            exclusiveRenewalStatus != "none") return
        exclusiveRenewalStatus = "pending"
        exclusiveRenewalMonths = months
        preferences.edit()
            .putString("exclusive_renewal_status", exclusiveRenewalStatus)
            .putInt("exclusive_renewal_months", months)
            .apply()
    }

    /**
     * Adds the profile to the pending set and saves the outfit under a per-profile key;
     * weddingFreeUsed is rewritten with its current value.
     */
    fun proposeWedding(profileId: String, outfit: String) {
        weddingPending = weddingPending + profileId
        preferences.edit()
            .putBoolean("wedding_free_used", weddingFreeUsed)
            .putString("wedding_outfit_$profileId", outfit)
            .putStringSet("wedding_pending", weddingPending)
            .apply()
        // Bumped after the write, as rememberWeddingCardAnchor also does.
        weddingRevision++
    }

    /**
     * A new answer for the same profile replaces the old one in the map. Entries are saved as
     * "profileId|answer".
     */
    fun recordFamilyOpinion(profileId: String, answer: String) {
        familyOpinions = familyOpinions + (profileId to answer)
        preferences.edit().putStringSet("family_opinions", familyOpinions.map { "${it.key}|${it.value}" }.toSet()).apply()
    }

    fun recordFamilyRequest(profileId: String) {
        familyRequests = familyRequests + profileId
        preferences.edit().putStringSet("family_requests", familyRequests).apply()
    }

    /**
     * A repeated id returns early, so it never uses up the daily request count.
     */
    fun recordMessageRequest(id: String) {
        if (id in sentRequests) return
        val today = today()
        // Capping before adding 1 keeps the count at most Int.MAX_VALUE, with no overflow.
        val used = requestsUsedToday().coerceAtMost(Int.MAX_VALUE - 1) + 1
        requestDay = today
        requestsOfDay = used
        sentRequests = sentRequests + id
        startedChats = startedChats + id
        preferences.edit()
            .putString("request_day", today)
            .putInt("requests_of_day", used)
            .putStringSet("sent_requests", sentRequests)
            .putStringSet("started_chats", startedChats)
            .apply()
    }

    fun recordPresence(now: Long): Int {
        val update = updatePresence(presenceStreak, presenceLastDay, presenceGraceWeek, now)
        // When day and streak are unchanged this returns 0 and saves nothing, not even a changed
        // grace week.
        if (update.lastDay == presenceLastDay && update.streak == presenceStreak) return 0
        presenceStreak = update.streak
        presenceLastDay = update.lastDay
        presenceGraceWeek = update.graceWeek
        preferences.edit()
            .putInt("presence_streak", presenceStreak)
            .putLong("presence_last_day", presenceLastDay)
            .putLong("presence_grace_week", presenceGraceWeek)
            .apply()
        return update.rewardWeeks
    }

    fun rememberWeddingCardAnchor(profileId: String, anchor: Int) {
        // Only the first anchor is kept: any stored non-negative anchor blocks a new one. Negative
        // anchors are saved as 0.
        if (weddingCardAnchor(profileId) >= 0) return
        preferences.edit().putInt("wedding_card_anchor_$profileId", anchor.coerceAtLeast(0)).apply()
        weddingRevision++
    }

    internal fun saveChatHistory(history: Map<String, List<ChatMessage>>) {
        // When registered is false, nothing is written.
        if (!registered) return
        preferences.edit().putString("chat_history_v116", encodeChatHistory(history)).apply()
    }

    fun removeWeddingCard(profileId: String) {
        // Set union, so removing the same card twice leaves one entry.
        removedWeddingCards = removedWeddingCards + profileId
        preferences.edit().putStringSet("removed_wedding_cards", removedWeddingCards).apply()
    }

    /**
     * Clears the seen tips and sets both guide flags back to false, in memory and in preferences.
     */
    fun replayGuide() {
        val empty = emptySet<String>()
        seenTips = empty
        preferences.edit().putStringSet("seen_tips", empty).apply()
        guideSeen = false
        discoverHintSeen = false
        preferences.edit().putBoolean("guide_seen", false).putBoolean("discover_hint_seen", false).apply()
    }

    fun requestChatUnlock(profileId: String) {
        // Already unlocked chats are never queued as pending.
        if (unlockedChats.contains(profileId)) return
        pendingUnlockChats = pendingUnlockChats + profileId
        preferences.edit()
            .putStringSet("pending_unlock_chats", pendingUnlockChats)
            .apply()
    }

    fun requestContact(id: String) {
        contacts = contacts + id
        preferences.edit().putStringSet("contacts", contacts).apply()
    }

    fun requestContactVerification() {
        // Only the local flow records a request; with a server user this does nothing.
        if (serverUserId != null) return
        verificationRequested = true
        preferences.edit().putBoolean("verification_requested", true).apply()
    }

    fun requestNumberExchange(id: String) {
        numberExchangeRequests = numberExchangeRequests + id
        preferences.edit().putStringSet("number_exchange_requests", numberExchangeRequests).apply()
    }

    fun requestOfficialIntent() {
        // Expiry runs first so a lapsed exclusive period cannot still pass the "active" check.
        expireExclusivePeriodIfNeeded()
        if (exclusiveStatus != "active") return
        exclusiveOfficialIntentRequested = true
        preferences.edit().putBoolean("exclusive_official_intent", true).apply()
    }

    // Stored entries have the form "id|createdAt"; only those created since the start of today are kept.
    @Synchronized
    internal fun requestsCreatedToday(listed: Map<String, Long>): Int {
        // Floors the epoch time to a whole day, e.g. 3*86400000+500 gives 259200000; this boundary
        // is UTC, not local midnight.
        val dayStart = System.currentTimeMillis() / DAY_MILLIS * DAY_MILLIS
        val stored = (preferences.getStringSet("requests_created_today", emptySet()) ?: emptySet())
            .mapNotNull { entry ->
                val parts = entry.split('|', limit = 2)
                val createdAt = parts.getOrNull(1)?.toLongOrNull()
                // Entries without a "|" or with a non-numeric time are dropped.
                if (parts.size >= 2 && createdAt != null) parts[0] to createdAt else null
            }
            .toMap()
        // Entries from listed replace stored ones with the same id; non-positive times are
        // ignored.
        val merged = stored + listed.filter { it.value > 0L }
        val today = merged.filter { it.value >= dayStart }
        // Rewriting with only today's entries prunes older days from storage on every call.
        preferences.edit()
            .putStringSet("requests_created_today", today.map { "${it.key}|${it.value}" }.toSet())
            .apply()
        // When request_limit_day matches today, the count is raised to at least 3, e.g. one
        // request today reports 3.
        return if (preferences.getLong("request_limit_day", -1L) == dayStart) maxOf(today.size, 3) else today.size
    }

    fun requestsUsedToday(): Int =
        if (requestDay == today()) requestsOfDay.coerceAtLeast(0) else 0

    fun restoreMatch(id: String) {
        hiddenMatches = hiddenMatches - id
        preferences.edit().putStringSet("hidden_matches", hiddenMatches).apply()
    }

    fun restoreDismissedProfile(id: String, recommendation: Boolean) {
        if (recommendation) {
            dismissedRecommendations = dismissedRecommendations - id
            dismissedRecommendationsAt.remove(id)
        } else {
            dismissedLikes = dismissedLikes - id
        }
        // All three collections are written whatever branch ran, keeping them in step.
        preferences.edit()
            .putStringSet(
                "dismissed_recommendations",
                dismissedRecommendations
            )
            .putStringSet(
                "dismissed_recommendations_at",
                dismissedRecommendationsAt.map { "${it.key}|${it.value}" }.toSet()
            )
            .putStringSet("dismissed_likes", dismissedLikes)
            .apply()
    }

    /**
     * Returns null when the card was closed, no time was seen, or the time is older than 7 days
     * (604800000 ms).
     */
    internal fun requestAcceptedCardTime(conversationId: String): Long? {
        if (closedRequestCards.contains(conversationId)) return null
        return requestAcceptedSeen[conversationId]
            ?.takeIf { System.currentTimeMillis() - it <= 7L * 24L * 60L * 60L * 1000L }
    }

    fun deleteNotification(id: String) {
        // If the notification maps to a match profile, that match is marked read before the
        // deletion is recorded.
        matchProfileOf(id)?.let { markMatchRead(it) }
        deletedNotifications = deletedNotifications + id
        preferences.edit().putStringSet("deleted_notifications", deletedNotifications).apply()
    }

    /**
     * Ids that resolve to a match profile also mark that match read. Every id is then added to the
     * read set, whether or not it resolved.
     */
    fun markAllNotificationsRead(ids: Set<String>) {
        ids.mapNotNull { matchProfileOf(it) }.forEach { markMatchRead(it) }
        readNotifications = readNotifications + ids
        preferences.edit().putStringSet("read_notifications", readNotifications).apply()
    }

    fun restoreNotification(id: String) {
        deletedNotifications = deletedNotifications - id
        preferences.edit().putStringSet("deleted_notifications", deletedNotifications).apply()
    }

    fun restoreWeddingCard(profileId: String) {
        removedWeddingCards = removedWeddingCards - profileId
        preferences.edit().putStringSet("removed_wedding_cards", removedWeddingCards).apply()
    }

    internal fun saveRequestIntro(conversationId: String, text: String, createdAt: Long) {
        // Replaces any earlier intro for the same conversation; stored as "id|createdAt|text", and
        // text may itself contain "|".
        requestIntroTexts = requestIntroTexts + (conversationId to (createdAt to text))
        preferences.edit().putStringSet(
            "request_intro_texts",
            requestIntroTexts.map { "${it.key}|${it.value.first}|${it.value.second}" }.toSet()
        ).apply()
    }

    fun selectPlan(plan: String) {
        // Choosing a plan also discards any pending payment and its reference.
        if (!plan.startsWith("Conversation avec")) unlockCheckoutProfileId = ""
        selectedPlan = plan
        paymentPending = false
        paymentReference = ""
        preferences.edit()
            .putString("selected_plan", plan)
            .putBoolean("payment_pending", false)
            .putString("payment_reference", "")
            .apply()
    }

    fun sentCount(profileId: String): Int =
        (sentCounts[profileId] ?: preferences.getInt("sent_count_$profileId", 0)).coerceAtLeast(0)

    fun setTheme(mode: ThemeMode) {
        themeMode = mode
        preferences.edit().putString("theme", mode.name).apply()
    }

    fun skipAllTips(ids: Collection<String>) {
        // Union with the given ids; tips already seen stay seen.
        seenTips = seenTips + ids
        preferences.edit().putStringSet("seen_tips", seenTips).apply()
    }

    fun startChat(id: String) {
        if (startedChats.contains(id)) return
        startedChats = startedChats + id
        preferences.edit().putStringSet("started_chats", startedChats).apply()
    }

    internal fun syncClearedVisits(visitsClearedAt: Int) {
        // Only ever lowers the stored count, never raises it.
        if (clearedVisitCount > visitsClearedAt) saveClearedVisitCount(visitsClearedAt)
    }

    // --- chat: block and report from the chat screen ---
    fun setProfileBlocked(id: String, blocked: Boolean, onFailed: () -> Unit = {}) {
        // When nothing changes, the local state is reapplied, no timestamp is recorded and the
        // server is not called.
        val changed = blocked != blockedProfiles.contains(id)
        val shouldUseCloud =
            changed && serverSocial != null && isServerMemberId(id)
        if (changed) recentSocialEdits["block:$id"] = System.currentTimeMillis()
        // The third argument is true only when unblocking a server member through the cloud.
        applyBlockedLocally(id, blocked, shouldUseCloud && !blocked)
        if (shouldUseCloud) {
            serverSocial?.setBlock(
                id,
                blocked,
                { applyBlockedLocally(id, !blocked, false); onFailed() },
                {},
            )
        }
    }

    fun toggleBlocked(id: String) {
        // Uses the default onFailed, so a server failure has no extra handling here.
        setProfileBlocked(id, !blockedProfiles.contains(id))
    }

    private fun applyBlockedLocally(id: String, blocked: Boolean, keepName: Boolean) {
        blockedProfiles = if (blocked) blockedProfiles + id else blockedProfiles - id
        blockedNames =
            if (blocked) {
                // The name comes from AppData.profiles first, then from the previously stored
                // name, and is empty if neither exists.
                val name = AppData.profiles.firstOrNull { it.id == id }?.name ?: blockedNames[id] ?: ""
                // '|' is replaced because it separates the id from the name in the stored entry.
                blockedNames + (id to name.replace('|', ' '))
            } else {
                // On unblock, keepName keeps the stored name even though the id leaves
                // blockedProfiles.
                if (keepName) blockedNames else blockedNames - id
            }
        preferences.edit()
            .putStringSet("blocked_profiles", blockedProfiles)
            .putStringSet("blocked_names", blockedNames.map { "${it.key}|${it.value}" }.toSet())
            .apply()
    }

    fun reportMessage(profileId: String, messageId: String, reason: String) {
        // The local key joins both ids, e.g. "p7|42", so the same message id under two profiles is
        // tracked separately.
        val key = "$profileId|$messageId"
        reportedMessages = reportedMessages + key
        preferences.edit().putStringSet("reported_messages", reportedMessages).apply()
        // Only ids that parse as a positive Long go to the server: "42" is sent, while "0" or
        // "local-3" is recorded locally only.
        if ((messageId.toLongOrNull() ?: 0L) > 0L && profileId.isNotBlank()) {
            serverSocial?.reportMessage(
                messageId,
                profileId,
                reason,
                {},
                {
                    reportedMessages = reportedMessages - key
                    preferences.edit().putStringSet("reported_messages", reportedMessages).apply()
                },
            )
        }
    }

    /**
     * Returns whether the report was accepted. Example: a first "spam" report returns true; a
     * second "spam" or blank reason returns false; a second "fake" returns true and overwrites the
     * stored reason.
     */
    fun reportProfile(id: String, reason: String): Boolean {
        val alreadyReported = reportedProfiles.contains(id)
        val wasNew = !alreadyReported
        val previousReason = preferences.getString("report_reason_$id", "") ?: ""
        // A repeated report only goes through when it carries a new reason.
        if (alreadyReported && (reason.isBlank() || reason == previousReason)) return false
        reportedProfiles = reportedProfiles + id
        preferences.edit()
            .putStringSet("reported_profiles", reportedProfiles)
            .putString("report_reason_$id", reason)
            .apply()
        // wasNew and previousReason let the callback tell a first report from a reason change.
        serverSocial?.report(id, reason) {
            if (wasNew) reportedProfiles = reportedProfiles - id
            preferences.edit()
                .putStringSet("reported_profiles", reportedProfiles)
                .putString("report_reason_$id", previousReason)
                .apply()
        }
        return true
    }

    fun toggleConversationArchived(id: String) {
        // Flips membership: an archived id is unarchived and any other id is archived.
        archivedConversations = if (archivedConversations.contains(id)) {
            archivedConversations - id
        } else {
            archivedConversations + id
        }
        preferences.edit().putStringSet("archived_conversations", archivedConversations).apply()
    }

    fun toggleConversationImportant(id: String) {
        // Toggles membership by building a new immutable set and then persists the whole set. A
        // second call with the same id restores the first state.
        importantConversations = if (id in importantConversations) importantConversations - id else importantConversations + id
        preferences.edit().putStringSet("important_conversations", importantConversations).apply()
    }

    fun toggleConversationMuted(id: String) {
        mutedConversations = if (id in mutedConversations) mutedConversations - id else mutedConversations + id
        preferences.edit().putStringSet("muted_conversations", mutedConversations).apply()
    }

    fun toggleConversationPinned(id: String) {
        pinnedConversations = if (id in pinnedConversations) pinnedConversations - id else pinnedConversations + id
        preferences.edit().putStringSet("pinned_conversations", pinnedConversations).apply()
    }

    fun toggleMatchPinned(profileId: String) {
        pinnedMatches = if (profileId in pinnedMatches) pinnedMatches - profileId else pinnedMatches + profileId
        preferences.edit().putStringSet("pinned_matches", pinnedMatches).apply()
    }

    fun updateBirthDate(date: String, presentedAge: Int) {
        // Server-backed accounts cannot change the birth date here.
        if (serverUserId != null) return
        if (presentedAge !in 18..120) return
        val server = memberAgeFromBirthDate(date) ?: return
        // The date is accepted only when its computed age equals the age shown to the user. An age
        // of 17, or a date whose age cannot be computed, leaves both stored values unchanged.
        if (server != presentedAge) return
        userBirthDate = date
        userAge = presentedAge.toString()
        preferences.edit().putString("user_birth_date", date).putString("user_age", userAge).apply()
    }

    fun updateDailyProfilesEnabled(enabled: Boolean) {
        dailyProfilesEnabled = enabled
        // Any pending hide period is cleared in both directions, so turning the feature on shows
        // daily profiles straight away.
        dailyProfilesHiddenUntil = 0L
        preferences.edit()
            .putBoolean("daily_profiles_enabled", enabled)
            .putLong("daily_profiles_hidden_until", 0L)
            .apply()
    }

    fun updateLookingFor(text: String) {
        lookingFor = text.trim()
        preferences.edit().putString("looking_for", lookingFor).apply()
    }

    fun updateNotificationOption(key: String, enabled: Boolean) {
        // Unknown keys change no property, but the value is still written under "notify_" plus the
        // key, and the mirror still runs.
        when (key) {
            "visits" -> notifyVisits = enabled
            "contacts" -> notifyContacts = enabled
            "messages" -> notifyMessages = enabled
            "vibration" -> notificationVibration = enabled
            "sound" -> notificationSound = enabled
            "security" -> notifySecurity = enabled
            "compatibility" -> notifyCompatibility = enabled
        }
        // Every option is stored with the "notify_" prefix, including "vibration" and "sound".
        preferences.edit().putBoolean("notify_$key", enabled).apply()
        mirrorNotificationPrefs()
    }

    fun updatePreferences(ageRange: String, location: String) {
        if (serverUserId != null) return
        // The preferred gender is derived, not passed in. "Homme" gives "Femme", and any other
        // userGender, including an empty one, gives "Homme".
        preferredGender = if (userGender == "Homme") "Femme" else "Homme"
        preferredAge = ageRange
        preferredLocation = location
        preferences.edit()
            .putString("preferred_gender", preferredGender)
            .putString("preferred_age", ageRange)
            .putString("preferred_location", location)
            .apply()
    }

    fun updateSounds(value: Boolean) {
        sounds = value
        // The sound player is switched before the value is saved, so the change applies within the
        // running session.
        Sounds.enabled = value
        preferences.edit().putBoolean("sounds", value).apply()
    }

    fun updateVibrations(value: Boolean) {
        vibrations = value
        Haptics.enabled = value
        preferences.edit().putBoolean("vibrations", value).apply()
    }

    fun useBonusReveal(profileId: String) {
        // A reveal is spent only when one remains and the profile was not already revealed. A
        // repeat call for the same id costs nothing, and the count never goes below zero.
        if (bonusReveals > 0 && profileId !in bonusRevealedIds) {
            bonusReveals -= 1
            bonusRevealedIds = bonusRevealedIds + profileId
            preferences.edit()
                .putInt("bonus_reveals", bonusReveals)
                .putStringSet("bonus_revealed_ids", bonusRevealedIds)
                .apply()
        }
    }

    fun visitsClearedOnServer() {
        // Resets the locally stored cleared-visit count to zero once the server reports the visits
        // cleared.
        saveClearedVisitCount(0)
    }

    /**
     * Returns -1 when no anchor has been stored for this profile.
     */
    fun weddingCardAnchor(profileId: String): Int =
        preferences.getInt("wedding_card_anchor_$profileId", -1)

    fun weddingOutfit(profileId: String): String {
        // Lecture volontaire de la révision des tenues.
        @Suppress("UNUSED_EXPRESSION") weddingRevision
        // The preferences default is repeated after the elvis operator so the result is never
        // null.
        return preferences.getString("wedding_outfit_$profileId", "faso_dan_fani") ?: "faso_dan_fani"
    }

    fun setMatchLater(id: String, later: Boolean) {
        // Adding an id already present, or removing one that is absent, leaves the set unchanged,
        // though it is still written.
        matchLater = if (later) matchLater + id else matchLater - id
        preferences.edit().putStringSet("match_later", matchLater).apply()
    }

    fun acceptExclusiveForTest(profileId: String) { }

    fun acceptExclusiveRenewalForTest() { }

    fun acceptWeddingForTest(profileId: String) { }

    /** A paid boost runs for [hearts] days, added after any boost still running. */
    fun activateBoost(hearts: Int) {
        boostUntil = maxOf(boostUntil, System.currentTimeMillis()) + hearts * DAY_MILLIS
        preferences.edit().putLong("boost_until", boostUntil).apply()
    }

    /** Paid wedding photos, spent after the premium quota and the free photo. */
    fun addWeddingCredits(n: Int) {
        weddingCredits += n
        preferences.edit().putInt("wedding_credits", weddingCredits).apply()
    }

    fun grantCompletionReward() { }

    fun login(identifier: String): Boolean {
        return false
    }

    fun loginSavedAccount(): Boolean {
        return false
    }

    fun rememberDailyReveal(day: Long, eligibleIds: List<String>) { }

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

    fun dismissVisit(id: String) {
        val dismissed = dismissedVisitTimes
        // When the visit has no known time, the current time is used, so every dismissed entry
        // carries a time.
        val time = visitTime(id) ?: System.currentTimeMillis()
        // A new map with the added entry is passed to saveDismissedVisits. Dismissing the same id
        // again replaces its time.
        saveDismissedVisits(dismissed + (id to time))
        if (clearedVisitCount > 0) {
            saveClearedVisitCount(clearedVisitCount + 1)
        }
    }


    fun resetChatLimitsForTest() { }

    fun setNewMemberForTest(value: Boolean) { }

    fun setPremiumForTest(value: Int?) { }

    /**
     * Sends the selected plan to the mobile-money provider (its stand-in here; reference is the
     * payer's number as the payment screen formats it) and records the payment with the status the
     * provider answers. Only a "confirmed" answer extends Premium, through
     * applyConfirmedPremiumPayment; any other answer leaves the payment pending.
     */
    fun submitPayment(provider: String, reference: String) {
        val answer = MobileMoneyStandIn.pay(provider, reference, selectedPlan, paymentAmount(selectedPlan) ?: 0)
        val record = NativePaymentRecord(answer.reference, selectedPlan, provider, System.currentTimeMillis(), answer.status)
        selectedPaymentProvider = provider
        paymentReference = answer.reference
        paymentPending = answer.status != "confirmed"
        paymentHistory = listOf(record) + paymentHistory
        val stored = JSONArray()
        paymentHistory.forEach {
            stored.put(JSONObject().put("reference", it.reference).put("plan", it.plan).put("provider", it.provider).put("createdAt", it.createdAt).put("status", it.status))
        }
        preferences.edit()
            .putString("payment_provider", provider)
            .putString("payment_reference", paymentReference)
            .putBoolean("payment_pending", paymentPending)
            .putString("payment_history_v113", stored.toString())
            .apply()
        if (answer.status == "confirmed") applyConfirmedPremiumPayment(answer.reference)
        // A chat unlock bought from the chat waits, marked pending, for the payment's check.
        else if (selectedPlan.startsWith("Conversation avec") && unlockCheckoutProfileId.isNotBlank()) requestChatUnlock(unlockCheckoutProfileId)
    }

    fun validatePendingChatUnlocksForTest() { }

    fun updateLanguage(value: String) {
        language = value
        languageChosen = true
        // The language is saved before the channel rebuild. Each rebuild step is wrapped so that a
        // failure there neither throws nor undoes the saved choice.
        preferences.edit().putString("language", value).putBoolean("language_chosen", true).apply()
        // Recréer les canaux de notification dans la nouvelle langue.
        runCatching { mirrorNotificationPrefs() }
        runCatching { Push.ensureChannel(appContext) }
    }

    fun updateNotificationsEnabled(value: Boolean) {
        notificationsEnabled = value
        preferences.edit().putBoolean("notifications_enabled", value).apply()
        mirrorNotificationPrefs()
        // Scheduled reminders are cancelled on every call, whether notifications are being turned
        // on or off.
        Reminders.cancelAll(appContext)
    }

    /** Assigned after construction (accept); while null, admin work is skipped. */
    internal var serverAdmin: ServerAdmin? = null
        private set

    internal fun setServerAdmin(serverAdmin: ServerAdmin?) {
        this.serverAdmin = serverAdmin
    }

    internal var serverSocial: ServerSocial? = null

    fun recordMatch(id: String) {
        // An existing match date is never overwritten. A confirmed time is used only when it is
        // positive.
        if (id in matchDates) return
        // Prefer the confirmed match time when it is known, otherwise use now.
        val date = MemberDirectory.confirmedMatchAt[id]
            ?.takeIf { it > 0 } ?: System.currentTimeMillis()
        matchDates = matchDates + (id to date)
        preferences.edit().putStringSet("match_dates", matchDates.map { "${it.key}:${it.value}" }.toSet()).apply()
    }

    internal fun applyServerBlocks(list: List<Pair<String, String>>) {
        // Age checks use the server fetch time when it is positive, and the device clock
        // otherwise.
        val now = serverSocial?.serverBlocksFetchedAt?.takeIf { it > 0 } ?: System.currentTimeMillis()
        // Blocks edited locally within the last 20 seconds take precedence over the server list.
        val recentlyChanged = recentSocialEdits.filterKeys { key ->
            key.startsWith("block:") && (recentSocialEdits[key] ?: 0L) > now - 20000L
        }
        val localPendingOperations = recentlyChanged.keys.map { it.removePrefix("block:") }.toSet()
        val serverBlocks = list.filter { it.first.isNotBlank() && it.first !in localPendingOperations }
        val serverProfileIds = serverBlocks.mapTo(mutableSetOf()) { it.first }
        // Server-side blocks that the server no longer reports.
        val staleServerBlocks = (blockedProfiles + blockedNames.keys)
            .filter { isServerMemberId(it) && it !in localPendingOperations && it !in serverProfileIds }
            .toSet()
        val nextBlockedProfiles = blockedProfiles - staleServerBlocks + serverProfileIds
        // A blank server name never overwrites a known name; '|' is replaced because entries are
        // stored as "id|name".
        val nextBlockedNames = (blockedNames - staleServerBlocks) + serverBlocks
            .filter { it.second.isNotBlank() || !blockedNames.containsKey(it.first) }
            .associate { it.first to it.second.ifBlank { blockedNames[it.first].orEmpty() }.replace('|', ' ') }
        // Nothing is written when both the set and the names are unchanged.
        if (nextBlockedProfiles == blockedProfiles && nextBlockedNames == blockedNames) return
        blockedProfiles = nextBlockedProfiles
        blockedNames = nextBlockedNames
        preferences.edit()
            .putStringSet("blocked_profiles", blockedProfiles)
            .putStringSet("blocked_names", blockedNames.map { "${it.key}|${it.value}" }.toSet())
            .apply()
    }
    internal var serverProfile: ServerProfile? = null

    /**
     * JSONException can only come from building the JSONObject on the server path. That path
     * returns before any local field changes, so profileVisible stays as it was locally.
     */
    @Throws(JSONException::class)
    fun hideOwnProfile(duration: String, now: Long) {
        // Server accounts let the server compute the hiding period.
        if (serverUserId != null) {
            serverProfile?.save(JSONObject().put("hide_duration", duration))
            return
        }
        // The next line reads exclusiveStatus, so this expiry step runs first, using the same now.
        expireExclusivePeriodIfNeeded(now)
        profileHiddenUntil = if (exclusiveStatus == "active") 0L else ownProfileHideDeadline(duration, now)
        profileVisible = false
        preferences.edit().putBoolean("profile_visible", false).putLong("profile_hidden_until", profileHiddenUntil)
            .apply()
    }

    /**
     * On the server path, the chosen id moves to the front and the rest keep their order: ids [a,
     * b, c] with index 2 become [c, a, b]. An out-of-range index does nothing. Index 0 still sends
     * an unchanged order to the server.
     */
    fun makeUserPhotoPrimary(index: Int) {
        if (serverUserId != null) {
            val ids = serverProfile?.photoIds() ?: emptyList()
            if (index >= 0 && index < ids.size) {
                serverProfile?.reorder(listOf(ids[index]) + ids.filterIndexed { position, _ -> position != index })
            }
            return
        }
        // Locally, index 0 is already primary and is skipped.
        if (index >= 0 && index < userPhotoUris.size && index != 0) {
            val uri = userPhotoUris[index]
            userPhotoUris = listOf(uri) + userPhotoUris.filterIndexed { position, _ -> position != index }
            userPhotoUri = uri
            // The crop scale and offsets described the old primary photo, so they reset to neutral
            // values for the new one.
            userPhotoScale = 1.0f
            userPhotoOffsetX = 0.0f
            userPhotoOffsetY = 0.0f
            preferences.edit().putString("user_photo_uri", uri)
                .putString("user_photo_uris", userPhotoUris.joinToString("\n"))
                .putFloat("user_photo_scale", 1.0f).putFloat("user_photo_offset_x", 0.0f)
                .putFloat("user_photo_offset_y", 0.0f).apply()
        }
    }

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
        userAge = memberAgeFromBirthDate(userBirthDate)?.toString() ?: userAge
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

    fun updateContactEmail(value: String, onSaved: () -> Unit) {
        val clean = value.trim().lowercase()
        fun persist() {
            onSaved()
        }
        // onSaved runs at once when there is no server profile or the server lacks the field. With
        // the field present it runs only after a successful save and never after a failure.
        if (serverProfile?.serverHasField("contact_email") == true) {
            serverProfile?.save(JSONObject().put("contact_email", clean)) { ok ->
                if (ok) persist()
            }
        } else persist()
    }

    fun updateContactPhone(phone: String, onSaved: () -> Unit
    ): Boolean {
        // An input that normalizeE164 maps to null, judged against residenceCountry, makes the
        // method return false without saving or calling onSaved.
        val clean = normalizeE164(phone, residenceCountry) ?: return false
        fun persist() {
            onSaved()
        }
        if (serverProfile?.serverHasField("contact_phone") == true) {
            serverProfile?.save(JSONObject().put("contact_phone", clean)) { ok ->
                if (ok) persist()
            }
        } else persist()
        // True means only that the number was accepted. onSaved may still run later from the save
        // callback, or not at all if that save fails.
        return true
    }

    fun updateIdentity(name: String, age: String, city: String, profession: String, bio: String) {
        if (serverUserId != null) return
        // Identity edits require a stored birth date whose age is 18 to 120 and equal to the typed
        // age. For example, age "30" with a birth-date age of 31 is rejected and nothing is
        // written.
        val birthAge = memberAgeFromBirthDate(userBirthDate) ?: return
        if (birthAge !in 18..120 || age.trim().toIntOrNull() != birthAge) return
        if (name.isBlank() || city.isBlank()) return
        // Name and city are capitalized and the other fields trimmed before all five are written
        // in one preferences edit.
        userName = capitalizeName(name)
        userAge = age.trim()
        userCity = capitalizeCity(city)
        userProfession = profession.trim()
        userBio = bio.trim()
        preferences.edit().putString("user_name", userName).putString("user_age", userAge)
            .putString("user_city", userCity).putString("user_profession", userProfession)
            .putString("user_bio", userBio).apply()
    }

    fun updateLastName(value: String, onSaved: () -> Unit) {
        // The name is capitalized and then cut to at most 40 characters, so a longer input is
        // truncated rather than rejected.
        val clean = capitalizeName(value.trim()).take(40)
        fun persist() {
            onSaved()
        }
        if (serverProfile?.serverHasField("last_name") == true) {
            serverProfile?.save(JSONObject().put("last_name", clean)) { ok -> if (ok) persist() }
        } else persist()
    }

    fun updateLifeProject(project: String, children: String, location: String) {
        if (serverUserId != null) {
            // Server accounts save the three fields remotely and reload the profile only after
            // success, leaving the local copies untouched.
            serverProfile?.save(JSONObject().put("life_project", project).put("children_plan", children).put("mobility", location)) { ok -> if (ok) refreshServerProfile() }
            return
        }
        lifeProject = project
        childrenPlan = children
        mobility = location
        preferences.edit().putString("life_project", project).putString("children_plan", children).putString("mobility", location).apply()
    }

    fun updateNotificationPreviews(enabled: Boolean) {
        notificationPreviews = enabled
        preferences.edit().putBoolean("notification_previews", enabled).apply()
        // Copie dans le fichier de préférences "bon_foyer_native".
        appContext.getSharedPreferences("bon_foyer_native", android.content.Context.MODE_PRIVATE)
            .edit().putBoolean("notification_previews", enabled).apply()
        // The server is updated only when its profile already has this field, and without a
        // callback the result is not checked.
        if (serverProfile?.serverHasField("notification_previews") == true) serverProfile?.save(JSONObject().put("notification_previews", enabled))
    }

    fun updatePhotoCrop(scale: Float, offsetX: Float, offsetY: Float) {
        if (serverUserId != null) {
            // Server accounts send the crop unchecked. The range checks below apply only to local
            // accounts.
            serverProfile?.save(JSONObject().put("crop_scale", scale).put("crop_x", offsetX).put("crop_y", offsetY))
            return
        }
        if (!scale.isFinite() || !offsetX.isFinite() || !offsetY.isFinite()) return
        if (scale !in 1f..4f) return
        // Le décalage est borné à 0,72 fois l'échelle, dans les deux sens.
        val maxOffset = 0.72f * scale
        // Values outside the range are dropped without error. For example, scale 2 gives a limit
        // of 1.44, so offsetX 1.5 is rejected and the previous crop stays.
        if (offsetX !in -maxOffset..maxOffset || offsetY !in -maxOffset..maxOffset) return
        userPhotoScale = scale
        userPhotoOffsetX = offsetX
        userPhotoOffsetY = offsetY
        preferences.edit().putFloat("user_photo_scale", scale).putFloat("user_photo_offset_x", offsetX).putFloat("user_photo_offset_y", offsetY).apply()
    }

    fun updatePrivacy(visible: Boolean, online: Boolean) {
        if (serverUserId != null) {
            // Server accounts only send online visibility, so the visible argument is ignored for
            // them.
            serverProfile?.save(JSONObject().put("online_visible", online))
            return
        }
        // The exclusive period is expired first, so exclusiveStatus reflects the current time
        // before it decides the stored visibility.
        expireExclusivePeriodIfNeeded()
        val persistedVisible = privacyVisibility(visible, exclusiveStatus == "active")
        // The hide deadline is computed from the old visibility before profileVisible is
        // overwritten on the next line, so the transition between the two states can be seen.
        profileHiddenUntil = privacyHideDeadline(profileVisible, persistedVisible, profileHiddenUntil)
        profileVisible = persistedVisible
        showOnlineStatus = online
        preferences.edit()
            .putBoolean("profile_visible", profileVisible)
            .putLong("profile_hidden_until", profileHiddenUntil)
            .putBoolean("show_online_status", online)
            .apply()
    }

    fun updateProfile(name: String, phone: String, city: String) {
        if (serverUserId != null) {
            // The phone number is not sent in the server case. It is kept only in the local
            // branch.
            serverProfile?.save(JSONObject().put("first_name", name.trim()).put("city", city.trim()))
            return
        }
        userName = capitalizeName(name)
        userPhone = phone.trim()
        userCity = capitalizeCity(city)
        preferences.edit()
            .putString("user_name", userName)
            .putString("user_phone", userPhone)
            .putString("user_city", userCity)
            .apply()
    }

    fun updateReligion(code: String) {
        if (serverUserId != null) {
            serverProfile?.save(JSONObject().put("religion", code)) { ok -> if (ok) refreshServerProfile() }
            return
        }
        userReligion = code
        preferences.edit().putString("user_religion", code).apply()
    }

    /**
     * With a server user, only serverProfile.removeSelfie() runs; otherwise the local selfie URI
     * and request flag are both reset together.
     */
    fun removeVerificationSelfie() {
        if (serverUserId != null) {
            serverProfile?.removeSelfie()
            return
        }
        verificationSelfieUri = ""
        verificationRequested = false
        preferences.edit().putString("verification_selfie_uri", "").putBoolean("verification_requested", false).apply()
    }

    fun restoreOwnProfile() {
        if (serverUserId != null) {
            // The server path only sends profile_visible; the exclusive-period check below applies
            // only locally.
            serverProfile?.save(JSONObject().put("profile_visible", true))
            return
        }
        expireExclusivePeriodIfNeeded()
        // A profile cannot be made visible locally while the exclusive status is active.
        if (exclusiveStatus == "active") return
        profileHiddenUntil = 0L
        profileVisible = true
        preferences.edit().putBoolean("profile_visible", true).putLong("profile_hidden_until", 0L).apply()
    }

    @JvmName("attachServerProfile") // the property setter already has the JVM name setServerProfile
    internal fun setServerProfile(serverProfile: ServerProfile?) {
        this.serverProfile = serverProfile
    }

    /**
     * With a server user, a blank uri removes photo 0 and any other uri uploads. Locally, the
     * first list entry is replaced: [a,b,c,d,e] with x gives [x,b,c,d,e]; six entries [a..f] give
     * [x,c,d,e,f], so at most five remain.
     */
    fun setUserPhoto(uri: String) {
        if (serverUserId != null) {
            if (uri.isBlank()) {
                serverProfile?.remove(0)
            } else {
                serverProfile?.upload(listOf(uri), false, true)
            }
            return
        }
        val value = uri.trim()
        // A photo equal to the verification selfie is rejected.
        if (value.isNotBlank() && value == verificationSelfieUri) return
        userPhotoUri = value
        userPhotoUris = if (value.isBlank()) {
            emptyList()
        } else {
            listOf(value) + userPhotoUris.drop(1).filterNot { it == value }.takeLast(4)
        }
        // A new photo resets scale and offsets, in memory and in preferences.
        userPhotoScale = 1f
        userPhotoOffsetX = 0f
        userPhotoOffsetY = 0f
        preferences.edit()
            .putString("user_photo_uri", value)
            .putString("user_photo_uris", userPhotoUris.joinToString("\n"))
            .putFloat("user_photo_scale", 1f)
            .putFloat("user_photo_offset_x", 0f)
            .putFloat("user_photo_offset_y", 0f)
            .apply()
    }

    fun submitVerificationSelfie(uri: String) {
        if (serverUserId != null) {
            serverProfile?.upload(listOf(uri), true)
            return
        }
        val value = uri.trim()
        // Mirrors setUserPhoto: the selfie may not be blank or match any profile photo.
        if (value.isBlank() || value == userPhotoUri || value in userPhotoUris) return
        verificationSelfieUri = value
        verificationRequested = true
        preferences.edit().putString("verification_selfie_uri", value).putBoolean("verification_requested", true).apply()
    }

    fun addUserPhotos(uris: List<String>) {
        if (serverUserId != null) {
            serverProfile?.upload(uris)
            return
        }
        // Existing photos come first, so new ones only fill free slots: existing [a,b,c,d] plus
        // additions [b,e,f] gives [a,b,c,d,e], and f is dropped.
        val additions = uris
            .map { it.trim() }
            .filter { it.isNotBlank() && it != verificationSelfieUri }
        val photos = (userPhotoUris + additions)
            .distinct()
            .take(5)
        // An empty result returns before any write, so stored photos are never cleared here.
        if (photos.isEmpty()) return

        this.userPhotoUris = photos
        this.userPhotoUri = photos.first()

        preferences.edit()
            .putString("user_photo_uri", userPhotoUri)
            .putString("user_photo_uris", photos.joinToString("\n"))
            .apply()
    }

    internal fun saveIdentityRemote(
        name: String,
        birth: String,
        city: String,
        profession: String,
        bio: String,
        religion: String,
        heightCm: Int,
        weightKg: Int,
        weightVisible: Boolean,
        done: () -> Unit
    ) {
        // An unparseable birth date or an age outside 18..120 returns silently, and done is never
        // called.
        val age = memberAgeFromBirthDate(birth) ?: return
        if (age !in 18..120) return
        serverProfile?.save(
            JSONObject()
                .put("first_name", name.trim())
                .put("birth_date", birth)
                .put("city", city.trim())
                .put("profession", profession.trim())
                .put("bio", bio.trim())
                .put("religion", religion)
                .apply {
                    // Optional fields are sent only when serverProfile reports the field exists.
                    if (serverProfile?.serverHasField("height_cm") == true) {
                        put("height_cm", heightCm)
                    }
                    if (serverProfile?.serverHasField("weight_kg") == true) {
                        put("weight_kg", weightKg)
                    }
                    if (serverProfile?.serverHasField("weight_visible") == true) {
                        put("weight_visible", weightVisible)
                    }
                }
        ) {
            // The callback receives the values that were requested, not values read back from the
            // server.
            afterIdentitySaved(heightCm, weightKg, weightVisible, done)
        }
    }

    /**
     * Runs keepBody with the three values, asks serverSocial to refresh with true when it is set,
     * and calls done last. The callback therefore runs after both steps, even when serverSocial is
     * null and no refresh happens.
     */
    private fun afterIdentitySaved(
        heightCm: Int,
        weightKg: Int,
        weightVisible: Boolean,
        done: () -> Unit,
    ) {
        keepBody(heightCm, weightKg, weightVisible)
        serverSocial?.refresh(true)
        done()
    }

    /** Reloads the server profile after a server-backed edit went through; nothing without one. */
    internal fun refreshServerProfile() {
        serverProfile?.refreshNow()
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
        userPhotoUri = reordered.firstOrNull().orEmpty()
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

    internal fun applyServerAccount(account: JSONObject) {
        // require throws IllegalArgumentException when the account's user_id differs from
        // serverUserId, before any field is changed.
        require(serverUserId == account.getString("user_id"))
        memberId = account.getString("member_id")
        require(isValidMemberId(memberId))
        userName = capitalizeName(account.applyServerAccountField("first_name", userName))
        // Non-empty identifiers that are neither emails nor already prefixed get a leading "+", so
        // "123" becomes "+123".
        userPhone = account.applyServerAccountField("identifier", userPhone).let { identifier ->
            if (identifier.isBlank() || identifier.contains('@') || identifier.startsWith('+')) {
                identifier
            } else {
                "+$identifier"
            }
        }
        userBirthDate = account.applyServerAccountField("birth_date", userBirthDate)
        // If no age can be derived from the birth date, the previous userAge is kept.
        userAge = memberAgeFromBirthDate(userBirthDate)?.toString() ?: userAge
        userGender = account.applyServerAccountField("gender", userGender)
        userCity = account.applyServerAccountField("city", userCity)
        residenceCountry = account.applyServerAccountField("residence_country", residenceCountry)
        communityCountry = account.applyServerAccountField("community_country", communityCountry)
        // Any gender other than "Homme" gives "Homme" as the preferred gender.
        preferredGender = if (userGender == "Homme") "Femme" else "Homme"
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT)
        format.timeZone = TimeZone.getTimeZone("UTC")
        accountCreatedAt = runCatching {
            // Only the first 19 characters are parsed, which drops fractional seconds or a zone
            // suffix; an empty or unparsable value keeps the old timestamp.
            format.parse(account.optString("created_at").take(19))?.time
        }.getOrNull() ?: accountCreatedAt
        registered = true
        loggedIn = true
        preferences.edit()
            .putString("member_id", memberId)
            .putString("user_name", userName)
            .putString("user_phone", userPhone)
            .putString("user_birth_date", userBirthDate)
            .putString("user_age", userAge)
            .putString("user_gender", userGender)
            .putString("user_city", userCity)
            .putString("residence_country", residenceCountry)
            .putString("community_country", communityCountry)
            .putString("preferred_gender", preferredGender)
            .putLong("account_created_at", accountCreatedAt)
            .putBoolean("registered", true)
            .putBoolean("logged_in", true)
            .apply()
        // Failures here are swallowed, so the account data already saved above stays in place.
        runCatching { mirrorNotificationPrefs() }
    }

    @JvmName("attachServerSocial") // the property setter already has the JVM name setServerSocial
    internal fun setServerSocial(serverSocial: ServerSocial?) {
        this.serverSocial = serverSocial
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

    /**
     * Both sets are written in one edit even when neverSuggest is false. A false flag never
     * removes an id that was added earlier. The server sync runs after the local write and only if
     * serverSocial has been assigned.
     */
    fun hideProfile(id: String, neverSuggest: Boolean = false) {
        hiddenProfiles = hiddenProfiles + id
        if (neverSuggest) {
            neverSuggestProfiles = neverSuggestProfiles + id
        }
        preferences.edit().putStringSet("hidden_profiles", hiddenProfiles)
            .putStringSet("never_suggest_profiles", neverSuggestProfiles).apply()
        serverSocial?.syncHidden(id, true)
    }

    fun toggleFavorite(id: String) {
        // The direction is fixed before any change, so the rollback below undoes exactly this
        // toggle.
        val favorite = id !in favorites
        recentSocialEdits["fav:$id"] = System.currentTimeMillis()
        favorites = if (favorite) favorites + id else favorites - id
        preferences.edit().putStringSet("favorites", favorites).apply()
        // The local set is updated before the server answers. On failure the callback applies the
        // reverse operation to the current set rather than restoring a snapshot, so later edits
        // made meanwhile are kept.
        serverSocial?.setFavorite(id, favorite) {
            // Échec serveur : on annule le changement local.
            favorites = if (favorite) favorites - id else favorites + id
            preferences.edit().putStringSet("favorites", favorites).apply()
        }
    }

    fun toggleLike(id: String, notify: Boolean = true): Boolean {
        val liked = id !in likedProfiles
        recentSocialEdits["like:$id"] = System.currentTimeMillis()
        // Dividing epoch milliseconds by 86,400,000 gives a UTC day number, so 172,800,000 ms is
        // day 2. A like on the reveal profile counts only while dailyRevealDay is today or later,
        // and only when liking, not unliking.
        if (liked && id == dailyRevealProfileId && dailyRevealDay >= System.currentTimeMillis() / DAY_MILLIS) {
            revealLikedBackId = id
            preferences.edit().putString("reveal_liked_back_id", id).apply()
        }
        likedProfiles = if (liked) likedProfiles + id else likedProfiles - id
        preferences.edit().putStringSet("liked_profiles", likedProfiles).apply()
        // The server is asked to notify only for a new like. Unliking always passes false,
        // whatever notify says.
        serverSocial?.setLike(id, liked, liked && notify) {
            // Échec serveur : on annule le changement local.
            likedProfiles = if (liked) likedProfiles - id else likedProfiles + id
            preferences.edit().putStringSet("liked_profiles", likedProfiles).apply()
        }
        // Returns the new state, true when the profile is now liked, before the server has
        // confirmed it.
        return liked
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
            // The callback removes the id from both sets, re-adds it to each set that held it
            // before the call, and persists them.
            neverSuggestProfiles = neverSuggestProfiles - id
            hiddenProfiles = hiddenProfiles - id
            if (wasBlocked) neverSuggestProfiles = neverSuggestProfiles + id
            if (wasHidden) hiddenProfiles = hiddenProfiles + id
            preferences.edit()
                .putStringSet("never_suggest_profiles", neverSuggestProfiles)
                .putStringSet("hidden_profiles", hiddenProfiles)
                .apply()
        }
    }

    /** Discover's pull to refresh: a user-initiated reload of the social data. */
    fun refreshDiscover() {
        serverSocial?.refresh(userInitiated = true)
    }

    /** Rend visible un profil masqué et le propose de nouveau. */
    fun unhideProfile(id: String) {
        // Both flag values are restored, so the profile returns whichever way it was dismissed,
        // before the hidden and never-suggest sets are cleared and saved in one edit.
        restoreDismissedProfile(id, true)
        restoreDismissedProfile(id, false)
        hiddenProfiles = hiddenProfiles - id
        neverSuggestProfiles = neverSuggestProfiles - id
        preferences.edit().putStringSet("hidden_profiles", hiddenProfiles).putStringSet("never_suggest_profiles", neverSuggestProfiles).apply()
        serverSocial?.syncHidden(id, false)
    }

    val dismissedVisits: Set<String> get() = dismissedVisitsState.value

    val hasNewVisits: Boolean
        get() {
            // With no visit times at all, the result depends only on whether visitors were marked
            // seen.
            val newest = newestVisitTime() ?: return !visitorsSeen
            if (visitsSeenAtMissing) return false
            return newest > visitsSeenAt
        }

    val newLikesCount: Int
        get() {
            if (likesSeenAtMissing) return 0
            // Only times strictly after the seen mark count. Like times 10, 20 and 30 with
            // likesSeenAt 20 give 1.
            return likeTimesShown().count { it > likesSeenAt }
        }

    val newVisitsCount: Int
        get() {
            if (visitsSeenAtMissing) return 0
            return visitTimesShown().count { it > visitsSeenAt }
        }


    /**
     * Compose recomputes this when dismissedVisitTimes changes and reuses the cached result
     * otherwise.
     */
    private val dismissedVisitsState = derivedStateOf { stillDismissedVisits() }

    // A dismissed visit stays dismissed until the profile visits again.
    private fun stillDismissedVisits(): Set<String> =
        dismissedVisitTimes.filter { (id, dismissedAt) -> (visitTime(id) ?: 0L) <= dismissedAt }.keys

    private fun likeTimesShown(): List<Long> {
        val hidden = dismissedLikes +
            blockedProfiles +
                hiddenProfiles +
                MemberDirectory.matchIds +
                MemberDirectory.likesReceived.filterNot { countryAllows(it) }.map { it.id }
        // Returns the like event times for profiles that are not dismissed, blocked, hidden,
        // matched or excluded by countryAllows.
        return MemberDirectory.eventTimes.filterKeys { it.startsWith("like:") && it.removePrefix("like:") !in hidden }.values.toList()
    }

    private fun matchProfileOf(id: String): String? {
        if (!id.startsWith("match_")) {
            return null
        }
        // "match_p7:3" gives "p7". The result is kept only if there is a match date for it or the
        // server knows the id.
        val profileId = id.removePrefix("match_").substringBefore(':')
        return profileId.takeIf { it.isNotBlank() && (matchDates.containsKey(it) || isServerMemberId(it)) }
    }

    private fun newestVisitTime(): Long? {
        val hidden = dismissedVisits + blockedProfiles + hiddenProfiles + neverSuggestProfiles +
            MemberDirectory.visits.filterNot { countryAllows(it) }.map { it.id }
        // Returns the newest visible visit time, or null when no visit remains.
        return MemberDirectory.eventTimes
            .filterKeys { it.startsWith("visit:") && it.removePrefix("visit:") !in hidden }
            .values
            .maxOrNull()
    }

    /**
     * Visit times are stored in MemberDirectory.eventTimes under keys of the form "visit:" plus
     * the profile id, and the result is null when no such event exists.
     */
    private fun visitTime(id: String): Long? = MemberDirectory.eventTimes["visit:$id"]

    /**
     * Hides visits from dismissed, blocked, hidden and never-suggest profiles, and from visitors
     * whose country is not allowed. It returns the remaining timestamps in map order, without
     * sorting.
     */
    private fun visitTimesShown(): List<Long> {
        val hidden = dismissedVisits + blockedProfiles + hiddenProfiles + neverSuggestProfiles +
            MemberDirectory.visits.filter { !countryAllows(it) }.map { it.id }
        return MemberDirectory.eventTimes.entries
            .filter { it.key.startsWith("visit:") && it.key.removePrefix("visit:") !in hidden }
            .map { it.value }
    }

    /** Free message requests still available today, out of FREE_MESSAGE_REQUESTS_PER_DAY. */
    val freeRequestsLeft: Int
        get() = (FREE_MESSAGE_REQUESTS_PER_DAY - requestsUsedToday()).coerceAtLeast(0)

    /**
     * Uses one of today's free message requests. With none left it returns false and counts
     * nothing; a new day starts again from zero, as requestsUsedToday does.
     */
    fun useFreeRequest(): Boolean {
        if (freeRequestsLeft <= 0) return false
        val today = today()
        val used = requestsUsedToday() + 1
        requestDay = today
        requestsOfDay = used
        preferences.edit()
            .putString("request_day", today)
            .putInt("requests_of_day", used)
            .apply()
        return true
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
     * Runs at most once per store, and only when no likes marker was ever saved. If no like times
     * are shown yet, maxOrNull is null and the flag stays set, so a later call tries again. maxOf
     * stops the marker from moving backwards. For example, with likesSeenAt 0 and newest 1700, the
     * value 1700 is stored.
     */
    internal fun initLikesSeenIfMissing() {
        if (!likesSeenAtMissing) {
            return
        }
        val newest = likeTimesShown().maxOrNull() ?: return
        likesSeenAtMissing = false
        likesSeenAt = maxOf(likesSeenAt, newest)
        preferences.edit().putLong("likes_seen_at", likesSeenAt).apply()
    }

    /**
     * Mirrors initLikesSeenIfMissing for visits: a null newestVisitTime leaves the flag set for a
     * retry, and maxOf keeps visitsSeenAt from going back.
     */
    internal fun initVisitsSeenIfMissing() {
        if (!visitsSeenAtMissing) {
            return
        }
        val newest = newestVisitTime() ?: return
        visitsSeenAtMissing = false
        visitsSeenAt = maxOf(visitsSeenAt, newest)
        preferences.edit().putLong("visits_seen_at", visitsSeenAt).apply()
    }

    fun applyConfirmedPremiumPayment(reference: String): Boolean {
        if (reference.isBlank()) return false

        val record = paymentHistory.firstOrNull {
            it.reference == reference && it.status == "confirmed"
        } ?: return false

        val days = premiumDurationDays(record.plan) ?: return false
        // The set is copied with toSet because Android forbids modifying the set that getStringSet
        // returns.
        val applied = preferences.getStringSet("applied_premium_payments", emptySet())
            .orEmpty()
            .toSet()

        // A reference already recorded as applied returns false, so replaying the same
        // confirmation never extends premium twice.
        if (reference in applied) return false

        premiumUntil = extendedPremiumUntil(
            currentUntil = premiumUntil,
            now = System.currentTimeMillis(),
            addedDays = days,
        )
        // Renewal labels are stripped so only the base plan name is stored, for example "Renewal ·
        // Gold" becomes "Gold".
        premiumPlan = record.plan
            .removePrefix("Renouvellement · ")
            .removePrefix("Renewal · ")

        preferences.edit()
            .putLong("premium_until", premiumUntil)
            .putString("premium_plan", premiumPlan)
            .putStringSet("applied_premium_payments", applied + reference)
            .apply()

        return true
    }

    internal fun deleteServerAccountData() {
        // Nothing is deleted without a server user id. The local value shadows the property as
        // non-null for the paths below.
        val serverUserId = serverUserId ?: return
        // Server components close before logout and the wipes. Each step runs inside runCatching,
        // so one failure does not stop the later deletions.
        runCatching { serverProfile?.close(true) }
        runCatching { serverSocial?.close(true) }
        runCatching { serverAdmin?.close() }
        logout()
        runCatching { wipeLegacyGlobalFolders() }
        // commit writes synchronously, unlike the apply calls used elsewhere in this class.
        runCatching { preferences.edit().clear().commit() }
        runCatching { appContext.deleteSharedPreferences("bf_account_$serverUserId") }
        runCatching { File(appContext.filesDir, "accounts/$serverUserId").deleteRecursively() }
        runCatching { File(appContext.cacheDir, "accounts/$serverUserId").deleteRecursively() }
        // These per-account files in the no-backup directory are named by the server user id.
        // deleteRecursively also handles the entries that are folders.
        val noBackupFiles = listOf(
            "social-cache-$serverUserId.json",
            "chat-outbox-$serverUserId.json",
            "members-$serverUserId", "profile-$serverUserId", "admin-$serverUserId"
        )
        for (name in noBackupFiles) {
            runCatching { File(appContext.noBackupFilesDir, name).deleteRecursively() }
        }
        deleteChatOutbox(appContext, serverUserId)
        runCatching { appContext.deleteSharedPreferences("bf_family_links_$serverUserId") }
        clearImageCaches(appContext)
    }


    fun expireOwnProfileHide(now: Long = System.currentTimeMillis()) {
        // For a server account, the method asks serverProfile to refresh instead of restoring the
        // profile locally. It returns in both cases, so restoreOwnProfile runs only without a
        // server user id.
        if (serverUserId != null) {
            if (ownProfileHideExpired(profileVisible, profileHiddenUntil, now)) {
                serverProfile?.refreshWhenIdle()
            }
            return
        }
        if (ownProfileHideExpired(profileVisible, profileHiddenUntil, now)) {
            restoreOwnProfile()
        }
    }
    private val queuedFirstMessages = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * Sends the match sheet's first message in the conversation the server holds with that member,
     * or keeps it until [sendQueuedFirstMessage] when that conversation is still to open.
     */
    fun queueFirstMessage(profileId: String, text: String) {
        val conversationId = ChatDirectory.forProfile(profileId)?.id
        if (conversationId == null) queuedFirstMessages[profileId] = text else serverSocial?.chat?.send(conversationId, text)
    }

    fun sendQueuedFirstMessage(profileId: String, conversationId: String) {
        queuedFirstMessages.remove(profileId)?.let { serverSocial?.chat?.send(conversationId, it) }
    }

    // Exclusive period page: ending the period or withdrawing the proposal clears it.
    fun cancelExclusiveProposal() = clearExclusive()
}

/** A member id as the server issues it: the community country's code and six digits, e.g. "BF-000042". */
internal fun isValidMemberId(id: String): Boolean = Regex("^[A-Z]{2}-[0-9]{6}$").matches(id)

/** A local member id in the server's form, for a store that has none yet. */
internal fun generateMemberId(country: String): String =
    String.format(java.util.Locale.ROOT, "%s-%06d", country.uppercase().take(2), java.util.Random().nextInt(1_000_000))

/*
 * The member's own profile: the overview (header with the completion ring, the section rows) and,
 * once a section is chosen, that section's editor, alone or as a step of the setup wizard. Leaving
 * a section with unsaved edits asks first. Each step saves through the store's server profile
 * (bf_save_profile), and the values the steps open with come back from it (bf_my_profile).
 */
package com.brarito.bonfoyer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brarito.bonfoyer.data.Profile
import com.brarito.bonfoyer.data.professionLabel

/**
 * startSection, when set, opens that section once (then onStartSectionUsed clears it); an
 * incomplete profile then runs as the setup wizard. Each new backGeneration closes the open
 * section through the leave guard, and onSectionOpen reports whether a section is open.
 */
@Composable
fun MyProfileScreen(
    store: NativeStore,
    showMessage: (String) -> Unit,
    startSection: String?,
    onStartSectionUsed: () -> Unit,
    backGeneration: Int,
    onSectionOpen: (Boolean) -> Unit,
) {
    // Holds the open section's id, or null for the overview. It is saveable, so a configuration
    // change keeps the member in the section.
    val section = rememberSaveable { mutableStateOf<String?>(null) }
    // True when the open section runs as a step of the setup wizard. It is saveable together with
    // section.
    val wizard = rememberSaveable { mutableStateOf(false) }
    // Its dirty flag is what leave checks before moving away. It is handed to
    // ProfileEditModeProvider with the rest of the edit state.
    val dirtyState = remember { ProfileDirtyState() }
    // Provided to the sections through LocalProfileSaveSlot below, where each step passes it to
    // ProfileSectionLayoutContent.
    val saveSlot = remember { ProfileSaveSlot() }
    // Holds the move that was held back. While it is non-null, the unsaved-changes dialog is
    // shown.
    val pendingLeave = remember { mutableStateOf<(() -> Unit)?>(null) }
    // Unsaved edits hold the move back until the member confirms it in the dialog below.
    val leave: (() -> Unit) -> Unit = remember(dirtyState) { { go -> if (dirtyState.dirty) pendingLeave.value = go else go() } }
    // The effect is keyed on startSection, so it reruns only when the value changes. Calling
    // onStartSectionUsed lets the caller clear the value, so the same section is not opened again.
    LaunchedEffect(startSection) {
        if (startSection != null) {
            // Completion is judged when the section opens. Example: a profile at 80 % opens as the
            // wizard, one at 100 % opens as a single section.
            wizard.value = profileCompletion(store) < 100
            section.value = startSection
            onStartSectionUsed()
        }
    }
    // Runs on every change of section, so the caller always knows whether a section is open.
    LaunchedEffect(section.value) { onSectionOpen(section.value != null) }
    // Captures the generation present at first composition. Without it, the effect's first run
    // would count as a back press.
    val firstBackGeneration = remember { backGeneration }
    LaunchedEffect(backGeneration) {
        // Goes through leave, so a back signal with unsaved edits still asks first.
        if (backGeneration != firstBackGeneration && section.value != null) leave { section.value = null }
    }
    // Enabled only while a section is open. On the overview, back passes to the outer handlers.
    BackHandler(enabled = section.value != null) { leave { section.value = null } }

    val current = section.value
    if (current == null) {
        // Opening from the overview clears wizard, so the section is edited on its own and not as
        // a wizard step. Keyed on the state objects, so the lambda stays the same across
        // recompositions.
        val openSection = remember(section, wizard) { { id: String -> wizard.value = false; section.value = id } }
        ProfileOverview(store, openSection)
    } else if (store.serverProfile?.loadedOnce == false) {
        // The steps open with the values the server profile brings, so they wait for its first load.
        Column(Modifier.fillMaxSize()) { ProfileLoadingPlaceholder(this) }
    } else {
        CompositionLocalProvider(LocalProfileSaveSlot provides saveSlot) {
            // Every section renders through the provider, with the shared dirty state, the wizard
            // flag, the section id and leave.
            ProfileEditModeProvider(dirtyState, wizard, current, store, section, showMessage, leave).Content()
        }
    }
    // Confirming hands go, dirtyState and pendingLeave to MyProfileLeaveHandler. Dismissing drops
    // the held move and stays put.
    pendingLeave.value?.let { go ->
        AlertDialog(
            onDismissRequest = { pendingLeave.value = null },
            confirmButton = { MyProfileLeaveHandler(go, dirtyState, pendingLeave)() },
            dismissButton = { TextButton(onClick = { pendingLeave.value = null }, content = cancelButtonContent) },
            text = unsavedChangesText,
        )
    }
}

/** The header card, then the section rows. */
@Composable
private fun ProfileOverview(store: NativeStore, onSection: (String) -> Unit) {
    val scheme = MaterialTheme.colorScheme
    // Verification counts only when the status is exactly "approved".
    val approved = store.verificationStatus == "approved"
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ProCard { ProfileOverviewContent(store, scheme, onSection, profileCompletion(store), approved) }
        ProCard {
            // A section counts as done when each of its fields is non-blank. Identity checks the
            // stored age, not the birth date, and photos check only the main photo.
            ProfileOverviewSections(
                identityDone = listOf(store.userName, store.userAge, store.userCity, store.userProfession, store.userBio).all { it.isNotBlank() },
                lifeDone = listOf(store.lifeProject, store.childrenPlan, store.mobility).all { it.isNotBlank() },
                preferencesDone = listOf(store.preferredGender, store.preferredAge, store.preferredLocation).all { it.isNotBlank() },
                photosDone = store.userPhotoUri.isNotBlank(),
                photoCount = store.userPhotoUris.size,
                approved = approved,
                scheme = scheme,
                store = store,
                onSection = onSection,
            )
        }
    }
}

/** Step 1: first name, birth date, city, profession, height and weight, religion and introduction. */
@Composable
fun IdentityProfileScreen(store: NativeStore, onBack: () -> Unit, onOpenSection: () -> Unit, showMessage: (String) -> Unit) {
    val english = LocalAppLanguage.current == "English"
    // Taken once as the reference for the dirty check. In English, profession is stored as its
    // translated label here and as the field's start, so merely opening the screen does not count
    // as an edit. A height or weight of 0 becomes an empty string.
    val initial = remember {
        listOf(
            store.userName, store.userBirthDate, store.userCity,
            if (english) professionLabel(store.userProfession, store.userGender, true) else store.userProfession,
            store.userBio, store.userReligion,
            if (store.heightCm > 0) store.heightCm.toString() else "",
            if (store.weightKg > 0) store.weightKg.toString() else "",
        )
    }
    // Each field is seeded by index in the order of initial: 0 name, 1 birth date, 2 city, 3
    // profession, 4 bio, 5 religion, 6 height, 7 weight.
    val name = rememberSaveable { mutableStateOf(initial[0]) }
    val birthDate = rememberSaveable { mutableStateOf(initial[1]) }
    // Age is not part of initial and does not enter the dirty check.
    val age = rememberSaveable { mutableStateOf(store.userAge) }
    val city = rememberSaveable { mutableStateOf(initial[2]) }
    val profession = rememberSaveable { mutableStateOf(initial[3]) }
    val bio = rememberSaveable { mutableStateOf(initial[4]) }
    val religion = rememberSaveable { mutableStateOf(initial[5]) }
    val heightValue = rememberSaveable { mutableStateOf(initial[6]) }
    val weightValue = rememberSaveable { mutableStateOf(initial[7]) }
    // Visibility has its own start value, because the dirty check compares it apart from the text
    // fields.
    val weightShownAtStart = remember { store.weightVisible }
    val weightShown = rememberSaveable { mutableStateOf(weightShownAtStart) }
    val attempted = rememberSaveable { mutableStateOf(false) }
    val professionPickerOpen = remember { mutableStateOf(false) }
    // An unreadable birth date gives null, which becomes 0 and fails the 18 check. Religion,
    // height and weight are not needed to be ready.
    val identityReady = name.value.isNotBlank() && (ageFromBirthDate(birthDate.value) ?: 0) >= 18 &&
        city.value.isNotBlank() && profession.value.isNotBlank() && bio.value.isNotBlank()
    // The list must keep initial's order, because list equality compares element by element.
    // Flipping weight visibility alone also makes the step dirty.
    ReportProfileDirty(
        listOf(name, birthDate, city, profession, bio, religion, heightValue, weightValue).map { it.value } != initial ||
            weightShown.value != weightShownAtStart,
    )
    // False while serverProfile is null, so with no server profile the step never shows as saving.
    val saving = store.serverProfile?.saving == true
    val editMode = LocalProfileEditMode.current
    // The last argument is the step number, 1 for identity.
    ProfileSectionLayoutContent(tr("Identité", "Identity"), onBack, editMode, LocalProfileSaveSlot.current, saving, 1) {
        // The profession choices are rebuilt only when the gender or the language changes. The
        // final flag is true when the gender is "Femme".
        IdentityProfileScreenSection(
            identityReady, onBack, heightValue, weightValue, english, profession, store, name, birthDate, city, bio,
            religion, weightShown, showMessage, tr("Identité enregistrée", "Identity saved"), onOpenSection, age, attempted,
            saving, remember(store.userGender, english) { professionChoices(store.userGender, english) }, professionPickerOpen,
            store.userGender == "Femme",
        )(this)
    }
}

/** Step 2: marriage goal, children, polygamy and where to live. */
@Composable
fun LifeProjectScreen(store: NativeStore, onBack: () -> Unit, onOpenSection: () -> Unit, showMessage: (String) -> Unit) {
    // Order is project, children plan, mobility, polygamy, has-children, count. The states below
    // and the dirty check rely on it. A children count of 0 becomes an empty string.
    val initial = remember {
        listOf(store.lifeProject, store.childrenPlan, store.mobility, store.polygamy, store.hasChildren,
            if (store.childrenCount > 0) store.childrenCount.toString() else "")
    }
    val projectState = rememberSaveable { mutableStateOf(initial[0]) }
    val childrenState = rememberSaveable { mutableStateOf(initial[1]) }
    val mobilityState = rememberSaveable { mutableStateOf(initial[2]) }
    val polygamyState = rememberSaveable { mutableStateOf(initial[3]) }
    val hasKidsState = rememberSaveable { mutableStateOf(initial[4]) }
    val kidsCountState = rememberSaveable { mutableStateOf(initial[5]) }
    val attemptedState = rememberSaveable { mutableStateOf(false) }
    ReportProfileDirty(listOf(projectState, childrenState, mobilityState, polygamyState, hasKidsState, kidsCountState).map { it.value } != initial)
    // Polygamy and the children questions are not needed to be ready.
    val projectReady = projectState.value.isNotBlank() && childrenState.value.isNotBlank() && mobilityState.value.isNotBlank()
    // The first value of each pair is what is stored and stays in French; only the second is
    // translated. A saved answer therefore reads the same in either language.
    val yesNoDiscuss = listOf("Oui" to tr("Oui", "Yes"), "Non" to tr("Non", "No"), "À discuter" to tr("À discuter", "To discuss"))
    val saving = store.serverProfile?.saving == true
    ProfileSectionLayoutContent(tr("Projet de vie", "Life project"), onBack, LocalProfileEditMode.current, LocalProfileSaveSlot.current, saving, 2) {
        // The mobility key is the country name without the English flag, while its label follows
        // the app language.
        LifeProjectFormContent(
            projectReady, onBack, kidsCountState, projectState, childrenState, mobilityState, store, polygamyState,
            hasKidsState, showMessage, tr("Projet de vie enregistré", "Life project saved"), onOpenSection, attemptedState, saving,
            projectOptions = listOf(
                "Dès que possible" to tr("Dès que possible", "As soon as possible"),
                "Dans 1 à 2 ans" to tr("Dans 1 à 2 ans", "Within 1–2 years"),
                "Prendre le temps nécessaire" to tr("Prendre le temps", "Take the time"),
            ),
            childrenOptions = yesNoDiscuss,
            hasChildrenOptions = listOf("Oui" to tr("Oui", "Yes"), "Non" to tr("Non", "No")),
            countOptions = (1..6).map { it.toString() to it.toString() },
            polygamyOptions = yesNoDiscuss,
            mobilityOptions = listOf(
                countryName(store.communityCountry) to countryName(store.communityCountry, LocalAppLanguage.current == "English"),
                "Diaspora" to tr("Diaspora", "Diaspora"),
                "Peu importe" to tr("Peu importe", "Either"),
            ),
        )(this)
    }
}

/** Step 3: the wanted age range, home or diaspora, and the person wanted. */
@Composable
fun PreferencesProfileScreen(store: NativeStore, onBack: () -> Unit, onOpenSection: () -> Unit, showMessage: (String) -> Unit) {
    // preferredAge reads "25–40 ans"; a missing or unreadable range opens at 18..99.
    val initialAges = remember {
        // The regex takes the first two digit runs. max is capped at 99 and min is not clamped.
        // Example: "25–40 ans" opens at 25..40, and "30–120" opens at 30..99.
        Regex("(\\d+)\\D+(\\d+)").find(store.preferredAge)?.destructured?.let { (min, max) ->
            min.toFloat() to max.toFloat().coerceAtMost(99f)
        } ?: (18f to 99f)
    }
    // The home option's stored value is the country name without the English flag, as in the
    // life-project mobility options.
    val home = countryName(store.communityCountry)
    // The start values are remembered for the dirty check below.
    val initialLocation = remember { store.preferredLocation }
    val initialLookingFor = remember { store.lookingFor }
    val minAge = rememberSaveable { mutableFloatStateOf(initialAges.first) }
    val maxAge = rememberSaveable { mutableFloatStateOf(initialAges.second) }
    val location = rememberSaveable { mutableStateOf(initialLocation) }
    val lookingFor = rememberSaveable { mutableStateOf(initialLookingFor) }
    val attempted = rememberSaveable { mutableStateOf(false) }
    // Any moved slider end or changed choice makes the step dirty.
    ReportProfileDirty(
        minAge.floatValue != initialAges.first || maxAge.floatValue != initialAges.second ||
            location.value != initialLocation || lookingFor.value != initialLookingFor,
    )
    val saving = store.serverProfile?.saving == true
    val locationOptions = listOf(
        home to countryName(store.communityCountry, LocalAppLanguage.current == "English"),
        "Diaspora" to tr("Diaspora", "Diaspora"),
        "Peu importe" to tr("Peu importe", "Either"),
    )
    ProfileSectionLayoutContent(tr("Préférences", "Preferences"), onBack, LocalProfileEditMode.current, LocalProfileSaveSlot.current, saving, 3) {
        // Only a chosen location is needed for the step to be ready.
        PreferencesProfileFormSection(
            minAge, maxAge, location, lookingFor, attempted, locationOptions, location.value.isNotBlank(), saving, store,
            tr("Préférences enregistrées", "Preferences saved"), showMessage, onBack, onOpenSection,
        )
    }
}

/** How other members see my profile, with a button back to the editor. */
@Composable
fun PublicProfilePreviewScreen(store: NativeStore, onBack: () -> Unit, onEditProfile: () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        // Rendered in preview mode with every action a no-op, so the screen can only be closed or
        // left for the editor.
        ProfileFullScreen(
            p = ownPreviewProfile(store),
            isFavorite = false,
            hasContactSecured = false,
            isLiked = false,
            hasConversation = false,
            isBlocked = false,
            lifeProject = store.lifeProject,
            onBlockToggle = {},
            onClose = onBack,
            onLike = {},
            onMessage = {},
            onReport = { false },
            onToggleFavorite = {},
            isPremium = store.isPremium(),
            onEngagePremium = {},
            premiumStatus = "",
            canVerify = false,
            onExclusiveAction = {},
            sameGenderExplorer = false,
            residenceCountry = store.residenceCountry,
            onRecordFamilyRequest = {},
            matchContext = rememberMatchContext(store),
            photosSettled = true,
            previewMode = true,
        )
        // The edit button is drawn over the bottom of the full-screen profile.
        Box(Modifier.align(Alignment.BottomCenter)) { ProfileEditPreviewButton(onEditProfile) }
    }
}

/** My own profile as a member card, from what the store holds. */
internal fun ownPreviewProfile(store: NativeStore): Profile {
    // Unlike the editor, there is no 18..99 fallback or 99 cap here. An unreadable range gives 0
    // for both wanted ages.
    val ages = Regex("(\\d+)\\D+(\\d+)").find(store.preferredAge)?.destructured
    // The id falls back to memberId when there is no server id. An age that is not a number
    // becomes 0, and a hidden weight is shown as 0.
    return Profile(
        id = store.serverUserId ?: store.memberId,
        name = store.userName,
        gender = store.userGender,
        age = store.userAge.toIntOrNull() ?: 0,
        city = store.userCity,
        country = countryName(store.residenceCountry),
        flag = countryFlag(store.residenceCountry),
        profession = store.userProfession,
        intention = store.lifeProject,
        bio = store.userBio,
        photo = store.userPhotoUri,
        verified = store.verificationStatus == "approved",
        online = true,
        compatibility = 0,
        interests = emptyList(),
        values = emptyList(),
        languages = emptyList(),
        mobility = store.mobility,
        photos = store.userPhotoUris,
        religion = store.userReligion,
        childrenPlan = store.childrenPlan,
        wantedAgeMin = ages?.component1()?.toIntOrNull() ?: 0,
        wantedAgeMax = ages?.component2()?.toIntOrNull() ?: 0,
        wantedLocation = store.preferredLocation,
        lookingFor = store.lookingFor,
        polygamy = store.polygamy,
        hasChildren = store.hasChildren,
        childrenCount = store.childrenCount,
        heightCm = store.heightCm,
        weightKg = if (store.weightVisible) store.weightKg else 0,
        photoCount = store.userPhotoUris.size,
    )
}

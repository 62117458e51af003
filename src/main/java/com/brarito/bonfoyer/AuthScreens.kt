/*
 * Provides the sign-in screen, a three-step registration wizard, a shared red error label and a
 * picker for the country of origin. Neither screen stores accounts itself: each keeps its form in
 * saveable Compose state, checks it locally, and then reports the result through callbacks such as
 * onLogin, onRegister, identifierChanged and onRateLimited. Registration moves through step 0
 * (name, birth date, gender), step 1 (country, diaspora, city) and step 2 (phone or email plus the
 * commitment). A resumed draft opens straight at step 2 with every field pre-filled. Both screens
 * derive the identifier from whichever input mode is active, so switching between phone and email
 * changes what gets checked and submitted.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * Fixed city names, with Ouagadougou first; registration also falls back to Ouagadougou directly
 * when the country code is BF.
 */
val BURKINA_CITIES: List<String> = listOf(
    "Ouagadougou",
    "Bobo-Dioulasso",
    "Koudougou",
    "Ouahigouya",
    "Banfora",
    "Kaya",
    "Tenkodogo",
    "Fada N’Gourma",
    "Dédougou",
    "Ziniaré",
    "Manga",
    "Gaoua",
    "Dori",
    "Réo",
    "Pouytenga",
)

/**
 * Signs in either with one tap on the saved identity or by typing a phone or email that must equal
 * identityPhone or identityEmail exactly. No check happens until the Sign in button is pressed.
 * Only an identifier that passes every local check reaches onLogin. Two help dialogs open from the
 * recovery flag, and which one appears depends on existingAccount.
 */
@Composable
fun LoginScreen(
    existingAccount: Boolean = false,
    allowQuickLogin: Boolean,
    onBack: () -> Unit,
    onLogin: (identifier: String) -> Unit,
    onCreate: () -> Unit,
    identityPhone: String = "",
    identityEmail: String = "",
    onForgotPassword: () -> Unit = {},
) {
    // Saveable state survives rotation and process recreation, so an open help dialog and the
    // typed input come back after the activity is rebuilt.
    var recovery by rememberSaveable { mutableStateOf(false) }
    var identifier by rememberSaveable { mutableStateOf("") }
    var error by rememberSaveable { mutableStateOf<String?>(null) }
    // Once the user picks another identifier, the quick path stays hidden for as long as this
    // screen's saved state lives, even if allowQuickLogin remains true.
    var quickLoginDismissed by rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    var useEmail by rememberSaveable { mutableStateOf(false) }
    // The dial country is read from the device once, when the state is first created, and falls
    // back to BF when detection returns null.
    var dialCountry by rememberSaveable { mutableStateOf(detectDeviceCountry(context) ?: "BF") }
    var localNumber by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    val emailError = tr(
        "Saisis une adresse e-mail valide.",
        "Enter a valid email address.",
        "\u0623\u062f\u062e\u0644 \u0628\u0631\u064a\u062f\u064b\u0627 \u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u064b\u0627 \u0635\u062d\u064a\u062d\u064b\u0627.",
    )
    val phoneError = tr(
        "Saisis ton numéro complet.",
        "Enter your full number.",
        "\u0623\u062f\u062e\u0644 \u0631\u0642\u0645\u0643 \u0643\u0627\u0645\u0644\u0627\u064b.",
    )
    val accountMissingHelp = tr(
        "Aucun compte n’existe encore sur cet appareil.",
        "No account exists on this device yet.",
        "\u0644\u0627 \u064a\u0648\u062c\u062f \u062d\u0633\u0627\u0628 \u0639\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u062c\u0647\u0627\u0632 \u0628\u0639\u062f.",
    )
    val existingAccountError = tr(
        "Saisis un téléphone ou un e-mail valide.",
        "Enter a valid phone number or email address.",
        "\u0623\u062f\u062e\u0644 \u0647\u0627\u062a\u0641\u064b\u0627 \u0623\u0648 \u0628\u0631\u064a\u062f\u064b\u0627 \u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u064b\u0627 \u0635\u062d\u064a\u062d\u064b\u0627.",
    )
    val mismatchError = tr(
        "Ce téléphone ou cet e-mail ne correspond pas au compte enregistré. Utilise « Impossible de te connecter ? » pour obtenir de l’aide.",
        "This phone or email does not match the saved account. Use “Can't sign in?” to get help.",
        "\u0647\u0630\u0627 \u0627\u0644\u0647\u0627\u062a\u0641 \u0623\u0648 \u0627\u0644\u0628\u0631\u064a\u062f \u0644\u0627 \u064a\u0637\u0627\u0628\u0642 \u0627\u0644\u062d\u0633\u0627\u0628 \u0627\u0644\u0645\u0633\u062c\u0651\u0644. \u0627\u0633\u062a\u062e\u062f\u0645 \u00ab \u062a\u0639\u0630\u0651\u0631 \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644\u061f \u00bb \u0644\u0644\u0645\u0633\u0627\u0639\u062f\u0629.",
    )
    val colors = MaterialTheme.colorScheme
    // Quick login needs the caller's permission and must not have been dismissed. When it applies,
    // the typed-identifier form is replaced entirely.
    val quickLogin = allowQuickLogin && !quickLoginDismissed

    // With an account on the device, the help dialog shows a title line and the guidance text.
    if (recovery && existingAccount) {
        val helpTitle = tr(
            "Problème de connexion",
            "Sign-in problem",
            "\u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644",
        )
        AlertDialog(
            onDismissRequest = { recovery = false },
            confirmButton = {
                TextButton(onClick = { recovery = false }) { Text("OK") }
            },
            title = { Text(helpTitle, fontWeight = FontWeight.SemiBold) },
            text = { Text(tr("Vérifie le téléphone ou l’e-mail utilisé à l’inscription.", "Check the phone or email used to register.")) },
        )
    }
    if (recovery && !existingAccount) {
        AlertDialog(
            onDismissRequest = { recovery = false },
            confirmButton = {
                TextButton(onClick = { recovery = false }) { Text("OK") }
            },
            title = { Text(tr("Impossible de te connecter ?", "Can't sign in?")) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(tr("Vérifie le téléphone ou l’e-mail utilisé à l’inscription.", "Check the phone or email used to register."))
                    // Inside this branch existingAccount is already false, so the saved phone is
                    // shown only when quick login is allowed and a phone was saved.
                    if (allowQuickLogin && !existingAccount && identityPhone.isNotBlank()) {
                        Text(identityPhone, fontWeight = FontWeight.SemiBold)
                    }
                }
            },
        )
    }

    RtlAware {
        Column(
            Modifier
                .fillMaxSize()
                .background(colors.background)
                .statusBarsPadding()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(tr("Se connecter", "Sign in"), fontSize = 23.sp, fontWeight = FontWeight.ExtraBold)
            }
            if (quickLogin) {
                // Prefers the saved phone and uses the email only when the phone is blank. This
                // exact string is what onLogin receives.
                val saved = identityPhone.ifBlank { identityEmail }
                Text(saved, color = colors.onSurfaceVariant)
                Button(
                    onClick = { onLogin(saved) },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
                ) { Text(tr("Continuer", "Continue")) }
                TextButton(onClick = { quickLoginDismissed = true }) {
                    Text(tr("Utiliser un autre identifiant", "Use another identifier"))
                }
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Switching mode clears any shown error but keeps the text typed in the other
                    // mode, so switching back brings it back.
                    RadioButton(selected = !useEmail, onClick = {
                        useEmail = false
                        error = null
                    })
                    Text(tr("Téléphone", "Phone"))
                    RadioButton(selected = useEmail, onClick = {
                        useEmail = true
                        error = null
                    })
                    Text(tr("E-mail", "Email"))
                }
                if (useEmail) {
                    OutlinedTextField(
                        value = email,
                        onValueChange = {
                            email = it
                            error = null
                        },
                        label = { Text(tr("E-mail", "Email")) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                } else {
                    OutlinedTextField(
                        value = localNumber,
                        onValueChange = { value ->
                            localNumber = value.filter { it.isDigit() }
                            error = null
                        },
                        label = { Text(tr("Téléphone", "Phone")) },
                        prefix = { Text(dialCodeFor(dialCountry)) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Because every edit resets error to null, a message only stays visible until the
                // next keystroke or mode switch.
                error?.let { FieldError(it) }
                Button(
                    onClick = {
                        val entered = currentIdentifier(useEmail, dialCountry, localNumber, email)
                        identifier = entered
                        error = when {
                            // The first matching case wins. Without an existing account every
                            // attempt is refused with the no-account message, even a blank one, so
                            // the later format checks never run.
                            !existingAccount -> accountMissingHelp
                            entered.isBlank() -> existingAccountError
                            // Email validation is only the presence of '@'. For example, "a@b"
                            // passes this step and then has to equal identityEmail exactly.
                            useEmail && '@' !in entered -> emailError
                            // This catches an identifier that is not blank even though no local
                            // digits were typed, for example when the built identifier holds only
                            // the dial code.
                            !useEmail && localNumber.isBlank() -> phoneError
                            // Comparison is exact string equality with no trimming or case
                            // folding. An email typed with different capitals or a trailing space
                            // therefore gets the mismatch message. With no saved identity (the
                            // account gate passes none) the server checks the identifier.
                            (identityPhone.isNotEmpty() || identityEmail.isNotEmpty()) &&
                                entered != identityPhone && entered != identityEmail -> mismatchError
                            else -> null
                        }
                        if (error == null) onLogin(entered)
                    },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
                ) { Text(tr("Se connecter", "Sign in")) }
                TextButton(onClick = { recovery = true }) {
                    Text(tr("Impossible de te connecter ?", "Can't sign in?"))
                }
                TextButton(onClick = onForgotPassword) {
                    Text(tr("Besoin d’aide ?", "Need help?"))
                }
            }
            TextButton(onClick = onCreate) {
                Text(tr("Créer un compte", "Create an account"))
            }
        }
    }
}

/**
 * Registration wizard. The first branch short-circuits to a sign-in prompt when cameraAccess is
 * true. Otherwise it gathers profile, location space and contact details over three steps,
 * pre-filled from draftToResume or verifiedIdentifier. It calls checkExists in the background to
 * warn about identifiers that already have an account. It calls onRegister only from the final
 * step, once every step's check passes.
 */
@Composable
fun RegistrationScreen(
    cameraAccess: Boolean = false,
    onBack: () -> Unit,
    onRegister: (
        name: String,
        identifier: String,
        city: String,
        gender: String,
        birthDate: String,
        age: Int,
        country: String,
        space: String,
    ) -> Unit,
    onLogin: () -> Unit = {},
    verifiedIdentifier: String? = null,
    note: String? = null,
    ipCountry: String? = null,
    checkExists: (suspend (String) -> Boolean?)? = null,
    identifierChanged: (String) -> Unit = {},
    onRateLimited: () -> Unit = {},
    draftToResume: RegistrationDraft? = null,
) {
    // The early return means none of the wizard state below is created on this path. Composables
    // must not be called conditionally after it, which holds because the return ends the function.
    if (cameraAccess) {
        // The account is already saved on this device: offer to sign in instead.
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .statusBarsPadding()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text("Bon Foyer", fontSize = 23.sp, fontWeight = FontWeight.ExtraBold)
            }
            Card(
                shape = RoundedCornerShape(28.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            ) {
                Column(
                    Modifier.fillMaxWidth().padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    Text(
                        tr("Ton compte est déjà enregistré", "Your account is already saved"),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        tr(
                            "Retrouve ton profil et tes données en te connectant avec le téléphone ou l’e-mail utilisé à l’inscription.",
                            "Find your profile and data by signing in with the phone or email used to register.",
                        ),
                    )
                    Button(
                        onClick = onLogin,
                        modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
                    ) { Text(tr("Se connecter", "Sign in")) }
                }
            }
            Text(
                tr(
                    "Tu ne retrouves plus ton identifiant ? Ouvre « Se connecter », puis « Impossible de te connecter ? ». Ton compte est conservé ; il n’est pas nécessaire de le supprimer.",
                    "Forgot your sign-in details? Open ‘Sign in’, then ‘Can't sign in?’. Your account is preserved; there is no need to delete it.",
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        return
    }

    // A resumed draft skips to the contact step, because its profile and location fields are
    // restored below and the commitment is treated as already accepted.
    var step by rememberSaveable { mutableIntStateOf(if (draftToResume != null) 2 else 0) }
    val context = LocalContext.current
    val deviceCountry = remember { detectDeviceCountry(context) }
    val residence = draftToResume?.residence?.takeUnless { it.isBlank() }
    // Diaspora handling only applies to a saved residence that isAfricanSpace rejects. Blank
    // residences become null first, so they never count as abroad.
    val residesAbroad = residence != null && !isAfricanSpace(residence)
    var countryCode by rememberSaveable { mutableStateOf(residence ?: deviceCountry ?: "BF") }
    var countryTouched by rememberSaveable { mutableStateOf(residence != null) }
    var countryPickerOpen by rememberSaveable { mutableStateOf(false) }
    // Example: residence "X" abroad with community "Y" gives diaspora = true and communityCode
    // "Y". A community equal to "X" or blank gives false. An African or missing residence leaves
    // null, meaning not yet answered.
    var diaspora by rememberSaveable {
        mutableStateOf<Boolean?>(
            if (residesAbroad) {
                val community = draftToResume?.community.orEmpty()
                community.isNotBlank() && community != residence
            } else {
                null
            },
        )
    }
    var communityCode by rememberSaveable {
        mutableStateOf(
            if (residesAbroad) draftToResume?.community.orEmpty().takeUnless { it == residence }.orEmpty() else "",
        )
    }
    var spacePickerOpen by rememberSaveable { mutableStateOf(false) }
    var spaceNoticeOpen by rememberSaveable { mutableStateOf(false) }
    val africanSpace = isAfricanSpace(countryCode)
    val outsideAfrica = !africanSpace
    // The space sent on registration is the community only for a diaspora member outside Africa.
    // In every other case it is the residence country itself.
    val spaceCode = if (!africanSpace && diaspora == true) communityCode else countryCode
    // Countries outside the African space get no suggested cities, which forces the free-text city
    // field below.
    val cities = if (!africanSpace) emptyList() else countrySpace(countryCode).cities
    val phonePrefix = countrySpace(countryCode).phonePrefix
    val showPhonePrefix = africanSpace && phonePrefix.isNotBlank()
    var name by rememberSaveable { mutableStateOf(draftToResume?.name.orEmpty()) }
    var birthDate by rememberSaveable { mutableStateOf(draftToResume?.birthDate.orEmpty()) }
    var legalDocument by rememberSaveable { mutableStateOf<String?>(null) }
    // Recomputed on every recomposition from the raw text. A null age blocks step 0 and also makes
    // submit do nothing.
    val age = memberAgeFromBirthDate(birthDate)
    val draftIdentifier = draftToResume?.identifier.orEmpty().trim()
    // The residence drives the dial country only when it has a dial code. Otherwise the device
    // country or BF is used.
    val dialResidence = residence?.takeUnless { dialCodeFor(it).isBlank() }
    // A verified identifier decides the mode on its own. The draft's identifier is consulted only
    // when nothing was verified. Either way, the presence of '@' means email.
    var useEmail by rememberSaveable {
        mutableStateOf(
            (verifiedIdentifier != null && '@' in verifiedIdentifier) ||
                (verifiedIdentifier == null && '@' in draftIdentifier),
        )
    }
    var dialCountry by rememberSaveable { mutableStateOf(dialResidence ?: deviceCountry ?: "BF") }
    var dialTouched by rememberSaveable { mutableStateOf(false) }
    var localNumber by rememberSaveable {
        // Seeds the phone field from the verified identifier first, then from a draft number. A
        // draft value containing '@' goes to the email field instead.
        mutableStateOf(
            verifiedIdentifier?.takeUnless { '@' in it }
                ?: draftIdentifier.takeUnless { it.isBlank() || '@' in it }?.let { number ->
                    // Keep only the local part when the saved number starts with the dial code.
                    val prefix = dialResidence?.let { dialCodeFor(it) }.orEmpty()
                    // Example: if the residence's dial code were "+33", a draft identifier
                    // "+33612345678" would show as "612345678", with the code shown again as the
                    // field prefix.
                    if (prefix.isNotBlank() && number.startsWith(prefix)) number.removePrefix(prefix) else number
                }
                ?: "",
        )
    }
    var email by rememberSaveable {
        mutableStateOf(verifiedIdentifier?.takeIf { '@' in it } ?: draftIdentifier.takeIf { '@' in it } ?: "")
    }
    // A verified identifier always overrides the typed fields, so at step 2 the phone and email
    // inputs are not used to build it.
    val identifier = verifiedIdentifier ?: currentIdentifier(useEmail, dialCountry, localNumber, email)
    // Plain remember, not saveable. After recreation the set of checked identifiers is empty
    // again, so the existence check can run once more for the same value.
    var existingFor by remember { mutableStateOf<String?>(null) }
    var checkedIdentifiers by remember { mutableStateOf(emptySet<String>()) }
    var city by rememberSaveable {
        mutableStateOf(
            draftToResume?.city?.takeUnless { it.isBlank() }
                ?: if (countryCode == "BF") "Ouagadougou" else countrySpace(countryCode).cities.firstOrNull().orEmpty(),
        )
    }
    var gender by rememberSaveable { mutableStateOf(draftToResume?.gender.orEmpty()) }
    var pendingGender by rememberSaveable { mutableStateOf<String?>(null) }
    // A resumed draft counts the commitment as accepted, so its step 2 can be submitted without
    // ticking again.
    var commitmentAccepted by rememberSaveable { mutableStateOf(draftToResume != null) }
    var otherCity by rememberSaveable {
        // A draft city missing from the current country's list switches on free-text entry, so
        // that city still shows in the text field.
        mutableStateOf(draftToResume?.city?.takeUnless { it.isBlank() }?.let { it !in cities } ?: false)
    }
    var attempted by rememberSaveable { mutableStateOf(false) }
    val english = LocalAppLanguage.current == "English"

    // Changing country invalidates any earlier diaspora answer and community, and resets the city
    // to that country's default. It must run for every country change, by picker or by network, or
    // the city could belong to the previous country.
    fun applyCountry(value: String) {
        countryCode = value
        diaspora = null
        communityCode = ""
        // The dial country follows the residence unless dialTouched is set, in which case a chosen
        // dial code is kept.
        if (!dialTouched) {
            dialCountry = value
        }
        val spaceCities = countrySpace(countryCode).cities
        if (countryCode == "BF") {
            city = "Ouagadougou"
            otherCity = false
        } else if (spaceCities.isNotEmpty()) {
            city = spaceCities.first()
            otherCity = false
        } else {
            city = ""
            otherCity = true
        }
    }

    // Diaspora members must register with a number from their country of residence.
    val diasporaProof = !africanSpace && diaspora == true && verifiedIdentifier == null
    // Keyed on the flag and the country, so becoming a diaspora member or changing residence
    // forces phone mode and the residence's dial code.
    LaunchedEffect(diasporaProof, countryCode) {
        if (diasporaProof && verifiedIdentifier == null) {
            useEmail = false
            dialCountry = countryCode
        }
    }
    // With diaspora proof required, only a phone number carrying the residence dial code is
    // accepted. Example: with dial code "+33", "+33612345678" passes but an email or "+226…"
    // fails. If the residence has no dial code, nothing passes.
    val identifierAllowed = !diasporaProof ||
        ('@' !in identifier && dialCodeFor(countryCode).isNotBlank() && identifier.startsWith(dialCodeFor(countryCode)))
    val identifierValid = identifier.isNotBlank() && identifierAllowed
    val nameValid = name.isNotBlank()
    val adult = age != null && age >= 18
    val genderChosen = gender.isNotBlank()
    val cityChosen = city.isNotBlank()
    // Inside Africa the space is always ready. Abroad, "No" is enough, but "Yes" also needs a
    // community chosen.
    val spaceReady = africanSpace || diaspora == false || (diaspora == true && communityCode.isNotBlank())
    // canContinue guards only the current step, and earlier steps are not rechecked at submission.
    // Moving back to a step and editing it is checked again when Continue is pressed there.
    val canContinue = when (step) {
        0 -> nameValid && adult && genderChosen
        1 -> cityChosen && spaceReady
        else -> identifierValid && commitmentAccepted
    }
    val stepTitles = listOf(
        tr("Qui es-tu ?", "Who are you?", "\u0645\u0646 \u0623\u0646\u062a\u061f"),
        tr("Où vis-tu ?", "Where do you live?", "\u0623\u064a\u0646 \u062a\u0639\u064a\u0634\u061f"),
        tr(
            "Comment te joindre ?",
            "How can we reach you?",
            "\u0643\u064a\u0641 \u0646\u062a\u0648\u0627\u0635\u0644 \u0645\u0639\u0643\u061f",
        ),
    )
    val stepSubtitles = listOf(
        tr(
            "Ton prénom, ta date de naissance et qui tu es.",
            "Your first name, date of birth and who you are.",
            "\u0627\u0633\u0645\u0643 \u0627\u0644\u0623\u0648\u0644 \u0648\u062a\u0627\u0631\u064a\u062e \u0645\u064a\u0644\u0627\u062f\u0643 \u0648\u0645\u0646 \u0623\u0646\u062a.",
        ),
        tr(
            "Ton pays est ton espace Bon Foyer : tu y retrouves les membres de chez toi, au pays comme en diaspora.",
            "Your country is your Bon Foyer space: you meet members from home, at home or in the diaspora.",
            "\u0628\u0644\u062f\u0643 \u0647\u0648 \u0641\u0636\u0627\u0624\u0643 \u0641\u064a \u0628\u0648\u0646 \u0641\u0648\u0627\u064a\u064a\u0647: \u062a\u0644\u062a\u0642\u064a \u0641\u064a\u0647 \u0628\u0623\u0628\u0646\u0627\u0621 \u0628\u0644\u062f\u0643\u060c \u0641\u064a \u0627\u0644\u0648\u0637\u0646 \u0623\u0648 \u0641\u064a \u0627\u0644\u0645\u0647\u062c\u0631.",
        ),
        tr(
            "Un téléphone ou un e-mail pour retrouver ton compte, et ton engagement Bon Foyer.",
            "A phone or email to find your account again, and your Bon Foyer commitment.",
            "\u0647\u0627\u062a\u0641 \u0623\u0648 \u0628\u0631\u064a\u062f \u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a \u0644\u0627\u0633\u062a\u0639\u0627\u062f\u0629 \u062d\u0633\u0627\u0628\u0643\u060c \u0648\u062a\u0639\u0647\u0651\u062f\u0643 \u0645\u0639 \u0628\u0648\u0646 \u0641\u0648\u0627\u064a\u064a\u0647.",
        ),
    )
    val nameError = tr(
        "Écris ton prénom.",
        "Enter your first name.",
        "\u0627\u0643\u062a\u0628 \u0627\u0633\u0645\u0643 \u0627\u0644\u0623\u0648\u0644.",
    )
    val birthDateError = tr(
        "Choisis ta date de naissance (18 ans minimum).",
        "Choose your date of birth (18 minimum).",
        "\u0627\u062e\u062a\u0631 \u062a\u0627\u0631\u064a\u062e \u0645\u064a\u0644\u0627\u062f\u0643 (18 \u0633\u0646\u0629 \u0639\u0644\u0649 \u0627\u0644\u0623\u0642\u0644).",
    )
    val genderError = tr(
        "Choisis Femme ou Homme.",
        "Choose Woman or Man.",
        "\u0627\u062e\u062a\u0631 \u0627\u0645\u0631\u0623\u0629 \u0623\u0648 \u0631\u062c\u0644.",
    )
    val cityError = tr(
        "Choisis ta ville.",
        "Choose your city.",
        "\u0627\u062e\u062a\u0631 \u0645\u062f\u064a\u0646\u062a\u0643.",
    )
    val spaceError = tr(
        "Dis-nous si tu fais partie de la diaspora africaine, et de quel pays.",
        "Tell us whether you are part of the African diaspora, and from which country.",
        "\u0623\u062e\u0628\u0631\u0646\u0627 \u0625\u0646 \u0643\u0646\u062a \u0645\u0646 \u0627\u0644\u062c\u0627\u0644\u064a\u0629 \u0627\u0644\u0625\u0641\u0631\u064a\u0642\u064a\u0629 \u0648\u0645\u0646 \u0623\u064a \u0628\u0644\u062f.",
    )
    // The phone and email messages swap with the active mode.
    val identifierError = if (useEmail) {
        tr(
            "Saisis une adresse e-mail valide.",
            "Enter a valid email address.",
            "\u0623\u062f\u062e\u0644 \u0628\u0631\u064a\u062f\u064b\u0627 \u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u064b\u0627 \u0635\u062d\u064a\u062d\u064b\u0627.",
        )
    } else {
        tr(
            "Numéro incomplet : vérifie le nombre de chiffres.",
            "Incomplete number: check the number of digits.",
            "\u0631\u0642\u0645 \u063a\u064a\u0631 \u0645\u0643\u062a\u0645\u0644: \u062a\u062d\u0642\u0651\u0642 \u0645\u0646 \u0639\u062f\u062f \u0627\u0644\u0623\u0631\u0642\u0627\u0645.",
        )
    }
    val commitmentError = tr(
        "Coche l’engagement Bon Foyer pour continuer.",
        "Tick the Bon Foyer commitment to continue.",
        "\u0636\u0639 \u0639\u0644\u0627\u0645\u0629 \u0639\u0644\u0649 \u062a\u0639\u0647\u0651\u062f \u0628\u0648\u0646 \u0641\u0648\u0627\u064a\u064a\u0647 \u0644\u0644\u0645\u062a\u0627\u0628\u0639\u0629.",
    )

    // The network country only applies while neither the device nor the user chose one.
    LaunchedEffect(ipCountry) {
        // The network-derived country only wins when the device gave none, the user has not picked
        // one, and it differs from the current one, so it can never override an explicit choice.
        val detected = usableCountryCode(ipCountry)
        if (detected != null && deviceCountry == null && !countryTouched && detected != countryCode) {
            applyCountry(detected)
        }
    }

    // Checks once per identifier, after a short pause in typing, whether an account already uses it.
    LaunchedEffect(identifier) {
        val candidate = identifier
        // Skipped when the identifier is already verified, no checker is supplied, the value is
        // blank, or it was already checked once.
        if (verifiedIdentifier != null || checkExists == null || candidate.isBlank() || candidate in checkedIdentifiers) {
            return@LaunchedEffect
        }
        delay(900)
        // Marked as checked before the call, so a failed or negative check is not repeated for the
        // same value.
        checkedIdentifiers = checkedIdentifiers + candidate
        try {
            // Only an explicit true raises the warning. False or null, meaning unknown, leave the
            // form untouched.
            if (checkExists(candidate) == true) {
                existingFor = candidate
            }
        } catch (failure: AuthFailure) {
            // Only a rate-limit failure is passed on to the caller. Other AuthFailure reasons are
            // dropped like any other error.
            if (failure.reason == "rate_limit") {
                onRateLimited()
            }
        } catch (e: Exception) {
            // The check is only a hint; other failures are ignored.
        }
    }

    // Final guard before handing off. It needs a parsed age and a non-blank trimmed identifier,
    // trims the name and city, and sends both the residence country and the derived space code.
    fun submit() {
        if (age != null) {
            val id = identifier.trim()
            if (id.isBlank()) return
            onRegister(name.trim(), id, city.trim(), gender, birthDate, age, countryCode, spaceCode)
        }
    }

    // Copied to a local so the dialog's lambdas keep this value even after existingFor is cleared.
    val taken = existingFor
    if (taken != null) {
        AlertDialog(
            onDismissRequest = { existingFor = null },
            confirmButton = {
                TextButton(onClick = {
                    existingFor = null
                    identifierChanged(taken)
                }) { Text(tr("Se connecter", "Sign in")) }
            },
            dismissButton = {
                TextButton(onClick = {
                    if ('@' in taken) email = "" else localNumber = ""
                    existingFor = null
                }) { Text(tr("Modifier", "Change")) }
            },
            title = {
                val message = if ('@' in taken) {
                    tr(
                        "Cet e-mail a déjà un compte.",
                        "This email already has an account.",
                        "\u0644\u0647\u0630\u0627 \u0627\u0644\u0628\u0631\u064a\u062f \u062d\u0633\u0627\u0628 \u0628\u0627\u0644\u0641\u0639\u0644.",
                    )
                } else {
                    tr(
                        "Ce numéro a déjà un compte.",
                        "This number already has an account.",
                        "\u0644\u0647\u0630\u0627 \u0627\u0644\u0631\u0642\u0645 \u062d\u0633\u0627\u0628 \u0628\u0627\u0644\u0641\u0639\u0644.",
                    )
                }
                Text(message)
            },
        )
    }

    if (countryPickerOpen) {
        CountryPicker(setOf(countryCode), false, { countryPickerOpen = false }) { values ->
            countryPickerOpen = false
            // Marks the country as user-chosen, which permanently disables the network-country
            // effect above.
            countryTouched = true
            // Only the first selected code is used.
            applyCountry(values.first())
        }
    }

    if (spacePickerOpen) {
        SpacePicker(
            selected = communityCode,
            onDismiss = { spacePickerOpen = false },
            onSave = {
                communityCode = it
                spacePickerOpen = false
            },
        )
    }

    // Answering No goes through this confirmation first. Only Confirm sets diaspora to false and
    // clears the community, while Cancel leaves the earlier answer in place.
    if (spaceNoticeOpen) {
        val residenceName = countryName(countryCode, english)
        AlertDialog(
            onDismissRequest = { spaceNoticeOpen = false },
            confirmButton = {
                TextButton(onClick = {
                    diaspora = false
                    communityCode = ""
                    spaceNoticeOpen = false
                }) { Text(tr("Confirmer", "Confirm")) }
            },
            dismissButton = {
                TextButton(onClick = { spaceNoticeOpen = false }) { Text(tr("Annuler", "Cancel")) }
            },
            text = {
                Text(
                    tr(
                        "Ton espace sera $residenceName : tu verras seulement les membres qui y vivent.",
                        "Your space will be $residenceName: you will only see members who live there.",
                        "\u0633\u064a\u0643\u0648\u0646 \u0641\u0636\u0627\u0624\u0643 $residenceName: \u0633\u062a\u0631\u0649 \u0641\u0642\u0637 \u0627\u0644\u0623\u0639\u0636\u0627\u0621 \u0627\u0644\u0630\u064a\u0646 \u064a\u0639\u064a\u0634\u0648\u0646 \u0641\u064a\u0647.",
                    ),
                )
            },
        )
    }

    RtlAware {
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .statusBarsPadding()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Going back also hides errors. From step 0 it leaves the wizard through onBack,
                // and the entered fields stay in saved state.
                IconButton(onClick = {
                    attempted = false
                    if (step > 0) step -= 1 else onBack()
                }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(stepTitles[step], fontSize = 23.sp, fontWeight = FontWeight.ExtraBold)
            }
            Text(stepSubtitles[step], color = MaterialTheme.colorScheme.onSurfaceVariant)
            note?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
            when (step) {
                0 -> {
                    OutlinedTextField(
                        value = name,
                        onValueChange = { name = it },
                        label = { Text(tr("Prénom", "First name")) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Errors appear only after a failed Continue press, so an untouched step opens
                    // without warnings.
                    if (attempted && !nameValid) FieldError(nameError)
                    OutlinedTextField(
                        value = birthDate,
                        onValueChange = { birthDate = it },
                        label = { Text(tr("Date de naissance", "Date of birth")) },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    if (attempted && !adult) FieldError(birthDateError)
                    // Gender values are the fixed keys "female" and "male". A new choice waits in
                    // pendingGender until confirmed, and tapping the current choice does nothing.
                    listOf("female", "male").forEach { option ->
                        Row(
                            Modifier.fillMaxWidth().clickable { if (gender != option) pendingGender = option },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(
                                selected = gender == option,
                                onClick = { if (gender != option) pendingGender = option },
                            )
                            Text(genderLabel(option))
                        }
                    }
                    if (attempted && !genderChosen) FieldError(genderError)
                }
                1 -> {
                    OutlinedButton(onClick = { countryPickerOpen = true }, modifier = Modifier.fillMaxWidth()) {
                        Text(countryName(countryCode, english))
                    }
                    if (outsideAfrica) {
                        Text(tr("Fais-tu partie de la diaspora africaine ?", "Are you part of the African diaspora?"))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(selected = diaspora == true, onClick = { diaspora = true })
                            Text(tr("Oui", "Yes"))
                            // Tapping No does not change diaspora directly. It opens the
                            // confirmation notice instead.
                            RadioButton(selected = diaspora == false, onClick = { spaceNoticeOpen = true })
                            Text(tr("Non", "No"))
                        }
                        if (diaspora == true) {
                            OutlinedButton(onClick = { spacePickerOpen = true }, modifier = Modifier.fillMaxWidth()) {
                                Text(
                                    if (communityCode.isBlank()) {
                                        tr("Choisis ton pays d’origine", "Choose your country of origin")
                                    } else {
                                        countryName(communityCode, english)
                                    },
                                )
                            }
                        }
                        if (attempted && !spaceReady) FieldError(spaceError)
                    }
                    cities.forEach { option ->
                        Row(
                            Modifier.fillMaxWidth().clickable {
                                city = option
                                otherCity = false
                            },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A listed city counts as selected only while free text is off, so a
                            // typed city matching a list entry does not also mark its radio
                            // button.
                            RadioButton(
                                selected = !otherCity && city == option,
                                onClick = {
                                    city = option
                                    otherCity = false
                                },
                            )
                            Text(option)
                        }
                    }
                    if (cities.isNotEmpty()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            RadioButton(
                                selected = otherCity,
                                onClick = {
                                    otherCity = true
                                    city = ""
                                },
                            )
                            Text(tr("Autre ville", "Another city"))
                        }
                    }
                    // The text field is shown for free-text mode and always for countries with no
                    // city list.
                    if (otherCity || cities.isEmpty()) {
                        OutlinedTextField(
                            value = city,
                            onValueChange = { city = it },
                            label = { Text(tr("Ville", "City")) },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    if (attempted && !cityChosen) FieldError(cityError)
                }
                else -> {
                    if (verifiedIdentifier != null) {
                        Text(verifiedIdentifier, fontWeight = FontWeight.SemiBold)
                    } else {
                        // When the residence number is required, the phone/email toggle is hidden
                        // and the LaunchedEffect above holds phone mode.
                        if (!diasporaProof) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                RadioButton(selected = !useEmail, onClick = { useEmail = false })
                                Text(tr("Téléphone", "Phone"))
                                RadioButton(selected = useEmail, onClick = { useEmail = true })
                                Text(tr("E-mail", "Email"))
                            }
                        }
                        if (useEmail) {
                            OutlinedTextField(
                                value = email,
                                onValueChange = { email = it },
                                label = { Text(tr("E-mail", "Email")) },
                                singleLine = true,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        } else {
                            OutlinedTextField(
                                value = localNumber,
                                onValueChange = { value -> localNumber = value.filter { it.isDigit() } },
                                label = { Text(tr("Téléphone", "Phone")) },
                                prefix = { Text(dialCodeFor(dialCountry)) },
                                singleLine = true,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        if (attempted && !identifierValid) FieldError(identifierError)
                    }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(checked = commitmentAccepted, onCheckedChange = { commitmentAccepted = it })
                        Text(tr("Je m’engage à respecter l’esprit Bon Foyer.", "I commit to the Bon Foyer spirit."))
                    }
                    // The terms sheet is drawn after the main column when legalDocument is
                    // non-null, and closing it resets the value to null.
                    TextButton(onClick = { legalDocument = "terms" }) {
                        Text(tr("Lire les conditions", "Read the terms"))
                    }
                    if (attempted && !commitmentAccepted) FieldError(commitmentError)
                }
            }
            // A single button drives the wizard. A failing check only reveals errors, a passing
            // check on steps 0 and 1 advances with errors hidden, and on step 2 it submits.
            Button(
                onClick = {
                    if (!canContinue) {
                        attempted = true
                    } else if (step < 2) {
                        step += 1
                        attempted = false
                    } else {
                        submit()
                    }
                },
                modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp),
            ) {
                Text(if (step < 2) tr("Continuer", "Continue") else tr("Créer mon compte", "Create my account"))
            }
            TextButton(onClick = onLogin) {
                Text(tr("J’ai déjà un compte", "I already have an account"))
            }
        }
    }

    legalDocument?.let { document ->
        LegalDocumentSheet(document, { legalDocument = null })
    }

    // Gender changes only through this confirmation. Dismissing or cancelling keeps the previous
    // gender.
    val choice = pendingGender
    if (choice != null) {
        AlertDialog(
            onDismissRequest = { pendingGender = null },
            confirmButton = {
                TextButton(onClick = {
                    gender = choice
                    pendingGender = null
                }) { Text(tr("Confirmer", "Confirm")) }
            },
            dismissButton = {
                TextButton(onClick = { pendingGender = null }) { Text(tr("Annuler", "Cancel")) }
            },
            title = {
                Text(
                    tr(
                        "Confirmer : " + genderLabel(choice),
                        "Confirm: " + genderLabel(choice),
                        "\u062a\u0623\u0643\u064a\u062f: " + genderLabel(choice),
                    ),
                )
            },
            text = {
                Text(tr("Vérifie ton choix avant de continuer.", "Check your choice before continuing."))
            },
        )
    }
}

/**
 * Small error-coloured label used under a field for its validation message.
 */
@Composable
fun FieldError(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.error,
        fontSize = 12.5.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Searchable single-choice list of the AFRICAN_SPACES codes shown with their localized names.
 * Choosing a row saves it at once through onSave, so there is no confirm button and Cancel only
 * dismisses.
 */
@Composable
fun SpacePicker(selected: String, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    var query by rememberSaveable { mutableStateOf("") }
    // Starts from the caller's selection and is seeded only once, when the picker first composes.
    var choice by remember { mutableStateOf(selected) }
    val english = LocalAppLanguage.current == "English"
    // Recomputed only when the query or language changes. Both label and query go through
    // normalizedSearch before a substring match, and the results are sorted by displayed name, so
    // the order follows the language.
    val spaces = remember(query, english) {
        AFRICAN_SPACES.keys
            .map { code -> code to countryName(code, english) }
            .filter { (_, label) ->
                query.isBlank() || normalizedSearch(label).contains(normalizedSearch(query))
            }
            .sortedBy { it.second }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(tr("Annuler", "Cancel")) }
        },
        title = { Text(tr("Ton pays d’origine", "Your country of origin")) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(
                    value = query,
                    onValueChange = { query = it },
                    label = { Text(tr("Rechercher", "Search")) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    spaces.forEach { (code, label) ->
                        Row(
                            Modifier.fillMaxWidth().clickable {
                                choice = code
                                onSave(code)
                            },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(
                                selected = choice == code,
                                onClick = {
                                    choice = code
                                    onSave(code)
                                },
                            )
                            Text(label)
                        }
                    }
                }
            }
        },
    )
}

/*
 * Picks which sign-in stage to show on each recomposition, and once an account is loaded it hands
 * the whole screen to the main app. The saveable page string drives the stages: "welcome",
 * "register", "login", "code"/"channel" and "complete". The shared auth object holds the pending
 * identifier, channel and draft, so a code request survives a restart. The checks run in a fixed
 * order and each returns early: loaded account, then suspended account, then offline with a
 * session, then splash, then the page switch with its dialogs drawn on top. Keyed effects react to
 * session loss, completion requests and logout by moving the page and clearing leftover traces.
 */
package com.brarito.bonfoyer

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.brarito.bonfoyer.ui.theme.BonFoyerTheme
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
fun ServerAccountGate(preferences: NativeStore) {
    val context = LocalContext.current
    // Created once per composition and also handed to setPushLiveAuth, so push handling and this
    // screen work on the same auth object.
    val auth = remember { ServerSessionHolder.auth(context).also { pushLiveAuth = it } }
    val scope = rememberCoroutineScope()
    // The remember with a constant result makes CountryGate.attach run once when this composable
    // enters composition, not on every recomposition.
    remember { CountryGate.attach(context); true }
    // Only page and the pending fields are saveable. busy, status and error come back at their
    // idle values after a configuration change.
    val pageState = rememberSaveable { mutableStateOf("welcome") }
    var page by pageState
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    val statusState = remember { mutableStateOf<String?>(null) }
    var status by statusState
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState
    // Seeded from auth.pendingDraft and reloaded from it after every requestCode call, so the
    // register form refills with what was last submitted.
    val draftState = remember { mutableStateOf(auth.pendingDraft) }
    var draft by draftState
    // Set only by the existing-account dialog's other-identifier button. It makes the register
    // page receive a draft copy with the identifier blanked, and the next submit clears it.
    var clearDraftIdentifier by remember { mutableStateOf(false) }
    // These three start from auth's pending values so they match a code request made before the
    // app was restarted.
    val pendingIdentifierState = rememberSaveable { mutableStateOf(auth.pendingIdentifier) }
    var pendingIdentifier by pendingIdentifierState
    val pendingCreateState = rememberSaveable { mutableStateOf(auth.pendingCreate) }
    var pendingCreate by pendingCreateState
    val channelState = rememberSaveable { mutableStateOf(auth.pendingChannel) }
    var channel by channelState
    // Delegated to the shared ServerSessionHolder.account, so assigning null here clears the
    // holder too. A non-null value switches this composable over to the app branch.
    var accountStore by ServerSessionHolder.account
    // While this is true and a session exists, the retry screen replaces everything below it.
    // Session loss and completion requests reset it.
    val offlineBlockedState = remember { mutableStateOf(false) }
    var offlineBlocked by offlineBlockedState
    // Page to go to once the user confirms leaving the profile completion.
    var leaveTo by remember { mutableStateOf<String?>(null) }
    var welcomeNotice by remember { mutableStateOf<String?>(null) }
    // A non-null value shows the existing-account dialog. Both of its buttons reset it to null
    // before running their action.
    val existingAccountState = remember { mutableStateOf<JSONObject?>(null) }
    var existingAccount by existingAccountState
    // Starts true only when a stored session exists but no account is loaded yet, which shows the
    // logo splash until the account opens or an error appears.
    val openingState = remember { mutableStateOf(auth.hasSession && accountStore == null) }
    var opening by openingState
    var lostSessionNotice by remember { mutableStateOf(false) }
    tr(
        "Ce num\u00e9ro a d\u00e9j\u00e0 un compte Bon Foyer : tu es connect\u00e9 \u00e0 ton compte.",
        "This number already has a Bon Foyer account: you are signed in to it.",
        "\u0644\u0647\u0630\u0627 \u0627\u0644\u0631\u0642\u0645 \u062d\u0633\u0627\u0628 \u0641\u064a \u0628\u0648\u0646 \u0641\u0648\u0627\u064a\u064a\u0647 \u0628\u0627\u0644\u0641\u0639\u0644: \u062a\u0645 \u062a\u0633\u062c\u064a\u0644 \u062f\u062e\u0648\u0644\u0643 \u0625\u0644\u0649 \u062d\u0633\u0627\u0628\u0643.",
    )
    // Built on every composition so the status text follows the current language. Each one is
    // passed to runAction as the message for that step.
    val msgChecking = tr("V\u00e9rification du code\u2026", "Checking the code\u2026", "\u062c\u0627\u0631\u064d \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u0644\u0631\u0645\u0632\u2026")
    val msgOpening = tr("Ouverture de ton compte\u2026", "Opening your account\u2026", "\u062c\u0627\u0631\u064d \u0641\u062a\u062d \u062d\u0633\u0627\u0628\u0643\u2026")
    val msgCreating = tr("Cr\u00e9ation de ton compte\u2026", "Creating your account\u2026", "\u062c\u0627\u0631\u064d \u0625\u0646\u0634\u0627\u0621 \u062d\u0633\u0627\u0628\u0643\u2026")
    val msgSending = tr("Envoi du code\u2026", "Sending the code\u2026", "\u062c\u0627\u0631\u064d \u0625\u0631\u0633\u0627\u0644 \u0627\u0644\u0631\u0645\u0632\u2026")
    val msgLogout = tr("D\u00e9connexion\u2026", "Signing out\u2026", "\u062c\u0627\u0631\u064d \u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062e\u0631\u0648\u062c\u2026")
    // One sign-in step at a time, with its status line; its failure becomes the error key.
    fun runAction(statusText: String, action: suspend () -> Unit) =
        runAction(scope, busyState, errorState, statusState, auth, pageState, context, statusText, action)
    // Loads the account of the current session and opens it, or moves on to profile completion.
    suspend fun openAccount() = openOrFinish(
        context, auth, msgOpening, msgCreating, statusState, preferences, ServerSessionHolder.account, offlineBlockedState,
        draftState, errorState, pageState, pendingCreateState, existingAccountState, false,
    )
    // Asks for a code for the typed identifier: a new account when create is set, else a sign-in.
    fun requestCode(identifier: String, create: Boolean) = prepare(
        busyState, pendingIdentifierState, pendingCreateState, errorState, channelState, auth, msgSending, draftState,
        pageState, scope, statusState, context, identifier, create,
    )

    // Startup routing, run once per entry into composition.
    LaunchedEffect(Unit) {
        // An account that is already loaded needs no routing.
        if (accountStore != null) return@LaunchedEffect
        // With no session, leftovers from a lost session are cleared before any stage is shown.
        if (!auth.hasSession) clearLostSessionTraces(context)
        when {
            // The session check comes first, so a restored "complete" page is never downgraded
            // while a session exists. opening is reset once openAccount finishes inside the
            // block, whether it returns or throws.
            auth.hasSession -> runAction(msgOpening) {
                try {
                    openAccount()
                } finally {
                    opening = false
                }
            }
            // A pending identifier means a code was requested before. All pending fields are
            // restored and the flow resumes at code entry.
            auth.pendingIdentifier.isNotBlank() -> {
                pendingIdentifier = auth.pendingIdentifier
                channel = auth.pendingChannel
                pendingCreate = auth.pendingCreate
                draft = auth.pendingDraft
                page = "code"
            }
            // A restored code or channel page with nothing pending cannot continue, and "complete"
            // without a session cannot either, so each falls back to a stage that can.
            page == "code" || page == "channel" -> page = "welcome"
            page == "complete" -> page = "register"
        }
    }
    // Restarts whenever auth.sessionLost changes value.
    LaunchedEffect(auth.sessionLost) {
        // The handled marker lives in the shared holder, so each loss is acted on once even when
        // this effect starts again in a new composition.
        if (auth.sessionLost == ServerSessionHolder.handledSessionLost) return@LaunchedEffect
        ServerSessionHolder.handledSessionLost = auth.sessionLost
        val live = accountStore
        val suspended = auth.suspended
        when {
            // A signed-in account is logged out with false, and the lost-session notice is raised
            // only when the account is not suspended.
            live != null && live.loggedIn -> {
                if (!suspended) lostSessionNotice = true
                live.logout(false)
            }
            // With no account loaded, the loss shows up as the "session" error dialog, unless the
            // account is suspended.
            live == null && !suspended -> {
                error = "session"
            }
        }
        clearLostSessionTraces(context)
        offlineBlocked = false
        // A suspended account goes to welcome, but the suspended screen is checked before the page
        // switch and so still takes over. Otherwise the user goes to login.
        page = if (suspended) "welcome" else "login"
    }
    val needsCompletion = ServerSessionHolder.needsCompletion
    // Keyed on the shared flag's value. The flag is reset to false at once so each request
    // produces exactly one transition.
    LaunchedEffect(needsCompletion.value) {
        if (!needsCompletion.value) return@LaunchedEffect
        ServerSessionHolder.needsCompletion.value = false
        opening = false
        offlineBlocked = false
        // Profile completion is shown only when a verified session exists to complete.
        if (auth.hasSession) page = "complete"
    }
    var ipCountry by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        // The country lookup runs once and only without a session. ipCountry stays null until it
        // returns and is then passed to the registration form.
        if (!auth.hasSession) ipCountry = auth.ipCountry()
    }
    // Passed to RegistrationScreen so it can ask auth whether an identifier is already registered.
    val checkExists: suspend (String) -> Boolean? = { auth.identifierExists(it) }

    // Account branch: everything up to the return applies only while an account is loaded.
    accountStore?.let { current ->
        val owner = LocalLifecycleOwner.current
        // Keyed on the account and lifecycle owner, so the observer is replaced when either
        // changes. Removing it on dispose stops refreshes for an account that is gone.
        DisposableEffect(current, owner) {
            val observer = LifecycleEventObserver { _, event ->
                onGateLifecycleEvent(current, scope, context, auth, event)
            }
            owner.lifecycle.addObserver(observer)
            onDispose { owner.lifecycle.removeObserver(observer) }
        }
        // Tidies chat notifications once the chat list is loaded and the screen is resumed.
        LaunchedEffect(current, ChatDirectory.version, current.serverSocial?.chat?.firstLoadDone) {
            val chat = current.serverSocial?.chat
            // The RESUMED check keeps tidying away from a background composition.
            if (chat != null && chat.firstLoadDone && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // Only conversations with unread messages are kept. For example, unread counts of
                // 0, 2 and 1 leave the last two ids.
                val unreadIds = ChatDirectory.conversations.filter { it.unread > 0 }.map { it.id }
                Push.tidy(context.applicationContext, unreadIds.toSet())
            }
        }
        // Keyed on the account, so a waiting notice appears 900 ms after an account is loaded. It
        // is then cleared, so it is shown once.
        LaunchedEffect(current) {
            val notice = welcomeNotice ?: return@LaunchedEffect
            delay(900)
            AppFeedback.show(notice)
            welcomeNotice = null
        }
        // Remembers the previous closed state so the effect below can detect the change from
        // closed to open.
        var wasCountryClosed by remember { mutableStateOf(CountryGate.appClosed) }
        LaunchedEffect(CountryGate.appClosed) {
            // Fires only on a change from closed to open while logged in. A true-to-false change
            // refreshes profile and social data, while false-to-false or false-to-true does
            // nothing.
            if (wasCountryClosed && !CountryGate.appClosed && current.loggedIn) {
                current.serverProfile?.refreshWhenIdle()
                current.serverSocial?.refresh(true)
            }
            wasCountryClosed = CountryGate.appClosed
        }
        // Also runs on first composition, so an account that arrives already logged out is torn
        // down at once.
        LaunchedEffect(current.loggedIn) {
            if (!current.loggedIn) {
                CountryGate.reset()
                current.serverProfile?.close(true)
                current.serverSocial?.close(true)
                current.serverAdmin?.close()
                // The chat outbox is deleted only on a voluntary logout and only when a user id is
                // known.
                if (current.voluntaryLogout) {
                    current.serverUserId?.let { deleteChatOutbox(context.applicationContext, it) }
                }
                // Setting accountStore to null inside the action ends the account branch, and the
                // next composition shows the welcome page.
                runAction(msgLogout) {
                    auth.logout()
                    clearLostSessionTraces(context)
                    accountStore = null
                    lostSessionNotice = false
                    error = null
                    page = "welcome"
                }
            }
        }
        CompositionLocalProvider(LocalAppLanguage provides current.language) {
            // The flag passed to the theme is true only when the language equals that one fixed
            // label.
            BonFoyerTheme(current.themeMode, current.language == "\u0627\u0644\u0639\u0631\u0628\u064a\u0629") {
                ServerAccountGateContent(current, busyState)
            }
        }
        // Returns so no sign-in UI or dialog is composed under the app.
        return
    }

    // A suspended account takes priority over the offline and page screens. Its only action signs
    // out, clears the suspended state and returns to welcome with a clean draft.
    if (auth.suspended) {
        SuspendedAccountScreen(busy) {
            runAction(msgLogout) {
                signOutSession(auth, context, draftState, errorState, openingState, pageState)
                clearLostSessionTraces(context)
            }
        }
        return
    }

    if (offlineBlocked && auth.hasSession) {
        // Counts network-available callbacks. Each increment changes the key of the retry effect
        // below.
        var networkBack by remember { mutableIntStateOf(0) }
        DisposableEffect(Unit) {
            val connectivity = context.getSystemService(ConnectivityManager::class.java)
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    networkBack++
                }
            }
            // Follows the default network only, and the callback is unregistered when this branch
            // leaves composition.
            connectivity?.registerDefaultNetworkCallback(callback)
            onDispose { connectivity?.unregisterNetworkCallback(callback) }
        }
        // Network came back: retry opening after a short pause.
        LaunchedEffect(networkBack) {
            // Zero means no network event has happened yet, so entering the screen does not
            // trigger a retry by itself.
            if (networkBack == 0) return@LaunchedEffect
            // The pause gives the network time to settle after a callback before openAccount is
            // called.
            delay(1500)
            if (!busy) runAction(msgOpening) { openAccount() }
        }
        // Periodic retry while offline.
        LaunchedEffect(Unit) {
            // Runs every 30 s for as long as the offline screen is composed, and is cancelled when
            // it leaves. A tick is skipped if an action is already busy.
            while (true) {
                delay(30000)
                if (!busy) runAction(msgOpening) { openAccount() }
            }
        }
        Column(
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding().navigationBarsPadding().padding(28.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(painterResource(R.drawable.bon_foyer_logo), null, Modifier.size(96.dp))
            Spacer(Modifier.height(18.dp))
            Text(
                tr("Connexion impossible", "Unable to connect", "\u062a\u0639\u0630\u0651\u0631 \u0627\u0644\u0627\u062a\u0635\u0627\u0644"),
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                tr(
                    "V\u00e9rifie ta connexion internet, puis r\u00e9essaie. Ton compte reste ouvert sur ce t\u00e9l\u00e9phone.",
                    "Check your internet connection, then try again. Your account stays signed in on this phone.",
                    "\u062a\u062d\u0642\u0651\u0642 \u0645\u0646 \u0627\u062a\u0635\u0627\u0644\u0643 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u062b\u0645 \u0623\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629. \u064a\u0628\u0642\u0649 \u062d\u0633\u0627\u0628\u0643 \u0645\u0641\u062a\u0648\u062d\u064b\u0627 \u0639\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u0647\u0627\u062a\u0641.",
                ),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(24.dp))
            // Disabled while busy, with a spinner in place of the label, so retries cannot pile
            // up.
            Button(
                onClick = { if (!busy) runAction(msgOpening) { openAccount() } },
                modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp),
                enabled = !busy,
                shape = RoundedCornerShape(18.dp),
            ) {
                if (busy) {
                    CircularProgressIndicator(Modifier.size(22.dp), color = MaterialTheme.colorScheme.onPrimary, strokeWidth = 2.dp)
                } else {
                    Text(tr("R\u00e9essayer", "Retry", "\u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629"), fontWeight = FontWeight.SemiBold)
                }
            }
        }
        return
    }

    // An error turns the splash off, so the page and its error dialog, which has Retry when a
    // session exists, are shown instead.
    if (opening && error == null) {
        Box(Modifier.fillMaxSize().background(Color(0xFFF8F8F6)), contentAlignment = Alignment.Center) {
            Image(painterResource(R.drawable.bon_foyer_logo), null, Modifier.size(140.dp))
        }
        return
    }

    // Back does nothing on welcome or while busy. On "complete" it asks for confirmation through
    // leaveTo instead of leaving directly.
    BackHandler(enabled = page != "welcome" && !busy) {
        if (page == "complete") {
            leaveTo = "welcome"
        } else {
            error = null
            page = "welcome"
        }
    }
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        when (page) {
            "register" -> {
                // The copy keeps the draft's first component and sets the second constructor
                // argument to an empty string. Without the flag the draft is passed through
                // unchanged.
                val registrationDraft = draft?.let { if (clearDraftIdentifier) it.copy(it.component1(), "") else it }
                // Arguments are positional. The submit callback requests a code with the full
                // profile, then reloads draft and pendingCreate from auth before moving to code
                // entry.
                RegistrationScreen(
                    false,
                    { if (!busy) page = "welcome" },
                    { name, identifier, city, gender, birthDate, _, country, space ->
                        clearDraftIdentifier = false
                        // The draft is stored before the request, which sends it with the code
                        // request and moves to code entry.
                        if (!busy) {
                            draft = RegistrationDraft(name, identifier, city, gender, birthDate, country, space)
                            requestCode(identifier, true)
                        }
                    },
                    { if (!busy) page = "login" },
                    null,
                    null,
                    ipCountry,
                    checkExists,
                    { identifier ->
                        // An identifier that already has an account signs in with it, with no
                        // profile fields.
                        draft = null
                        requestCode(identifier, false)
                    },
                    { error = null },
                    registrationDraft,
                )
            }
            "complete" -> {
                // A blank verified identifier is passed as null.
                val verifiedIdentifier = auth.verifiedIdentifier
                RegistrationScreen(
                    false,
                    { if (!busy) leaveTo = "welcome" },
                    { name, identifier, city, gender, birthDate, _, country, space ->
                        runAction(msgCreating) {
                            // The profile is completed under the existing verified session, and
                            // openAccount then loads the account in the same action.
                            auth.complete(RegistrationDraft(name, auth.verifiedIdentifier.ifBlank { identifier }, city, gender, birthDate, country, space))
                            openAccount()
                        }
                    },
                    { if (!busy) leaveTo = "login" },
                    if (verifiedIdentifier.isBlank()) null else verifiedIdentifier,
                    tr(
                        "Ton identifiant est v\u00e9rifi\u00e9. Termine ton profil : aucun nouveau code ne sera envoy\u00e9.",
                        "Your sign-in is verified. Finish your profile: no new code will be sent.",
                        "\u062a\u0645 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0647\u0648\u064a\u062a\u0643. \u0623\u0643\u0645\u0644 \u0645\u0644\u0641\u0643 \u0627\u0644\u0634\u062e\u0635\u064a: \u0644\u0646 \u064a\u064f\u0631\u0633\u0644 \u0631\u0645\u0632 \u062c\u062f\u064a\u062f.",
                    ),
                )
            }
            "code", "channel" -> Column(
                Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).statusBarsPadding().navigationBarsPadding().imePadding(),
            ) {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Back returns to register or login, whichever started the code flow, as
                    // recorded in pendingCreate.
                    IconButton(onClick = {
                        if (!busy) {
                            error = null
                            page = if (pendingCreate) "register" else "login"
                        }
                    }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    Image(painterResource(R.drawable.bon_foyer_logo), "Bon Foyer", Modifier.size(32.dp))
                    Text(
                        "Bon Foyer",
                        color = MaterialTheme.colorScheme.onBackground,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
                Column(
                    Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Text(
                        tr("Entre le code re\u00e7u", "Enter the code you received", "\u0623\u062f\u062e\u0644 \u0627\u0644\u0631\u0645\u0632 \u0627\u0644\u0645\u0633\u062a\u0644\u0645"),
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // An '@' in the identifier chooses the email wording and 8 code boxes.
                    // Anything else is treated as a phone number with SMS wording and 6 boxes.
                    val destination = codeDestinationLabel(pendingIdentifier)
                    val sentTo = if ('@' in pendingIdentifier) {
                        tr("E-mail envoy\u00e9 \u00e0 $destination", "Email sent to $destination", "\u0623\u064f\u0631\u0633\u0644 \u0628\u0631\u064a\u062f \u0625\u0644\u0649 $destination")
                    } else {
                        tr("SMS envoy\u00e9 au $destination", "SMS sent to $destination", "\u0623\u064f\u0631\u0633\u0644\u062a \u0631\u0633\u0627\u0644\u0629 \u0625\u0644\u0649 $destination")
                    }
                    Text(sentTo, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    TextButton(
                        onClick = {
                            error = null
                            page = if (pendingCreate) "register" else "login"
                        },
                        modifier = Modifier.heightIn(min = 32.dp),
                        enabled = !busy,
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        val label = if ('@' in pendingIdentifier) {
                            tr("Modifier l\u2019e-mail", "Change email", "\u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u0628\u0631\u064a\u062f")
                        } else {
                            tr("Modifier le num\u00e9ro", "Change number", "\u062a\u0639\u062f\u064a\u0644 \u0627\u0644\u0631\u0642\u0645")
                        }
                        Text(label, fontWeight = FontWeight.Medium)
                    }
                    // The typed code survives rotation, but the countdown is recomputed from
                    // auth.resendAfter.
                    val codeState = rememberSaveable { mutableStateOf("") }
                    var code by codeState
                    fun validate() = validateCode(
                        msgChecking, codeState, auth, context, msgOpening, msgCreating, statusState, preferences,
                        ServerSessionHolder.account, offlineBlockedState, draftState, errorState, pageState, pendingCreateState,
                        existingAccountState, scope, busyState,
                    )
                    var seconds by remember { mutableIntStateOf(60) }
                    // Countdown until a new code may be requested.
                    LaunchedEffect(auth.resendAfter) {
                        do {
                            // Rounds the remaining time up to whole seconds. For example, 2500 ms
                            // left gives (2500 + 999) / 1000 = 3, and a deadline in the past gives
                            // a negative number that is clamped to 0.
                            seconds = ((auth.resendAfter - System.currentTimeMillis() + 999) / 1000).toInt().coerceAtLeast(0)
                            // Ticks once a second until zero. The effect starts again whenever
                            // auth.resendAfter changes.
                            if (seconds > 0) delay(1000)
                        } while (seconds > 0)
                    }
                    val codeBoxes = if ('@' in pendingIdentifier) 8 else 6
                    // SMS autofill is active only on the code page and only for phone identifiers.
                    // A received code is typed in and validated unless an action is running.
                    SmsCodeAutofill(page == "code" && '@' !in pendingIdentifier, auth.resendAfter) { received ->
                        if (!busy) {
                            code = received
                            validate()
                        }
                    }
                    OtpBoxes(code, !busy, codeBoxes) { value ->
                        code = value
                        // A full set of boxes triggers validation straight away.
                        if (value.length == codeBoxes && !busy) validate()
                    }
                    // Six digits typed in an eight-box field: validate after a short pause.
                    LaunchedEffect(code) {
                        // Applies only to 8-box email codes that hold exactly 6 characters. Typing
                        // a 7th character changes the key, which cancels the waiting delay, and
                        // the new run returns early.
                        if (codeBoxes <= 6 || code.length != 6 || busy) return@LaunchedEffect
                        delay(1500)
                        // The length is checked again after the pause, so a code that changed in
                        // the meantime is not submitted.
                        if (code.length == 6 && !busy) validate()
                    }
                    // Any length from 6 to 8 is accepted, so a 6-character code in the 8-box field
                    // can also be sent by hand.
                    Button(
                        onClick = { validate() },
                        modifier = Modifier.fillMaxWidth().heightIn(min = 54.dp),
                        enabled = !busy && code.length in 6..8,
                        shape = RoundedCornerShape(18.dp),
                    ) {
                        Text(tr("Continuer", "Continue", "\u0645\u062a\u0627\u0628\u0639\u0629"), fontWeight = FontWeight.SemiBold)
                    }
                    // Resend becomes possible only when the countdown reaches zero. It reuses the
                    // stored identifier and channel and stays on this page.
                    TextButton(
                        onClick = {
                            requestCode(auth, msgSending, busyState, pendingIdentifierState, pendingCreateState, draftState, errorState,
                                pageState, channelState, scope, statusState, context)
                        },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !busy && seconds == 0,
                    ) {
                        val label = if (seconds > 0) {
                            tr("Renvoyer dans $seconds s", "Resend in $seconds s", "\u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u0625\u0631\u0633\u0627\u0644 \u0628\u0639\u062f $seconds \u062b")
                        } else {
                            tr("Renvoyer", "Resend", "\u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u0625\u0631\u0633\u0627\u0644")
                        }
                        Text(label)
                    }
                    // The status is shown inline here. The top banner below leaves it out on the
                    // code pages so it does not appear twice.
                    status?.let {
                        Text(it, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium)
                    }
                }
            }
            "login" -> LoginScreen(
                true,
                false,
                { if (!busy) page = "welcome" },
                { identifier ->
                    // Same flow as the register lookup: request the code, then go to code entry.
                    draft = null
                    requestCode(loginIdentifierWithPrefix(identifier), false)
                },
                { if (!busy) page = "register" },
            )
            else -> WelcomeIntroScreen(
                preferences.language,
                preferences.languageChosen,
                { preferences.language = it },
                { if (!busy) page = "register" },
                { if (!busy) page = "login" },
            )
        }
        // The progress bar overlays whatever page is showing while an action runs.
        if (busy) {
            Column(Modifier.fillMaxWidth().align(Alignment.TopCenter).statusBarsPadding()) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
                // On code and channel pages the status is already shown inline, so the banner is
                // skipped there.
                if (page != "channel" && page != "code") {
                    status?.let {
                        Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.primaryContainer) {
                            Text(it, Modifier.padding(12.dp), color = MaterialTheme.colorScheme.onPrimaryContainer)
                        }
                    }
                }
            }
        }
        // The dialog is worded for email or phone based on the pending identifier. Its empty
        // dismiss handler forces the user to choose one of the two buttons.
        existingAccount?.let { existing ->
            val email = '@' in pendingIdentifier
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(onClick = {
                        existingAccount = null
                        runAction(msgOpening) {
                            // The existing account is adopted first and then opened in the same
                            // action.
                            pendingCreate = false
                            openAccount()
                        }
                    }) {
                        Text(tr("Se connecter", "Sign in", "\u062a\u0633\u062c\u064a\u0644 \u0627\u0644\u062f\u062e\u0648\u0644"))
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        existingAccount = null
                        clearDraftIdentifier = true
                        runAction(msgLogout) {
                            // Logs out of the verified session. Together with clearDraftIdentifier
                            // this returns to a register form that keeps the profile but has an
                            // empty identifier.
                            auth.logout()
                            page = "register"
                        }
                    }) {
                        val label = if (email) {
                            tr("Autre e-mail", "Other email", "\u0628\u0631\u064a\u062f \u0622\u062e\u0631")
                        } else {
                            tr("Autre num\u00e9ro", "Other number", "\u0631\u0642\u0645 \u0622\u062e\u0631")
                        }
                        Text(label)
                    }
                },
                title = {
                    val title = if (email) {
                        tr(
                            "Cet e-mail a d\u00e9j\u00e0 un compte",
                            "This email already has an account",
                            "\u0644\u0647\u0630\u0627 \u0627\u0644\u0628\u0631\u064a\u062f \u062d\u0633\u0627\u0628 \u0628\u0627\u0644\u0641\u0639\u0644",
                        )
                    } else {
                        tr(
                            "Ce num\u00e9ro a d\u00e9j\u00e0 un compte",
                            "This number already has an account",
                            "\u0644\u0647\u0630\u0627 \u0627\u0644\u0631\u0642\u0645 \u062d\u0633\u0627\u0628 \u0628\u0627\u0644\u0641\u0639\u0644",
                        )
                    }
                    Text(title)
                },
                text = {
                    Text(tr("Connecte-toi \u00e0 ce compte ou utilise un autre identifiant.", "Sign in to this account or use another identifier.", "\u0633\u062c\u0651\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0625\u0644\u0649 \u0647\u0630\u0627 \u0627\u0644\u062d\u0633\u0627\u0628 \u0623\u0648 \u0627\u0633\u062a\u062e\u062f\u0645 \u0645\u0639\u0631\u0651\u0641\u064b\u0627 \u0622\u062e\u0631."))
                },
            )
        }
        // Shown when leaving profile completion. "Stay" is the confirm button and only closes the
        // dialog.
        leaveTo?.let { target ->
            AlertDialog(
                onDismissRequest = { leaveTo = null },
                confirmButton = {
                    TextButton(onClick = { leaveTo = null }) {
                        Text(tr("Rester", "Stay", "\u0627\u0644\u0628\u0642\u0627\u0621"))
                    }
                },
                dismissButton = {
                    TextButton(onClick = {
                        leaveTo = null
                        runAction(msgLogout) {
                            // Leaving logs out of the verified but incomplete session and drops
                            // the draft before going to the chosen page.
                            auth.logout()
                            draft = null
                            page = target
                        }
                    }) {
                        Text(tr("Quitter", "Leave", "\u0645\u063a\u0627\u062f\u0631\u0629"))
                    }
                },
                title = { Text(tr("Quitter l\u2019inscription ?", "Leave sign-up?", "\u0645\u063a\u0627\u062f\u0631\u0629 \u0627\u0644\u062a\u0633\u062c\u064a\u0644\u061f")) },
                text = { Text(tr("Ton profil n\u2019est pas termin\u00e9.", "Your profile is not finished.", "\u0645\u0644\u0641\u0643 \u0627\u0644\u0634\u062e\u0635\u064a \u063a\u064a\u0631 \u0645\u0643\u062a\u0645\u0644.")) },
            )
        }
        // Stays up until acknowledged, and either button or a dismiss calls
        // acknowledgeAccountDeleted.
        if (auth.accountDeleted) {
            AlertDialog(
                onDismissRequest = { auth.accountDeleted = false },
                confirmButton = {
                    TextButton(onClick = { auth.accountDeleted = false }) { Text("OK") }
                },
                title = { Text(tr("Compte supprim\u00e9", "Account deleted", "\u062a\u0645 \u062d\u0630\u0641 \u0627\u0644\u062d\u0633\u0627\u0628")) },
                text = { Text(tr("Ton compte a \u00e9t\u00e9 supprim\u00e9.", "Your account has been deleted.", "\u062a\u0645 \u062d\u0630\u0641 \u062d\u0633\u0627\u0628\u0643.")) },
            )
        }
        // The reason is turned into text by authError. Retry is offered only when a session
        // exists, because it calls openAccount.
        error?.let { reason ->
            AlertDialog(
                onDismissRequest = { error = null },
                confirmButton = {
                    TextButton(onClick = { error = null }) { Text("OK") }
                },
                dismissButton = if (auth.hasSession) {
                    {
                        TextButton(onClick = {
                            error = null
                            runAction(msgOpening) { openAccount() }
                        }) {
                            Text(tr("R\u00e9essayer", "Retry", "\u0625\u0639\u0627\u062f\u0629 \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629"))
                        }
                    }
                } else {
                    null
                },
                text = { Text(authError(reason)) },
            )
        }
    }
}

private fun prepare(
    busy: MutableState<Boolean>,
    pendingIdentifier: MutableState<String>,
    pendingCreate: MutableState<Boolean>,
    error: MutableState<String?>,
    channel: MutableState<String>,
    auth: ServerAuth,
    statusText: String,
    draft: MutableState<RegistrationDraft?>,
    page: MutableState<String>,
    scope: CoroutineScope,
    status: MutableState<String?>,
    context: Context,
    rawIdentifier: String,
    createAccount: Boolean,
) {
    // A request already in flight wins: a second tap returns before any shared state is touched.
    if (busy.value) return
    try {
        // normalizeLoginIdentifier can throw AuthFailure, caught below. Because the throw happens
        // before any setter runs, pendingIdentifier, pendingCreate, channel and error all keep
        // their old values and requestCode is never reached.
        pendingIdentifier.value = normalizeLoginIdentifier(rawIdentifier)
        pendingCreate.value = createAccount
        error.value = null
        // Every fresh request starts on the sms channel, whatever channel the previous attempt
        // used.
        channel.value = "sms"
        requestCode(
            auth = auth,
            statusText = statusText,
            busy = busy,
            pendingIdentifier = pendingIdentifier,
            pendingCreate = pendingCreate,
            draft = draft,
            error = error,
            page = page,
            channel = channel,
            scope = scope,
            status = status,
            context = context,
        )
    } catch (failure: AuthFailure) {
        // busy was never set on this path, so only the error needs updating.
        error.value = failure.reason
    }
}

private fun requestCode(
    auth: ServerAuth,
    statusText: String,
    busy: MutableState<Boolean>,
    pendingIdentifier: MutableState<String>,
    pendingCreate: MutableState<Boolean>,
    draft: MutableState<RegistrationDraft?>,
    error: MutableState<String?>,
    page: MutableState<String>,
    channel: MutableState<String>,
    scope: CoroutineScope,
    status: MutableState<String?>,
    context: Context,
) {
    // While the resend delay for the same identifier runs, reuse the code already sent.
    if (!busy.value &&
        pendingIdentifier.value
            .isNotBlank() &&
        (pendingIdentifier.value == auth.pendingIdentifier) &&
        (System.currentTimeMillis() < auth.resendAfter)
    ) {
        // The reuse path still pushes the current create flag and draft to auth before showing the
        // code page, and never touches busy or status. Example: same identifier, now 1000 and
        // resendAfter 5000 lands here with no send; at 6000 the same tap goes to runAction and
        // sends a new code.
        auth.updatePendingDraft(pendingCreate.value, draft.value)
        error.value = null
        page.value = "code"
        return
    }
    // A real send happens here; if busy is already set, runAction drops the request without any
    // message.
    runAction(
        scope = scope,
        busy = busy,
        error = error,
        status = status,
        auth = auth,
        page = page,
        context = context,
        statusText = statusText,
    ) {
        auth.sendCode(
            pendingIdentifier.value,
            channel.value,
            pendingCreate.value,
            draft.value,
        )
        // Runs only after sendCode returns normally; any throw leaves the page unchanged and goes
        // to runAction's handlers.
        page.value = "code"
    }
}

private fun runAction(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    status: MutableState<String?>,
    auth: ServerAuth,
    page: MutableState<String>,
    context: Context,
    statusText: String,
    action: suspend () -> Unit,
) {
    if (busy.value) return
    // busy is set synchronously, before launch, so a repeat call made before the coroutine even
    // starts already sees it and returns.
    busy.value = true
    error.value = null
    status.value = statusText
    // The gate's state is written on the main thread, whichever thread the action's calls resume on.
    scope.launch(Dispatchers.Main.immediate) {
        try {
            action()
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the coroutine ends as cancelled instead of being
            // reported as a service error; the finally block still clears busy and status.
            throw exception
        } catch (failure: AuthFailure) {
            // A suspended account shows no error and goes back to the welcome page.
            if (!auth.suspended && failure.reason != "suspended") {
                // The detail check takes priority over the reason: any failure whose detail
                // contains UNDERAGE shows the "underage" key, whatever its reason.
                error.value = if (failure.detail.contains("UNDERAGE")) "underage" else failure.reason
                // A lost session also sends the user back to login and clears leftover traces,
                // while the error key stays set for the login page to read.
                if (failure.reason == "session") {
                    page.value = "login"
                    clearLostSessionTraces(context)
                }
            } else {
                error.value = null
                page.value = "welcome"
                clearLostSessionTraces(context)
            }
        } catch (exception: Exception) {
            // Any other exception collapses to the generic "service" key and leaves the page where
            // it was.
            error.value = "service"
        } finally {
            // Runs on every outcome, cancellation included, so controls bound to busy are
            // re-enabled and the status text disappears.
            busy.value = false
            status.value = null
        }
    }
}

@Suppress("ktlint:standard:function-naming")
@Composable
private fun SuspendedAccountScreen(
    busy: Boolean,
    onSignOut: () -> Unit,
) {
    val context = LocalContext.current
    // The title is computed once because it is also used as the mail subject below.
    val title =
        tr(
            "Mon compte Hearthly est suspendu",
            "My Hearthly account is suspended",
            "حسابي في هيرثلي موقوف",
        )
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(id = R.drawable.bon_foyer_logo), null, Modifier.size(96.dp))
        Spacer(Modifier.height(18.dp))
        Text(
            tr(
                "Ton compte est suspendu",
                "Your account is suspended",
                "حسابك موقوف",
            ),
            color = MaterialTheme.colorScheme.onBackground,
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            tr(
                "Pour en savoir plus, écris à contact@hearthly.example",
                "To find out more, write to contact@hearthly.example",
                "لمعرفة المزيد، راسل contact@hearthly.example",
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        Button(
            {
                // Opens a mail composer through a mailto URI, with the title above as the subject.
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, "mailto:contact@hearthly.example".toUri())
                            .putExtra(Intent.EXTRA_SUBJECT, title),
                    )
                } catch (_: ActivityNotFoundException) {
                }
            },
            Modifier.fillMaxWidth().heightIn(min = 54.dp),
            enabled = !busy,
            shape = RoundedCornerShape(18.dp),
        ) {
            Text("contact@hearthly.example")
        }
        Spacer(Modifier.height(8.dp))
        // Sign out is disabled while busy and swaps its label for a small spinner, so a second
        // sign-out cannot be started.
        TextButton(onClick = onSignOut, modifier = Modifier.fillMaxWidth(), enabled = !busy) {
            if (busy) {
                CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Text(tr("Se déconnecter", "Sign out", "تسجيل الخروج"))
            }
        }
    }
}

// Builds the signed-in store from the server account and returns the gate to its welcome step.
private suspend fun accept(
    context: Context,
    base: ServerAuth,
    current: NativeStore,
    storeHolder: MutableState<NativeStore?>,
    loading: MutableState<Boolean>,
    pendingDraft: MutableState<RegistrationDraft?>,
    checkedAt: MutableState<String?>,
    identifier: MutableState<String?>,
    step: MutableState<String>,
    account: JSONObject,
    completeGuide: Boolean = false,
    sessionRestore: Boolean = false
) {
    val appContext = context.applicationContext
    val accountStore = NativeStore(appContext, account.getString("user_id"))
    accountStore.applyServerAccount(account)
    // The language chosen on the previous store carries over into the new account store.
    accountStore.updateLanguage(current.language)
    if (completeGuide) accountStore.completeGuide()
    val scope = ServerSessionHolder.scope
    val profile = ServerProfile(appContext, base, accountStore, scope)
    // A profile that was not refreshed here is refreshed later, once the app is idle.
    val refreshed = !sessionRestore && try {
        profile.refresh()
        true
    } catch (throwable: CancellationException) {
        throw throwable
    } catch (throwable: Exception) {
        false
    }
    // The profile is attached whether or not its refresh succeeded.
    accountStore.setServerProfile(profile)
    val social = ServerSocial(appContext, base, accountStore, scope)
    // The new account's first load, which also hands this device's push token to the server.
    social.refresh(initial = true)
    social.chat.connect()
    accountStore.setServerSocial(social)
    val admin = ServerAdmin(appContext, base, accountStore, scope)
    admin.checkAccess()
    accountStore.setServerAdmin(admin)
    // A restored session skips this step, so only a fresh sign-in or registration caches the
    // account.
    if (!sessionRestore) base.cacheAccount(account)
    // The store is published and loading is cleared before the idle refresh and the online sync
    // are scheduled.
    storeHolder.value = accountStore; loading.value = false
    if (!refreshed) profile.refreshWhenIdle()
    if (sessionRestore) ServerSessionHolder.syncWhenOnline(base, accountStore)
    // Pending and suspended markers are dropped, and the draft, checkedAt and identifier are
    // reset, so a later pass through the gate starts empty.
    base.clearPending(); base.clearSuspended(); pendingDraft.value = null
    checkedAt.value = null; identifier.value = null; step.value = "welcome"
}

/**
 * Each cleanup sits in its own runCatching, so a failure in one step never skips the rest. It
 * clears the shared account traces, writes logged_in false and cancels every notification.
 */
private fun clearLostSessionTraces(context: Context) {
    runCatching { clearSharedAccountTraces(context.applicationContext) }
    runCatching {
        context.applicationContext.getSharedPreferences("bon_foyer_native", Context.MODE_PRIVATE)
            .edit().putBoolean("logged_in", false).apply()
    }
    runCatching {
        NotificationManagerCompat.from(context.applicationContext).cancelAll()
    }
}

// Lifecycle observer: refreshes server state on resume, pauses the heartbeat and drops foreground on pause.
private fun onGateLifecycleEvent(
    store: NativeStore,
    scope: CoroutineScope,
    context: Context,
    auth: ServerAuth,
    event: Lifecycle.Event,
) {
    if (event == Lifecycle.Event.ON_RESUME && store.loggedIn) {
        // The account fetch is launched and not awaited, so the refreshes below start before it
        // finishes, and any failure is swallowed by runCatching.
        scope.launch { runCatching { auth.account() } }
        store.serverProfile?.refreshWhenIdle()
        store.serverSocial?.setForeground(true)
        store.serverSocial?.chat?.setForeground(true)
        val dataDirty = Push.dataDirty
        // Reading and then clearing the flag consumes it once, so a later resume with no new push
        // refreshes without the dirty flag.
        Push.dataDirty = false
        store.serverSocial?.refresh(dataDirty)
        val chat = store.serverSocial?.chat
        // Tidying waits until the chat has finished its first load, so the unread set comes from
        // loaded conversations.
        if (chat != null && chat.firstLoadDone) {
            // Clear notifications of conversations that are no longer unread.
            val unreadIds = ChatDirectory.conversations.filter { it.unread > 0 }.map { it.id }
            Push.tidy(context.applicationContext, unreadIds.toSet())
        }
    }
    // Foreground flags are cleared on every pause, while the heartbeat is paused only when logged
    // in.
    if (event == Lifecycle.Event.ON_PAUSE) {
        if (store.loggedIn) {
            store.serverSocial?.pauseHeartbeat()
        }
        store.serverSocial?.setForeground(false)
        store.serverSocial?.chat?.setForeground(false)
    }
}

private suspend fun openOrFinish(
    context: Context,
    auth: ServerAuth,
    statusMessage: String,
    completeMessage: String,
    status: MutableState<String?>,
    store: NativeStore,
    accountInfo: MutableState<NativeStore?>,
    unreachable: MutableState<Boolean>,
    draft: MutableState<RegistrationDraft?>,
    errorText: MutableState<String?>,
    step: MutableState<String>,
    confirmFirst: MutableState<Boolean>,
    pendingAccount: MutableState<JSONObject?>,
    forceUnlock: Boolean,
) {
    AppLock.load(context)
    AppLock.lockNowIfPending(context)
    // Verification counts as recent for two minutes.
    val recentlyVerified = auth.verifiedAt > 0L && System.currentTimeMillis() - auth.verifiedAt < 120000L
    if (forceUnlock) {
        AppLock.unlocked()
    } else if (recentlyVerified) {
        AppLock.unlockIfNotLeftSince(auth.verifiedAt)
    }
    // Unless unlocking is forced, verification also needs a non-blank pendingIdentifier.
    val verified = forceUnlock || (recentlyVerified && !auth.pendingIdentifier.isBlank())
    status.value = statusMessage
    val account: JSONObject? = try {
        auth.account()
    } catch (e: Exception) {
        // Cancellation is rethrown so that a cancelled coroutine is not handled as a server
        // failure.
        if (e is CancellationException) {
            throw e
        }
        // Forced unlocks and errors that are not AuthFailure propagate to the caller with the
        // unreachable flag cleared.
        if (forceUnlock || e !is AuthFailure) {
            unreachable.value = false
            throw e
        }
        // Only the "network" and "service" reasons lead to the offline fallback.
        if (e.reason != "network" && e.reason != "service") {
            unreachable.value = false
            throw e
        }
        // Server unreachable: fall back to the cached account if there is one.
        val cached = auth.cachedAccount()
        // opened stays false when there is no cached account or accept throws, and then the
        // unreachable state is shown.
        var opened = false
        if (cached != null) {
            try {
                accept(
                    context, auth, store, accountInfo, unreachable, draft, errorText, status, step,
                    cached, sessionRestore = true,
                )
                opened = true
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (_: Exception) {
            }
        }
        if (!opened) {
            unreachable.value = true
        }
        // Returning here skips the online flow below whether or not the cached account opened.
        return
    }
    unreachable.value = false
    // The country gate is read with the account, so a closed country shows before the app opens.
    CountryGate.refresh(auth)
    val pendingDraft = draft.value
    // A verified account with confirmFirst set is held in pendingAccount instead of being
    // accepted.
    if (account != null && verified && confirmFirst.value) {
        pendingAccount.value = account
    } else if (account != null) {
        accept(context, auth, store, accountInfo, unreachable, draft, errorText, status, step, account, verified)
    } else if (pendingDraft != null) {
        status.value = completeMessage
        // With no account but a draft, the registration is completed and its result is accepted
        // without the verified flag.
        val completed = auth.complete(pendingDraft)
        accept(context, auth, store, accountInfo, unreachable, draft, errorText, status, step, completed)
    } else {
        // With no account and no draft, the screen moves to the registration step.
        step.value = "complete"
    }
}

// Codes of 6 to 8 characters are verified and the account is opened; a rejected code is cleared.
private fun validateCode(
    actionName: String,
    code: MutableState<String>,
    auth: ServerAuth,
    context: Context,
    msgOpening: String,
    msgCreating: String,
    status: MutableState<String?>,
    store: NativeStore,
    accountStore: MutableState<NativeStore?>,
    offlineBlocked: MutableState<Boolean>,
    draft: MutableState<RegistrationDraft?>,
    error: MutableState<String?>,
    page: MutableState<String>,
    pendingCreate: MutableState<Boolean>,
    existingAccount: MutableState<JSONObject?>,
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
) {
    // A 5-character or 9-character code returns here and changes no state.
    if (code.value.length !in 6..8) return
    // The text is captured before runAction, so the block verifies the code present at dispatch
    // even if the state is edited afterward.
    val typed = code.value
    runAction(scope, busy, error, status, auth, page, context, actionName) {
        // Only AuthFailure is caught: the code field is emptied so the user types it anew, and the
        // failure is rethrown out of the block; any other exception leaves the code intact.
        try {
            auth.verify(typed)
        } catch (error: AuthFailure) {
            code.value = ""
            throw error
        }
        // openOrFinish runs only after verify returns without throwing, and an AuthFailure from it
        // is handled the same way, by clearing the code and rethrowing.
        try {
            openOrFinish(context, auth, msgOpening, msgCreating, status, store, accountStore,
                offlineBlocked, draft, error, page, pendingCreate, existingAccount, forceUnlock = true)
        } catch (error: AuthFailure) {
            code.value = ""
            throw error
        }
    }
}

/**
 * Each known code passes French, English and Arabic text to tr. An unknown or empty code falls
 * through to the generic message.
 */
@Composable
private fun authError(raw: String) = when (raw) {
    "identifier" -> tr(
        "Saisis ton e-mail ou ton numéro avec l’indicatif (+226…).",
        "Enter your email or phone with country code (+226…).",
        "أدخل بريدك أو رقمك مع رمز البلد (+226…)."
    )
    "registration" -> tr(
        "Vérifie les informations de ton inscription.",
        "Check your registration details.",
        "تحقّق من بيانات التسجيل."
    )
    "account" -> tr(
        "Connexion impossible. Vérifie ton identifiant ou choisis Créer mon compte.",
        "Unable to sign in. Check your identifier or choose Create my account.",
        "تعذّر الدخول. تحقّق من بياناتك أو اختر إنشاء حساب."
    )
    "underage" -> tr(
        "Tu dois avoir au moins 18 ans pour t’inscrire.",
        "You must be at least 18 to sign up.",
        "يجب أن يكون عمرك 18 عامًا على الأقل للتسجيل."
    )
    "network" -> tr(
        "Connexion réseau indisponible. Réessaie sans créer un autre compte.",
        "Network unavailable. Retry without creating another account.",
        "الشبكة غير متاحة. أعد المحاولة دون إنشاء حساب آخر."
    )
    "code" -> tr(
        "Code incorrect ou expiré. Vérifie-le ou demande un nouveau code.",
        "Incorrect or expired code. Check it or request another.",
        "الرمز غير صحيح أو منتهي الصلاحية. تحقّق منه أو اطلب رمزًا آخر."
    )
    "check_limit" -> tr("Réessaie dans un moment.", "Try again in a moment.", "أعد المحاولة بعد قليل.")
    "rate_limit" -> tr(
        "Patiente avant de demander un autre code.",
        "Please wait before requesting another code.",
        "انتظر قبل طلب رمز آخر."
    )
    "session" -> tr("Reconnecte-toi pour continuer.", "Sign in again to continue.", "سجّل الدخول مجددًا للمتابعة.")
    "suspended" -> tr(
        "Ton compte est suspendu. Pour en savoir plus, écris à contact@mail.example.",
        "Your account is suspended. To find out more, write to contact@mail.example.",
        "حسابك موقوف. لمعرفة المزيد، راسل contact@mail.example."
    )
    else -> tr(
        "Le service ne peut pas terminer cette action. Réessaie plus tard.",
        "The service could not complete this action. Try again later.",
        "تعذّر إتمام العملية. أعد المحاولة لاحقًا."
    )
}

// Phone-like logins (digits plus whitespace and ".-()" only) are normalised:
// a leading "00" becomes "+", and an 8-digit local number gets the default prefix.
fun loginIdentifierWithPrefix(raw: String, defaultPrefix: String = "+226"): String {
    var trimmed = raw.trim()
    // Emails and numbers that already start with "+" are only trimmed.
    if (!trimmed.contains('@') && !trimmed.startsWith("+")) {
        val digits = trimmed.filter { it.isDigit() }
        // Any letter makes this count differ from the digit count. For example, "ab12" gives 4
        // against 2, so it is returned unchanged.
        val significantLength = trimmed.count { !it.isWhitespace() && it !in ".-()" }
        val numericLength = digits.length
        if (numericLength != significantLength) return trimmed
        // Only the digits are kept, so separators drop out. "0033 612" becomes "+33612" and "70 12
        // 34 56" becomes "+22670123456". Other lengths keep their separators, and empty input
        // comes back empty.
        trimmed = if (digits.startsWith("00")) "+${digits.drop(2)}"
            else if (digits.length == 8) "$defaultPrefix$digits"
            else trimmed
    }
    return trimmed
}

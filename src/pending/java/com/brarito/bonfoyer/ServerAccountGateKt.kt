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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.brarito.bonfoyer.ui.theme.BonFoyerTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
fun ServerAccountGate(preferences: NativeStore) {
    val context = LocalContext.current
    // Created once per composition and also handed to setPushLiveAuth, so push handling and this
    // screen work on the same auth object.
    val auth = remember { ServerSessionHolder.auth(context).also { setPushLiveAuth(it) } }
    val scope = rememberCoroutineScope()
    // The remember with a constant result makes CountryGate.attach run once when this composable
    // enters composition, not on every recomposition.
    remember { CountryGate.attach(context); true }
    // Only page and the pending fields are saveable. busy, status and error come back at their
    // idle values after a configuration change.
    var page by rememberSaveable { mutableStateOf("welcome") }
    var busy by remember { mutableStateOf(false) }
    var status by remember { mutableStateOf<String?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    // Seeded from auth.pendingDraft and reloaded from it after every requestCode call, so the
    // register form refills with what was last submitted.
    var draft by remember { mutableStateOf(auth.pendingDraft) }
    // Set only by the existing-account dialog's other-identifier button. It makes the register
    // page receive a draft copy with the identifier blanked, and the next submit clears it.
    var clearDraftIdentifier by remember { mutableStateOf(false) }
    // These three start from auth's pending values so they match a code request made before the
    // app was restarted.
    var pendingIdentifier by rememberSaveable { mutableStateOf(auth.pendingIdentifier) }
    var pendingCreate by rememberSaveable { mutableStateOf(auth.pendingCreate) }
    var channel by rememberSaveable { mutableStateOf(auth.pendingChannel) }
    // Delegated to the shared ServerSessionHolder.account, so assigning null here clears the
    // holder too. A non-null value switches this composable over to the app branch.
    var accountStore by ServerSessionHolder.account
    // While this is true and a session exists, the retry screen replaces everything below it.
    // Session loss and completion requests reset it.
    var offlineBlocked by remember { mutableStateOf(false) }
    // Page to go to once the user confirms leaving the profile completion.
    var leaveTo by remember { mutableStateOf<String?>(null) }
    var welcomeNotice by remember { mutableStateOf<String?>(null) }
    // A non-null value shows the existing-account dialog. Both of its buttons reset it to null
    // before running their action.
    var existingAccount by remember { mutableStateOf<JSONObject?>(null) }
    // Starts true only when a stored session exists but no account is loaded yet, which shows the
    // logo splash until the account opens or an error appears.
    var opening by remember { mutableStateOf(auth.hasSession && accountStore == null) }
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

    // Startup routing, run once per entry into composition.
    LaunchedEffect(Unit) {
        // An account that is already loaded needs no routing.
        if (accountStore != null) return@LaunchedEffect
        // With no session, leftovers from a lost session are cleared before any stage is shown.
        if (!auth.hasSession) clearLostSessionTraces(context)
        when {
            // The session check comes first, so a restored "complete" page is never downgraded
            // while a session exists. opening is reset only after openAccount returns inside the
            // block.
            auth.hasSession -> runAction(msgOpening) {
                openAccount()
                opening = false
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
    val checkExists: suspend (String) -> Boolean = { auth.identifierExists(it) }

    // Account branch: everything up to the return applies only while an account is loaded.
    accountStore?.let { current ->
        val owner = LocalLifecycleOwner.current
        // Keyed on the account and lifecycle owner, so the observer is replaced when either
        // changes. Removing it on dispose stops refreshes for an account that is gone.
        DisposableEffect(current, owner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) scope.launch { auth.refresh(context, current) }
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
                BonFoyerApp(current, busy)
            }
        }
        // Returns so no sign-in UI or dialog is composed under the app.
        return
    }

    // A suspended account takes priority over the offline and page screens. Its only action logs
    // out and returns to welcome with a clean draft.
    if (auth.suspended) {
        SuspendedAccountScreen(busy) {
            runAction(msgLogout) {
                auth.logout()
                clearLostSessionTraces(context)
                draft = null
                opening = false
                page = "welcome"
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
            connectivity.registerDefaultNetworkCallback(callback)
            onDispose { connectivity.unregisterNetworkCallback(callback) }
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
                    { name, city, country, dial, photo, professional, identifier, chosenChannel ->
                        clearDraftIdentifier = false
                        // Identifier and channel are stored before the request so the code page
                        // can show the destination and resend to it.
                        pendingIdentifier = identifier
                        channel = chosenChannel
                        runAction(msgSending) {
                            auth.requestCode(identifier, chosenChannel, name, city, country, dial, photo, professional)
                            draft = auth.pendingDraft
                            pendingCreate = auth.pendingCreate
                            page = "code"
                        }
                    },
                    { if (!busy) page = "login" },
                    null,
                    null,
                    ipCountry,
                    checkExists,
                    { identifier ->
                        pendingIdentifier = identifier
                        // This path sends only the identifier and the current channel, with no
                        // profile fields.
                        runAction(msgSending) {
                            auth.requestCode(identifier, channel)
                            draft = auth.pendingDraft
                            pendingCreate = auth.pendingCreate
                            page = "code"
                        }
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
                    { name, city, country, dial, photo, professional, identifier, chosenChannel ->
                        runAction(msgCreating) {
                            // The profile is completed under the existing verified session, and
                            // openAccount then loads the account in the same action.
                            auth.completeProfile(name, city, country, dial, photo, professional, identifier, chosenChannel)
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
                    var code by rememberSaveable { mutableStateOf("") }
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
                        onClick = { runAction(msgSending) { auth.requestCode(pendingIdentifier, channel) } },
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
                    pendingIdentifier = identifier
                    // Same flow as the register lookup: request the code, reload draft and
                    // pendingCreate, then go to code entry.
                    runAction(msgSending) {
                        auth.requestCode(identifier, channel)
                        draft = auth.pendingDraft
                        pendingCreate = auth.pendingCreate
                        page = "code"
                    }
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
                            auth.adoptExistingAccount(existing)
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
                onDismissRequest = { auth.acknowledgeAccountDeleted() },
                confirmButton = {
                    TextButton(onClick = { auth.acknowledgeAccountDeleted() }) { Text("OK") }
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

/*
 * Builds the account settings screen: cards of personal, contact and sign-in details, an app-lock
 * section with grace-delay choices, and a two-step account-deletion flow confirmed by an SMS code.
 * Tapping the last name, email or phone row sets `editing`, which opens AccountEditSheet; that
 * sheet writes the trimmed value back to NativeStore and clears `editing` when it closes. Deletion
 * goes through two dialogs in order: a warning dialog, then a code dialog. The code dialog sends a
 * reauth code, counts down 60 seconds before a resend is allowed, and verifies the digits the user
 * types.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Email
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.ui.theme.FoyerDarkGreenContainer
import com.brarito.bonfoyer.ui.theme.FoyerDarkOnGreenContainer
import com.brarito.bonfoyer.ui.theme.FoyerGreen
import com.brarito.bonfoyer.ui.theme.FoyerGreenSoft
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
private fun AccountCard(content: @Composable ColumnScope.() -> Unit) {
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = proCardColor(),
        border = faintCardBorder(),
        shadowElevation = softCardShadow(),
    ) {
        Column { content() }
    }
}

@Composable
private fun AccountGroupTitle(title: String) {
    Text(
        title,
        modifier = Modifier.padding(start = 4.dp, top = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.6.sp,
    )
}

@Composable
private fun AccountRow(
    icon: ImageVector,
    tint: Color,
    title: String,
    subtitle: String,
    trailing: String? = null,
    tag: String? = null,
    onClick: (() -> Unit)?,
) {
    val cs = MaterialTheme.colorScheme
    Row(
        modifier = Modifier.fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconTile(icon, tint)
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = cs.onSurfaceVariant, fontSize = 12.5.sp, maxLines = 1)
        }
        when {
            tag != null -> {
                // The background is dark when its luminance is below 0.5, which switches the pill
                // between the dark green container colors and the light green ones.
                val dark = cs.background.luminance() < 0.5f
                val ink = if (dark) FoyerDarkOnGreenContainer else FoyerGreen
                Surface(shape = CircleShape, color = if (dark) FoyerDarkGreenContainer else FoyerGreenSoft) {
                    Row(
                        modifier = Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.Rounded.Lock, contentDescription = null, modifier = Modifier.size(11.dp), tint = ink)
                        Text(tag, color = ink, fontSize = 11.5.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
            // Prefixes the label with "+ ". The screen passes its "Add" label here only when the
            // value is empty, so an unset field shows "+ Add" instead of a chevron.
            trailing != null -> Text(
                "+ $trailing", modifier = Modifier.padding(end = 2.dp),
                color = cs.primary, fontSize = 12.5.sp, fontWeight = FontWeight.Bold,
            )
            else -> Icon(
                Icons.Rounded.KeyboardArrowRight, contentDescription = null,
                modifier = Modifier.size(18.dp), tint = cs.onSurfaceVariant,
            )
        }
    }
}

// --- Sheets inline d'edition ---------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountEditSheet(store: NativeStore, field: AccountField, onDismiss: () -> Unit) {
    // skipPartiallyExpanded opens the sheet fully, so the text field and Save button show without
    // a half-height stage.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on `field`, so a different field seeds the draft again from that field's current
    // stored value instead of keeping the old text.
    var draft by remember(field) {
        mutableStateOf(
            when (field) {
                AccountField.LAST_NAME -> store.lastName
                AccountField.EMAIL -> store.contactEmail
                AccountField.PHONE -> store.contactPhone
            }
        )
    }
    val title = when (field) {
        AccountField.LAST_NAME -> tr("Ton nom", "Your last name")
        AccountField.EMAIL -> tr("Ton e-mail", "Your email")
        AccountField.PHONE -> tr("Ton numéro de téléphone", "Your phone number")
    }
    val hint = when (field) {
        AccountField.LAST_NAME -> tr(
            "Privé. Il n’apparaît jamais sur ton profil.",
            "Private. It never appears on your profile."
        )
        AccountField.EMAIL -> tr(
            "Privé. Utile pour te contacter au sujet de ton compte.",
            "Private. Used to contact you about your account."
        )
        AccountField.PHONE -> tr(
            "Privé. Montré seulement après un échange de numéros accepté.",
            "Private. Shown only after an accepted number exchange."
        )
    }
    // Validation and saving both use this trimmed value, so surrounding spaces are never stored.
    val value = draft.trim()
    val isValid = when (field) {
        // The name length is counted after trimming: "  Li " gives "Li" and passes at 2, while a
        // single letter or 41+ characters keeps Save disabled.
        AccountField.LAST_NAME -> value.length in 2..40
        AccountField.EMAIL -> looksLikeEmail(value)
        // The phone counts as valid only when normalizeE164 returns non-null for it with the
        // store's residence country. The raw trimmed text is what gets stored, not the normalized
        // result.
        AccountField.PHONE -> normalizeE164(value, store.residenceCountry) != null
    }
    val savedLabel = tr("Enregistré", "Saved")

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(title, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text(hint, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            OutlinedTextField(
                value = draft, onValueChange = { draft = it },
                singleLine = true, modifier = Modifier.fillMaxWidth(),
            )
            // The Save click saves the value through the store (the saved feedback shows once the
            // server took it), then calls onDismiss, which makes the parent drop the sheet.
            Button(
                onClick = {
                    val onSaved = { AppFeedback.show(savedLabel) }
                    when (field) {
                        AccountField.LAST_NAME -> store.updateLastName(value, onSaved)
                        AccountField.EMAIL -> store.updateContactEmail(value, onSaved)
                        AccountField.PHONE -> store.updateContactPhone(value, onSaved)
                    }
                    onDismiss()
                },
                enabled = isValid,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(tr("Enregistrer", "Save")) }
        }
    }
}

// --- Reglages du compte ---------------------------------------------------------------

@Composable
fun AccountSettingsScreen(store: NativeStore, onEditFirstName: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    val userPhone = store.userPhone.trim()
    // The sign-in identifier can be an email or a phone: it counts as email if it contains '@' and
    // as phone if it starts with '+'. Anything else is shown as not set.
    val emailConnected = userPhone.contains('@')
    val phoneConnected = userPhone.startsWith("+")
    // A non-null value is the field currently open in the edit sheet. Null means no sheet.
    var editing by remember { mutableStateOf<AccountField?>(null) }
    var confirmDelete by remember { mutableStateOf(false) }
    // When true, the code-entry dialog is shown. `codeBusy` disables its buttons and field while a
    // send or verify request runs.
    var codeStep by remember { mutableStateOf(false) }
    var code by remember { mutableStateOf("") }
    var codeBusy by remember { mutableStateOf(false) }
    var codeError by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val msgSendFail = tr(
        "Code non envoyé. Vérifie ta connexion puis réessaie.",
        "Code not sent. Check your connection and try again.",
    )
    val msgWrongCode = tr("Code incorrect ou expiré.", "Wrong or expired code.")
    val msgDeleteSoon = tr(
        "La suppression du compte sera bientôt disponible.",
        "Account deletion will be available soon.",
    )
    val msgDeleteFail = tr(
        "Suppression impossible pour le moment. Réessaie plus tard.",
        "Deletion not possible right now. Try again later.",
    )
    val msgLimit = tr(
        "Trop de codes demandés. Patiente quelques minutes puis réessaie.",
        "Too many codes requested. Wait a few minutes and try again.",
    )
    val msgResent = tr("Nouveau code envoyé", "New code sent")
    // Wall-clock time in milliseconds when a resend becomes allowed. At 0 the time is already
    // past, so the countdown starts at 0.
    var resendAt by remember { mutableLongStateOf(0L) }
    var resendSeconds by remember { mutableIntStateOf(0) }

    // Compte a rebours (en secondes, arrondi au-dessus) avant de pouvoir redemander un code.
    LaunchedEffect(resendAt) {
        // The effect restarts whenever `resendAt` changes and ticks once a second until it reaches
        // 0. The +999 rounds up: with 59,001 ms left it shows 60, with 1 ms left it shows 1, and
        // any negative remainder is clamped to 0.
        do {
            resendSeconds = ((resendAt - System.currentTimeMillis() + 999) / 1000).toInt().coerceAtLeast(0)
            if (resendSeconds > 0) delay(1000L)
        } while (resendSeconds > 0)
    }

    // Requests a reauth code for the sign-in identifier. `again` only controls whether the "new
    // code sent" toast appears, so the first send stays silent.
    fun sendDeleteCode(auth: ServerAuth, again: Boolean) {
        // Set before launching the coroutine, so buttons disable on the same frame as the click
        // and not after the request starts.
        codeBusy = true
        codeError = null
        scope.launch {
            try {
                auth.sendReauthCode(store.userPhone)
                // A successful send starts the 60-second resend cooldown by moving resendAt, which
                // restarts the countdown effect above.
                resendAt = System.currentTimeMillis() + 60_000L
                if (again) AppFeedback.show(msgResent)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the screen cancels the request
                // properly. Without this, the generic catch below would treat it as a send
                // failure.
                throw e
            } catch (failure: AuthFailure) {
                codeError = if (failure.reason == "rate_limit") msgLimit else msgSendFail
                // A rate-limit refusal also starts the 60-second cooldown, so the resend button
                // stays disabled instead of inviting an immediate retry. Other failures leave
                // resend available.
                if (failure.reason == "rate_limit") resendAt = System.currentTimeMillis() + 60_000L
            } catch (e: Exception) {
                codeError = msgSendFail
            } finally {
                // Runs on success, failure and cancellation, so the dialog never stays stuck in a
                // busy state.
                codeBusy = false
            }
        }
    }

    // Only a signed-in account (one with a server user id) goes on to the code step after
    // "Continue". Otherwise the warning dialog just closes.
    val signedIn = store.serverUserId != null
    // Keyed on Unit, so the app-lock settings load once each time the screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) { AppLock.load(context) }
    val notSet = tr("Non renseigné", "Not set")
    val add = tr("Ajouter", "Add")

    Column(
        modifier = Modifier.fillMaxSize()
            .background(proPageColor())
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AccountGroupTitle(tr("INFORMATIONS PERSONNELLES", "PERSONAL DETAILS"))
        AccountCard {
            // Every value is trimmed before display, so a whitespace-only name shows as not set
            // and gets the "+ Add" marker.
            val firstName = store.userName.trim()
            // The first name is edited elsewhere through onEditFirstName. The other editable
            // fields open the inline sheet.
            AccountRow(
                icon = Icons.Rounded.Person, tint = FoyerGreen, title = tr("Prénom", "First name"),
                subtitle = firstName.ifEmpty { notSet },
                trailing = if (firstName.isEmpty()) add else null,
                onClick = onEditFirstName,
            )
            val lastName = store.lastName.trim()
            AccountRow(
                icon = Icons.Rounded.Person, tint = FoyerGreen, title = tr("Nom", "Last name"),
                subtitle = lastName.ifEmpty { notSet },
                trailing = if (lastName.isEmpty()) add else null,
                onClick = { editing = AccountField.LAST_NAME },
            )
        }

        AccountGroupTitle(tr("CONTACT ET CONNEXION", "CONTACT AND SIGN-IN"))
        AccountCard {
            AccountRow(
                icon = if (emailConnected) Icons.Rounded.Email else Icons.Rounded.Phone, tint = FoyerGreen,
                title = tr("Connexion", "Sign-in"),
                subtitle = when {
                    // Phone is checked first, so a value that starts with '+' is formatted as a
                    // phone even if it also contains '@'.
                    phoneConnected -> formatPhoneForDisplay(userPhone)
                    emailConnected -> userPhone
                    else -> notSet
                },
                onClick = null,
            )
            val contactEmail = store.contactEmail.trim()
            AccountRow(
                icon = Icons.Rounded.Email, tint = FoyerGreen, title = tr("E-mail", "Email"),
                subtitle = contactEmail.ifEmpty { notSet },
                trailing = if (contactEmail.isEmpty()) add else null,
                onClick = { editing = AccountField.EMAIL },
            )
            val contactPhone = store.contactPhone.trim()
            AccountRow(
                icon = Icons.Rounded.Phone, tint = FoyerGreen, title = tr("Téléphone", "Phone"),
                subtitle = if (contactPhone.isEmpty()) notSet else formatPhoneForDisplay(contactPhone),
                trailing = if (contactPhone.isEmpty()) add else null,
                onClick = { editing = AccountField.PHONE },
            )
        }
        Row(
            modifier = Modifier.padding(start = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Rounded.Lock, contentDescription = null, modifier = Modifier.size(13.dp), tint = cs.onSurfaceVariant)
            Text(
                tr("Jamais affiché sur ton profil public.", "Never shown on your public profile."),
                color = cs.onSurfaceVariant, fontSize = 12.sp,
            )
        }

        AccountGroupTitle(tr("SÉCURITÉ", "SECURITY"))
        // Read on each recomposition, so turning on a screen lock in system settings enables the
        // row when the screen recomposes.
        val deviceSecure = AppLock.deviceSecure(context)
        AccountCard {
            AccountRow(
                icon = Icons.Rounded.Lock, tint = cs.primary, title = tr("Verrouillage", "App lock"),
                subtitle = if (deviceSecure) tr(
                    "Demande ton verrouillage d’écran à l’ouverture de l’app.",
                    "Asks for your screen lock when opening the app.",
                )
                else tr(
                    "Indisponible — active d’abord ton verrouillage d’écran dans les réglages du téléphone.",
                    "Unavailable — first set up your screen lock in your phone's settings.",
                ),
                onClick = if (deviceSecure) {
                    { AppLock.setEnabled(context, !AppLock.enabled) }
                } else null,
                tag = if (AppLock.enabled && deviceSecure) tr("Activé", "On") else null,
            )
        }
        // Grace-delay choices appear only when the lock is actually usable and enabled. This
        // matches the condition for the "On" tag above.
        if (deviceSecure && AppLock.enabled) {
            Text(
                tr("Se verrouille après avoir quitté l’app :", "Locks after leaving the app:"),
                modifier = Modifier.padding(start = 6.dp, top = 2.dp),
                color = cs.onSurfaceVariant, fontSize = 12.sp,
            )
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (millis in AppLock.GRACE_CHOICES) {
                    // A choice is highlighted only when its value is exactly equal to
                    // AppLock.graceMillis. If the stored value matches no choice, nothing is
                    // highlighted.
                    val selected = AppLock.graceMillis == millis
                    Surface(
                        onClick = { AppLock.setGrace(context, millis) },
                        modifier = Modifier.weight(1f).heightIn(min = 40.dp),
                        shape = CircleShape,
                        color = if (selected) cs.primary else cs.surface,
                        contentColor = if (selected) cs.onPrimary else cs.onSurface,
                        shadowElevation = if (selected) 0.dp else 1.dp,
                    ) {
                        Box(contentAlignment = Alignment.Center) {
                            // Labels come from fixed values: 0 is immediate, 60,000 is one minute,
                            // 300,000 is five minutes, and any other value in GRACE_CHOICES is
                            // labelled 15 min.
                            val label = when (millis) {
                                0L -> tr("Immédiat", "Now")
                                60_000L -> "1 min"
                                300_000L -> "5 min"
                                else -> "15 min"
                            }
                            Text(
                                label, modifier = Modifier.padding(horizontal = 4.dp, vertical = 10.dp),
                                fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold, maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
        TextButton(
            onClick = { confirmDelete = true },
            modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
            colors = ButtonDefaults.textButtonColors(contentColor = cs.error),
        ) { Text(tr("Supprimer le compte", "Delete account")) }
    }

    // The sheet is composed only while a field is selected. Its dismiss callback clears the
    // selection, which removes it.
    editing?.let { field -> AccountEditSheet(store, field) { editing = null } }

    // First deletion step: a warning dialog. Continue closes it and, for a signed-in account,
    // resets the code input and error, opens the code step and sends the first code.
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmDelete = false
                    val auth = pushLiveAuth
                    if (signedIn && auth != null) {
                        code = ""
                        codeError = null
                        codeStep = true
                        sendDeleteCode(auth, again = false)
                    } else store.deleteLocalAccount()
                }) { Text(tr("Continuer", "Continue"), color = cs.error) }
            },
            dismissButton = {
                TextButton(onClick = { confirmDelete = false }) { Text(tr("Annuler", "Cancel")) }
            },
            icon = { Icon(Icons.Rounded.Warning, contentDescription = null, tint = cs.error) },
            title = { Text(tr("Supprimer le compte ?", "Delete account?")) },
            text = { Text(tr("Cette action est définitive.", "This cannot be undone.")) },
        )
    }

    // Second deletion step. A successful verify closes the dialog and shows the "available soon"
    // message. Failures stay in the dialog as an error line under the field.
    if (codeStep) {
        AlertDialog(
            onDismissRequest = { if (!codeBusy) codeStep = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        codeBusy = true
                        codeError = null
                        val auth = pushLiveAuth
                        scope.launch {
                            try {
                                // Only the trimmed code is sent, after the same sign-in identifier
                                // used when the code was requested.
                                val ok = auth?.reauthAndDelete(store.userPhone, code.trim()) == true
                                if (ok) {
                                    codeStep = false
                                    // The account no longer exists on the server: close the live
                                    // sessions (errors ignored), then wipe the local data.
                                    runCatching { store.serverProfile?.close(true) }
                                    runCatching { store.serverSocial?.close(true) }
                                    runCatching { store.serverAdmin?.close() }
                                    store.deleteServerAccountData()
                                } else {
                                    codeError = msgDeleteSoon
                                }
                            } catch (e: CancellationException) {
                                throw e
                            } catch (failure: AuthFailure) {
                                // Unlike a rate-limited send, this does not touch the resend
                                // cooldown.
                                codeError = when (failure.reason) {
                                    "code" -> msgWrongCode
                                    "rate_limit" -> msgLimit
                                    else -> msgDeleteFail
                                }
                            } catch (e: Exception) {
                                // Non-auth errors, such as network errors, get the generic "try
                                // later" message instead of blaming the code.
                                codeError = msgDeleteFail
                            } finally {
                                codeBusy = false
                            }
                        }
                    },
                    enabled = !codeBusy && code.length >= 6,
                ) { Text(tr("Supprimer", "Delete"), color = cs.error) }
            },
            dismissButton = {
                TextButton(onClick = { codeStep = false }, enabled = !codeBusy) { Text(tr("Annuler", "Cancel")) }
            },
            icon = { Icon(Icons.Rounded.Warning, contentDescription = null, tint = cs.error) },
            title = { Text(tr("Confirme avec ton code", "Confirm with your code")) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(tr("Entre le code reçu par SMS.", "Enter the code you received by SMS."))
                    OutlinedTextField(
                        value = code,
                        onValueChange = { input -> code = input.filter { it.isDigit() }.take(8) },
                        singleLine = true,
                        enabled = !codeBusy,
                        isError = codeError != null,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    codeError?.let { Text(it, color = cs.error, fontSize = 12.sp) }
                    TextButton(
                        onClick = { pushLiveAuth?.let { sendDeleteCode(it, again = true) } },
                        enabled = resendSeconds == 0 && !codeBusy,
                    ) {
                        Text(
                            if (resendSeconds > 0) tr("Renvoyer le code ($resendSeconds s)", "Resend code ($resendSeconds s)")
                            else tr("Renvoyer le code", "Resend code")
                        )
                    }
                }
            },
        )
    }
}

internal fun looksLikeEmail(s: String): Boolean =
    Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]{2,}\$").matches(s.trim())

/*
 * Draws a three-step sign-up wizard and drives its navigation from state handed in by the caller.
 * Everything the screen needs arrives through the constructor: the step counter and the error flag
 * as mutable state that this class writes, plus validity flags and error texts already worked out
 * for the current step. invoke() builds the header, progress bar, step title and hint, the field
 * card and, on the last step, the terms agreement, and the bottom buttons move the step counter or
 * submit. The field card receives the same state holders, so edits there and step changes here act
 * on shared state. Every move between steps clears showErrors, so a new step opens with no errors
 * shown.
 */
package com.brarito.bonfoyer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Contenu de `RegistrationScreen(...)` : l'assistant d'inscription en 3 étapes.
 *
 * "Suivant" ne passe à l'étape suivante que si l'étape courante est valide ; sinon les
 * erreurs des champs sont affichées. À la dernière étape, le même bouton envoie l'inscription.
 */
internal class RegistrationScreenLambda18(
    private val step: MutableIntState,
    private val showErrors: MutableState<Boolean>,
    private val verifiedIdentifier: String?,
    private val onLogin: () -> Unit,
    private val onBack: () -> Unit,
    private val stepTitles: List<String>,
    private val stepHints: List<String>,
    private val notice: String?,
    private val accepted: MutableState<Boolean>,
    private val errAgreement: String,
    private val name: MutableState<String>,
    private val nameOk: Boolean,
    private val errName: String,
    private val birthDate: MutableState<String>,
    private val birthOk: Boolean,
    private val errBirth: String,
    private val genderOk: Boolean,
    private val errGender: String,
    private val countryPicker: MutableState<Boolean>,
    private val abroad: Boolean,
    private val communityPicker: MutableState<Boolean>,
    private val spaceOk: Boolean,
    private val errSpace: String,
    private val spaceCities: List<String>,
    private val cityOk: Boolean,
    private val city: MutableState<String>,
    private val errCity: String,
    private val useEmail: MutableState<Boolean>,
    private val dialCountry: MutableState<String>,
    private val dialTouched: MutableState<Boolean>,
    private val localPhone: MutableState<String>,
    private val emailText: MutableState<String>,
    private val validCountryIdentifier: Boolean,
    private val diasporaProof: Boolean,
    private val diasporaNumberOk: Boolean,
    private val gender: MutableState<String>,
    private val pendingGender: MutableState<String>,
    private val english: Boolean,
    private val countryCode: MutableState<String>,
    private val diaspora: MutableState<Boolean>,
    private val diasporaNoWarning: MutableState<Boolean>,
    private val communityCode: MutableState<String>,
    private val otherCity: MutableState<String>,
    private val legalDoc: MutableState<String>,
    private val stepOk: Boolean,
    private val birthAge: Int?,
    private val identifier: String?,
    private val onRegister: (String) -> Unit,
    private val spaceCode: String,
) {
    // Reads the step index through RegistrationScreenStep at each use, so every part of the layout
    // reflects the value current at composition; stepTitles and stepHints are indexed by that
    // value and must therefore hold at least three entries.
    @Composable operator fun invoke() {
    /** Avance au tap, mais n'affiche les erreurs que si l'étape est invalide ; à la dernière étape, envoie l'inscription. */
    val goNext: () -> Unit = {
        if (stepOk) {
            // Hiding errors before advancing means the next step's fields start without error
            // markers even though they are still empty.
            setFlagFalse(showErrors)
            // Steps run from 0 to 2. From step 0 or 1 a valid tap only increments, so step 1
            // becomes 2, and only at step 2 does the same tap submit.
            if (RegistrationScreenStep(step) < 2) {
                RegistrationScreenSetStep(step, RegistrationScreenStep(step) + 1)
            } else {
                // Hands the collected name, city, gender, birth date and country code, along with
                // birthAge, identifier and spaceCode, to RegistrationScreenSubmit together with
                // onRegister; the step value is not changed here.
                RegistrationScreenSubmit(birthAge, identifier, onRegister, spaceCode, name, city, gender, birthDate, countryCode)
            }
        } else {
            // An invalid step never moves; the tap only turns on showErrors, which the field card
            // and the agreement block read to show their messages.
            setFlagTrue(showErrors)
        }
    }

    // Decides whether the system back gesture is intercepted; at step 0 the handler is disabled,
    // so back goes to whatever handler lies outside this screen.
    val canGoPrevious = RegistrationScreenStep(step) > 0

    // Unlike openFirst, this does not check for step 0. It is reachable only through BackHandler
    // while canGoPrevious is true and through the back button, which exists only when the step is
    // above 0, so the step never drops below 0.
    val goPrevious: () -> Unit = {
        RegistrationScreenSetStep(step, RegistrationScreenStep(step) - 1)
        setFlagFalse(showErrors)
    }

    // Le retour système revient à l'étape précédente tant qu'il y en a une.
    BackHandler(enabled = canGoPrevious, onBack = goPrevious)

    // Insets are applied on the inner column, so the background colour still fills behind the
    // status and navigation bars while the content stays clear of them and of the keyboard.
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding().imePadding()) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The top-left arrow uses openFirst. It steps back like goPrevious, but at step 0
                // it calls onBack to leave the wizard.
                IconButton(onClick = openFirst(onBack, step, showErrors), modifier = Modifier.pressScale()) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Image(painterResource(R.drawable.bon_foyer_logo), contentDescription = "Bon Foyer", modifier = Modifier.size(32.dp))
                Text("Bon Foyer", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                // The weighted spacer pushes the step counter to the right edge of the bar.
                Spacer(Modifier.weight(1f))
                // The counter shows the zero-based step plus one, so step 0 reads "Étape 1 sur 3".
                // The three arguments give the French, English and Arabic wording.
                Text(tr("Étape ${RegistrationScreenStep(step) + 1} sur 3", "Step ${RegistrationScreenStep(step) + 1} of 3", "الخطوة ${RegistrationScreenStep(step) + 1} من 3"), modifier = Modifier.padding(end = 10.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            }

            // Barre de progression : un segment par étape, rempli jusqu'à l'étape courante.
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (i in 0 until 3) {
                    // Segments up to and including the current index are filled. At step 1,
                    // segments 0 and 1 use primary and segment 2 stays surfaceContainerLow.
                    Box(Modifier.weight(1f).height(5.dp).clip(CircleShape).background(if (i <= RegistrationScreenStep(step)) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceContainerLow))
                }
            }

            // Only this middle column scrolls, and it takes the leftover height through weight, so
            // the header above and the buttons below stay fixed on screen.
            Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 18.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(stepTitles[RegistrationScreenStep(step)], style = MaterialTheme.typography.displaySmall)
                Text(stepHints[RegistrationScreenStep(step)], color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyLarge)

                // The notice banner appears only when the caller supplies text, and it sits above
                // the fields on every step.
                if (notice != null) {
                    Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.62f)) {
                        Text(notice, modifier = Modifier.padding(14.dp))
                    }
                }

                Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface), border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)) {
                    // RegistrationStepFields receives step and showErrors together with the state
                    // of every field, so what it draws can follow the current step and can reveal
                    // errors after a refused tap.
                    RegistrationStepFields(
                        name = name,
                        nameOk = nameOk,
                        errName = errName,
                        birthDate = birthDate,
                        birthOk = birthOk,
                        errBirth = errBirth,
                        genderOk = genderOk,
                        errGender = errGender,
                        countryPicker = countryPicker,
                        abroad = abroad,
                        communityPicker = communityPicker,
                        spaceOk = spaceOk,
                        errSpace = errSpace,
                        spaceCities = spaceCities,
                        cityOk = cityOk,
                        city = city,
                        errCity = errCity,
                        useEmail = useEmail,
                        dialCountry = dialCountry,
                        dialTouched = dialTouched,
                        localPhone = localPhone,
                        emailText = emailText,
                        validCountryIdentifier = validCountryIdentifier,
                        verifiedIdentifier = verifiedIdentifier,
                        diasporaProof = diasporaProof,
                        diasporaNumberOk = diasporaNumberOk,
                        step = step,
                        showErrors = showErrors,
                        gender = gender,
                        pendingGender = pendingGender,
                        english = english,
                        countryCode = countryCode,
                        diaspora = diaspora,
                        diasporaNoWarning = diasporaNoWarning,
                        communityCode = communityCode,
                        otherCity = otherCity,
                    )
                }

                // The agreement block exists only on the last step, below the field card.
                if (RegistrationScreenStep(step) == 2) {
                    // --- Étape 3 : acceptation des conditions ----------------------------------------
                    Surface(
                        onClick = toggleFlag(accepted),
                        modifier = Modifier.fillMaxWidth().pressScale(),
                        shape = RoundedCornerShape(18.dp),
                        color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.62f),
                        border = if (showErrors.value && !accepted.value) BorderStroke(1.5.dp, MaterialTheme.colorScheme.error) else null,
                    ) {
                        // The whole surface is the tap target. toggleFlag flips accepted on each
                        // tap, and the red border appears only while errors are shown and the box
                        // is still unchecked.
                        RegistrationAgreement(accepted = accepted, legalDoc = legalDoc)
                    }
                    // The error text follows the same condition as the border, so both appear and
                    // disappear together.
                    if (showErrors.value && !accepted.value) FieldError(errAgreement)
                }
            }

            Row(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                if (RegistrationScreenStep(step) > 0) {
                    // The back button is shown only from step 1 on; at step 0 the next button
                    // fills the row alone.
                    OutlinedButton(onClick = goPrevious, modifier = Modifier.weight(1f).heightIn(min = 54.dp).pressScale(), shape = RoundedCornerShape(18.dp)) {
                        Text(tr("Précédent", "Back", "رجوع"))
                    }
                }
                // The button stays enabled when the step is invalid. Only its colours fade to 0.55
                // alpha, so the tap still reaches goNext and turns the errors on. With the back
                // button present, weights of 1 and 1.4 give this button about 58 percent of the
                // row (1.4 of 2.4).
                Button(
                    onClick = goNext,
                    modifier = Modifier.weight(if (RegistrationScreenStep(step) > 0) 1.4f else 1f).heightIn(min = 54.dp).pressScale(),
                    shape = RoundedCornerShape(18.dp),
                    colors = if (stepOk) ButtonDefaults.buttonColors() else ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.55f), contentColor = MaterialTheme.colorScheme.onPrimary),
                ) {
                    // The label switches to the sign-up wording on step 2, which is the step where
                    // goNext submits instead of advancing.
                    Text(if (RegistrationScreenStep(step) == 2) tr("S'inscrire", "Sign up", "سجل") else tr("Suivant", "Next", "التالي"))
                }
            }

            // The sign-in link appears only on the first step and only when no verified identifier
            // was passed in.
            if (RegistrationScreenStep(step) == 0 && verifiedIdentifier == null) {
                Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onLogin).padding(bottom = 8.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    Text(tr("Tu as déjà un compte ? ", "Already have an account? ", "لديك حساب بالفعل؟ "), color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Text(tr("Se connecter", "Sign in", "تسجيل الدخول"), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold)
                }
            }
            // This line is shown on every step, beneath the buttons and the optional sign-in link.
            Text(tr("Tes informations sont protégées.", "Your information is protected.", "معلوماتك محمية."), modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp, textAlign = TextAlign.Center)
        }
    }
}
    // These helpers are used by invoke(). openFirst and toggleFlag return lambdas, so they can be
    // passed straight in as onClick handlers.
    companion object {
        private fun setFlagFalse(flag: MutableState<Boolean>) { flag.value = false }

        private fun setFlagTrue(flag: MutableState<Boolean>) { flag.value = true }

        /**
         * The lambda reads the step when it is tapped, not when it is built, so the choice follows
         * the current value. At step 2 a tap goes to step 1 and clears showErrors; at step 0 it
         * calls onBack and leaves showErrors untouched.
         */
        fun openFirst(onBack: () -> Unit, step: MutableIntState, showErrors: MutableState<Boolean>): () -> Unit = { if (RegistrationScreenStep(step) > 0) { RegistrationScreenSetStep(step, RegistrationScreenStep(step) - 1); setFlagFalse(showErrors) } else onBack() }

        /**
         * Each call of the returned lambda inverts the flag, so two taps restore the starting
         * value.
         */
        fun toggleFlag(flag: MutableState<Boolean>): () -> Unit = { flag.value = !flag.value }
    }
}

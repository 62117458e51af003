/*
 * Renders the body of a step-by-step registration card, picking its content from stepState: step 0
 * asks for first name, birth date and gender, step 1 for residence country, diaspora origin and
 * city, and every other value for the contact identifier. All editable values live in MutableState
 * objects owned by the caller, so each edit writes straight back to the caller, and the validity
 * flags and error texts arrive ready-made as plain values. Errors appear only when showErrorsState
 * is true and the matching ok flag is false. Pickers, the gender confirmation and the diaspora
 * warning are not drawn here; the card only raises flags (countryPickerState,
 * communityPickerState, pendingGenderState, diasporaNoWarningState) for the caller to act on.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The Boolean flags, error strings, city list and verifiedIdentifier are fixed for the life of an
 * instance, so a new instance is needed for changed validity to show, while MutableState values
 * are read inside invoke and so track edits without rebuilding.
 */
internal class RegistrationCardContent(
    private val nameState: MutableState<String>,
    private val nameOk: Boolean,
    private val nameError: String,
    private val birthDateState: MutableState<String>,
    private val birthOk: Boolean,
    private val birthError: String,
    private val genderOk: Boolean,
    private val genderError: String,
    private val countryPickerState: MutableState<Boolean>,
    private val abroad: Boolean,
    private val communityPickerState: MutableState<Boolean>,
    private val spaceOk: Boolean,
    private val spaceError: String,
    private val spaceCities: List<String>,
    private val cityOk: Boolean,
    private val cityState: MutableState<String>,
    private val cityError: String,
    private val useEmailState: MutableState<Boolean>,
    private val dialCountryState: MutableState<String>,
    private val dialTouchedState: MutableState<Boolean>,
    private val localPhoneState: MutableState<String>,
    private val emailTextState: MutableState<String>,
    private val validCountryIdentifier: Boolean,
    private val verifiedIdentifier: String?,
    private val diasporaProof: Boolean,
    private val diasporaNumberOk: Boolean,
    private val stepState: MutableIntState,
    private val showErrorsState: MutableState<Boolean>,
    private val genderState: MutableState<String>,
    private val pendingGenderState: MutableState<String?>,
    private val english: Boolean,
    private val countryCodeState: MutableState<String>,
    private val diasporaState: MutableState<Boolean?>,
    private val diasporaNoWarningState: MutableState<Boolean>,
    private val communityCodeState: MutableState<String>,
    private val otherCityState: MutableState<Boolean>
) {
    // As an operator invoke, an instance is called like a function, taking the ColumnScope of the
    // enclosing card.
    @Composable
    operator fun invoke(card: ColumnScope) {
        // with(card) makes the card's ColumnScope the receiver for everything built below.
        with(card) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // Step 0: identity, step 1: residence, later steps: contact identifier
                when (stepState.intValue) {
            0 -> {
                // Input is cut to 40 characters with take(40), so pasting a 50-character name
                // keeps only the first 40; the field is styled as an error only once errors are
                // being shown.
                LabeledProfileField(tr("Prénom", "First name", "الاسم الأول"), nameState.value, { nameState.value = it.take(40) }, placeholder = tr("Comme tes proches t’appellent", "As your family calls you", "كما يناديك أهلك"), isError = showErrorsState.value && !nameOk)
                if (showErrorsState.value && !nameOk) FieldError(nameError)
                // BirthDateField hands back two values, and only the first, the date string, is
                // stored; the second is ignored.
                BirthDateField(birthDateState.value, { date, _ -> birthDateState.value = date }, showErrorsState.value && !birthOk)
                if (showErrorsState.value && !birthOk) FieldError(birthError)
                Text(
                    tr("Je suis", "I am", "أنا"),
                    fontWeight = FontWeight.Bold,
                    fontSize = 14.sp
                )
                // weight(1f) on each chip splits the row width equally between the two options,
                // and heightIn keeps each chip at least 48dp tall.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The stored values are the raw strings "Femme" and "Homme" whatever the
                    // language; genderLabel is used only for the visible text.
                    listOf("Femme", "Homme").forEach { option ->
                        FilterChip(
                            selected = genderState.value == option,
                            // Gender can only be picked while none is confirmed yet
                            onClick = { if (genderState.value.isBlank()) pendingGenderState.value = option },
                            label = {
                                Text(
                                    genderLabel(option),
                                    fontWeight = if (genderState.value == option) FontWeight.Bold else FontWeight.Normal
                                )
                            },
                            modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 48.dp),
                            enabled = true,
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = MaterialTheme.colorScheme.primary,
                                selectedLabelColor = MaterialTheme.colorScheme.onPrimary
                            )
                        )
                    }
                }
                // A non-blank gender replaces any gender error with the confirmation note, so the
                // error shows only while nothing is confirmed; tapping a chip only sets
                // pendingGenderState, and genderState is never assigned in this card.
                if (genderState.value.isNotBlank()) {
                    // The French, English and Arabic wordings are all built with the same
                    // genderLabel result interpolated.
                    Text(tr("Choix confirmé : ${genderLabel(genderState.value)}. Ce choix est définitif.", "Confirmed: ${genderLabel(genderState.value)}. This choice is final.", "تم التأكيد: ${genderLabel(genderState.value)}. هذا الاختيار نهائي."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                } else if (showErrorsState.value && !genderOk) {
                    FieldError(genderError)
                }
            }
            // Residence step: country first, then the diaspora question for people abroad, then
            // the city.
            1 -> {
                Text(tr("Pays de résidence", "Country of residence", "بلد الإقامة"), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                // Tapping only sets countryPickerState to true; this card never resets it, so
                // closing the picker is left to whoever shows it.
                Surface(
                    onClick = { countryPickerState.value = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .pressScale(),
                    shape = RoundedCornerShape(18.dp),
                    color = MaterialTheme.colorScheme.surface,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
                ) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Shows the flag and name of the current residence code, with the english
                        // flag passed on to countryName.
                        Text("${countryFlag(countryCodeState.value)} ${countryName(countryCodeState.value, english)}")
                    }
                }
                Text(tr("Ce pays sera fixé pour ton compte.", "This country will be fixed for your account.", "سيُثبَّت هذا البلد لحسابك."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                // The diaspora question and origin picker exist only when abroad is true.
                if (abroad) {
                    Text(tr("Tu fais partie de la diaspora africaine ?", "Are you part of the African diaspora?", "هل أنت من الجالية الإفريقية؟"), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Yes is applied at once by setting diasporaState to true.
                        DiscoverPill(
                            tr("Oui", "Yes", "نعم"),
                            diasporaState.value == true,
                            onClick = { diasporaState.value = true }
                        )
                        // No never writes diasporaState itself; it only raises the warning flag,
                        // and only when the answer is not already false, so a repeat tap after No
                        // is accepted does nothing.
                        DiscoverPill(
                            tr("Non", "No", "لا"),
                            diasporaState.value == false,
                            onClick = { if (diasporaState.value != false) diasporaNoWarningState.value = true }
                        )
                    }
                    // The origin picker shows only for an explicit Yes; both null (unanswered) and
                    // false hide it.
                    if (diasporaState.value == true) {
                        Text(tr("Mon pays d’origine", "My country of origin", "بلدي الأصلي"), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Surface(
                            onClick = { communityPickerState.value = true },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(56.dp)
                                .pressScale(),
                            shape = RoundedCornerShape(18.dp),
                            color = MaterialTheme.colorScheme.surface,
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
                        ) {
                            Box(
                                Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Text("${countryFlag(communityCodeState.value)} ${countryName(communityCodeState.value, english)}")
                            }
                        }
                        Text(tr("Tu verras les membres de ce pays, au pays comme en diaspora.", "You will see members of this country, at home and in the diaspora.", "سترى أعضاء هذا البلد، في الوطن وفي المهجر."), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                    }
                    // The space error sits inside the abroad block, so spaceOk is never surfaced
                    // for someone living at home.
                    if (showErrorsState.value && !spaceOk) FieldError(spaceError)
                }
                Text(tr("Ville", "City", "المدينة"), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                // A known city list gives a dropdown; an empty list skips it and falls through to
                // the free-text field below.
                if (spaceCities.isNotEmpty()) {
                    // remember keeps the menu's open flag across recompositions, but it is local
                    // to this spot and is lost when the step leaves the composition.
                    val menuOpen = remember { mutableStateOf(false) }
                    Box {
                        // The field is read-only with an empty onValueChange, because its value
                        // changes only through the menu; with "Other city" selected it shows that
                        // label instead of cityState.
                        OutlinedTextField(
                            value = if (otherCityState.value) {
                                tr("Autre ville", "Other city", "مدينة أخرى")
                            } else {
                                cityState.value
                            },
                            onValueChange = {},
                            modifier = Modifier.fillMaxWidth(),
                            readOnly = true,
                            placeholder = { Text(tr("Choisis ta ville", "Choose your city", "اختر مدينتك")) },
                            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
                            isError = showErrorsState.value && !cityOk,
                            shape = RoundedCornerShape(18.dp)
                        )
                        // Overlay catching taps on the read-only field to open the city menu
                        Box(
                            Modifier
                                .matchParentSize()
                                .clip(RoundedCornerShape(18.dp))
                                .clickable { menuOpen.value = true }
                        )
                        // Dismissing by tapping outside closes the menu without changing the city.
                        DropdownMenu(
                            expanded = menuOpen.value,
                            onDismissRequest = { menuOpen.value = false }
                        ) {
                            // Choosing a listed city stores it and clears otherCityState so the
                            // free-text field goes away.
                            spaceCities.forEach { option ->
                                DropdownMenuItem(
                                    text = { Text(option) },
                                    onClick = {
                                        cityState.value = option
                                        otherCityState.value = false
                                        menuOpen.value = false
                                    }
                                )
                            }
                            // Choosing "Other city" also empties cityState, so a previously picked
                            // city from the list is not carried into the free-text field.
                            DropdownMenuItem(
                                text = { Text(tr("Autre ville", "Other city", "مدينة أخرى")) },
                                onClick = {
                                    otherCityState.value = true
                                    cityState.value = ""
                                    menuOpen.value = false
                                }
                            )
                        }
                    }
                }
                // The free-text field appears when "Other city" was chosen or when there is no
                // city list; like the name, input is cut at 40 characters.
                if (otherCityState.value || spaceCities.isEmpty()) {
                    OutlinedTextField(
                        value = cityState.value,
                        onValueChange = { cityState.value = it.take(40) },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text(tr("Ta ville", "Your city", "مدينتك")) },
                        isError = showErrorsState.value && !cityOk,
                        singleLine = true,
                        shape = RoundedCornerShape(18.dp)
                    )
                }
                // A single city error serves both the dropdown and the free-text field.
                if (showErrorsState.value && !cityOk) FieldError(cityError)
            }
            else -> {
                // The identifier field gets each value with its setter; the error flag combines
                // showErrors with validCountryIdentifier, verifiedIdentifier is reduced to whether
                // it exists, and diasporaProof is passed for two separate parameters.
                IdentifierInput(
                    useEmailState.value,
                    { useEmailState.value = it },
                    dialCountryState.value,
                    {
                        // A dial-country change is stored together with dialTouchedState, which
                        // records that the user picked it by hand; this card sets that flag but
                        // never reads it.
                        dialCountryState.value = it
                        dialTouchedState.value = true
                    },
                    localPhoneState.value,
                    { localPhoneState.value = it },
                    emailTextState.value,
                    { emailTextState.value = it },
                    showErrorsState.value && !validCountryIdentifier,
                    verifiedIdentifier != null,
                    diasporaProof,
                    diasporaProof
                )
                // The diaspora note names the residence country from countryCodeState, not the
                // origin country.
                if (diasporaProof) {
                    Text(
                        tr(
                            "Diaspora : ton numéro ${countryFlag(countryCodeState.value)} ${countryName(countryCodeState.value)} prouve que tu vis là-bas. Un code te sera envoyé par SMS.",
                            "Diaspora: your ${countryFlag(countryCodeState.value)} ${countryName(countryCodeState.value, true)} number proves you live there. A code will be sent by SMS.",
                            "المهجر: رقمك من ${countryName(countryCodeState.value)} يثبت أنك تعيش هناك. سيصلك رمز عبر الرسائل القصيرة."
                        ),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                if (showErrorsState.value && !validCountryIdentifier) {
                    // The diaspora message takes precedence: with diasporaNumberOk false and
                    // useEmailState true, the user sees that a local number is required rather
                    // than the invalid-email message.
                    val message = if (!diasporaNumberOk) {
                        tr(
                            "Pour la diaspora, il faut un numéro de ${countryName(countryCodeState.value)} (${dialCodeFor(countryCodeState.value)}). Un e-mail ne suffit pas.",
                            "For the diaspora, a ${countryName(countryCodeState.value, true)} number (${dialCodeFor(countryCodeState.value)}) is required. An email is not enough.",
                            "للمهجر يلزم رقم من ${countryName(countryCodeState.value)} (${dialCodeFor(countryCodeState.value)}). البريد الإلكتروني لا يكفي."
                        )
                    } else if (useEmailState.value) {
                        // Reached only when the diaspora rule passes, so the failure lies in the
                        // email itself.
                        tr("Saisis une adresse e-mail valide.", "Enter a valid email address.", "أدخل بريدًا إلكترونيًا صحيحًا.")
                    } else {
                        // Phone mode with the diaspora rule passing points the user to an
                        // incomplete number.
                        tr("Saisis ton numéro complet.", "Enter your full number.", "أدخل رقمك كاملاً.")
                    }
                    FieldError(message)
                }
                // A non-null verifiedIdentifier shows that no new code will be sent.
                if (verifiedIdentifier != null) {
                    Text(
                        tr("Déjà vérifié par code : aucun nouveau code ne sera envoyé.", "Already verified by code: no new code will be sent.", "تم التحقق منه بالرمز: لن يُرسل رمز جديد."),
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // This privacy note always shows on the identifier step, whatever the mode or
                // errors.
                Text(
                    tr("Il servira à retrouver ton compte. Il n’est jamais montré aux autres membres.", "It is used to find your account again. It is never shown to other members.", "يُستخدم لاستعادة حسابك ولا يُعرض أبدًا للأعضاء الآخرين."),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
                }
            }
        }
    }
}

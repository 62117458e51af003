/*
 * The profile steps' shared form pieces: the composition locals of the editor (edit mode, dirty
 * state, save slot), the step error line, the previous/next buttons, the labelled text field, the
 * value rows of the life project, the birth-date and city fields and the identity field groups.
 */
package com.brarito.bonfoyer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowDropDown
import androidx.compose.material.icons.rounded.CalendarMonth
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarito.bonfoyer.data.PROFESSION_LABELS_EN
import com.brarito.bonfoyer.data.RELIGION_CODES
import com.brarito.bonfoyer.data.professionLabel
import com.brarito.bonfoyer.data.religionChipLabel
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.round

/** True while a section is edited on its own (outside the setup wizard). */
val LocalProfileEditMode = compositionLocalOf { false }

/** The dirty flag of the section being edited, read by the leave guard. */
val LocalProfileDirty = staticCompositionLocalOf { ProfileDirtyState() }

/** The top-bar save action of the section being edited. */
val LocalProfileSaveSlot = staticCompositionLocalOf { ProfileSaveSlot() }

/**
 * Keeps the shared dirty flag in step with dirty while the section is shown, and clears it when
 * the section leaves the composition.
 */
@Composable
internal fun ReportProfileDirty(dirty: Boolean) {
    val holder = LocalProfileDirty.current
    SideEffect { holder.dirty = dirty }
    DisposableEffect(holder) { ReportProfileDirtyDisposable(holder) }
}

/** The step's error line, shown only while visible. */
@Composable
internal fun ProfileStepError(visible: Boolean, text: String) {
    if (visible) {
        Text(text, color = MaterialTheme.colorScheme.error, fontSize = 13.sp, modifier = Modifier.padding(horizontal = 4.dp))
    }
}

/**
 * Previous and next buttons of a step. A tap on a disabled next calls onBlockedNext, which lets
 * the step show its errors. In edit mode no buttons are drawn: the step's next action goes to the
 * top bar's save slot instead.
 */
@Composable
internal fun ProfileNavigationButtons(
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    nextEnabled: Boolean,
    onBlockedNext: () -> Unit,
    saving: Boolean,
    finalStep: Boolean = false,
) {
    val onNextTap = { if (nextEnabled) onNext() else onBlockedNext() }
    if (LocalProfileEditMode.current) {
        val slot = LocalProfileSaveSlot.current
        SideEffect {
            slot.available = true
            slot.enabled = true
            slot.action = onNextTap
        }
        DisposableEffect(slot) { onDispose { slot.available = false } }
        return
    }
    Row(Modifier.fillMaxWidth().padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        OutlinedButton(onClick = onPrevious, modifier = Modifier.weight(1f).heightIn(min = 50.dp).pressScale(), shape = CircleShape, content = ProfilePreviousLabel.Instance)
        // The button stays clickable while not ready, so the tap can reveal the errors.
        Button(onClick = onNextTap, enabled = !saving, modifier = Modifier.weight(1.4f).heightIn(min = 50.dp).pressScale(), shape = CircleShape) {
            ProfileNavigationButtonsLabel(saving, finalStep)
        }
    }
}

/** A labelled text field of the profile forms. */
@Composable
internal fun LabeledProfileField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean = false,
    singleLine: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    placeholder: String? = null,
    supporting: String? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = if (label.isNotEmpty()) ({ Text(label) }) else null,
        placeholder = placeholder?.let { { Text(it) } },
        supportingText = supporting?.let { { Text(it) } },
        isError = isError,
        singleLine = singleLine,
        minLines = minLines,
        maxLines = maxLines,
        shape = RoundedCornerShape(14.dp),
    )
}

/**
 * One answer row of a pro form: the label, then the chosen option's label; a tap opens the
 * options. missing paints the label red.
 */
@Composable
internal fun ProValueRow(
    label: String,
    options: List<Pair<String, String>>,
    value: String,
    missing: Boolean = false,
    onValue: (String) -> Unit,
) {
    val open = remember { mutableStateOf(false) }
    Box {
        Row(
            Modifier.fillMaxWidth().clickable { open.value = true }.padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, Modifier.weight(1f), color = if (missing) MaterialTheme.colorScheme.error else Color.Unspecified, fontSize = 15.sp)
            Text(
                options.firstOrNull { it.first == value }?.second ?: tr("Choisir", "Choose"),
                color = if (value.isBlank()) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
            )
            Icon(Icons.Rounded.ArrowDropDown, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        DropdownMenu(expanded = open.value, onDismissRequest = { open.value = false }) {
            options.forEach { (key, text) ->
                DropdownMenuItem(text = { Text(text) }, onClick = { onValue(key); open.value = false })
            }
        }
    }
}

@Composable
internal fun ProRowDivider() {
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.45f))
}

/** A small coloured pill of the profile header. */
@Composable
internal fun ProfileBadge(text: String, containerColor: Color, contentColor: Color) {
    Surface(shape = CircleShape, color = containerColor, contentColor = contentColor) {
        Text(text, modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** Age in whole years of a "yyyy-MM-dd" birth date, null when the date is not valid. */
internal fun ageFromBirthDate(date: String): Int? = memberAgeFromBirthDate(date)

/** The date picker's UTC millis as "yyyy-MM-dd". */
internal fun millisToBirthDate(millis: Long): String {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = millis }
    return "%04d-%02d-%02d".format(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
}

internal fun roundToNearestInt(value: Float): Float = round(value)

/** The birth date as a read-only field; a tap opens the date picker, which accepts adults only. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BirthDateField(value: String, onValueChange: (String, Int) -> Unit, isError: Boolean) {
    val open = remember { mutableStateOf(false) }
    val underageError = remember { mutableStateOf(false) }
    val age = ageFromBirthDate(value)
    Box {
        LabeledProfileField(
            tr("Date de naissance", "Birth date"),
            if (age != null) "$value · ${ageLabel(age)}" else value,
            {},
            isError = isError,
        )
        // Covers the read-only field so a tap anywhere on it opens the picker.
        Box(Modifier.matchParentSize().clickable { underageError.value = false; open.value = true })
    }
    if (open.value) {
        val state = rememberDatePickerState()
        DatePickerDialog(
            onDismissRequest = { open.value = false },
            confirmButton = { BirthDateFieldConfirm(state, onValueChange, open, underageError)() },
            dismissButton = { BirthDateFieldDismiss(open)() },
        ) {
            Column {
                DatePicker(state)
                if (underageError.value) {
                    Text(tr("Tu dois avoir au moins 18 ans.", "You must be at least 18."), color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 24.dp))
                }
            }
        }
    }
}

/** The city of a resident of Burkina Faso: one of the known cities or, after "Other city", a typed one. */
@Composable
internal fun CityPickerField(value: String, onValueChange: (String) -> Unit, isError: Boolean) {
    val cityMenu = remember { mutableStateOf(false) }
    val otherCity = remember { mutableStateOf(value.isNotBlank() && value !in BURKINA_CITIES) }
    if (otherCity.value) {
        LabeledProfileField(tr("Ville", "City"), value, { onValueChange(it.take(40)) }, isError = isError, placeholder = tr("Écris le nom de ta ville", "Type your city"))
        return
    }
    Box {
        LabeledProfileField(tr("Ville", "City"), value, {}, isError = isError, placeholder = tr("Choisis ta ville", "Choose your city"))
        Box(Modifier.matchParentSize().clickable { cityMenu.value = true })
        DropdownMenu(expanded = cityMenu.value, onDismissRequest = { cityMenu.value = false }) {
            CityPickerMenuContent(onValueChange, otherCity, cityMenu)(this)
        }
    }
}

/**
 * The profession: a field that opens the picker, a searchable list of the known professions and,
 * under it, the typed text as another profession.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun IdentityProfileProfession(
    profession: MutableState<String>,
    store: NativeStore,
    professionEnglish: Boolean,
    attempted: MutableState<Boolean>,
    professionSuggestions: List<String>,
    professionPickerOpen: MutableState<Boolean>,
) {
    Box {
        LabeledProfileField(
            tr("Profession", "Profession"),
            profession.value,
            {},
            isError = attempted.value && profession.value.isBlank(),
            placeholder = tr("Choisir une profession", "Choose a profession"),
        )
        Box(Modifier.matchParentSize().clickable { professionPickerOpen.value = true })
    }
    if (professionPickerOpen.value) {
        val search = remember { mutableStateOf("") }
        ModalBottomSheet(onDismissRequest = { professionPickerOpen.value = false }) {
            Column(Modifier.fillMaxWidth().padding(horizontal = 18.dp)) {
                Text(tr("Choisir une profession", "Choose a profession"), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                LabeledProfileField("", search.value, { search.value = it }, placeholder = tr("Rechercher une profession", "Search professions"))
                val query = search.value.trim()
                val matching = professionSuggestions.filter { query.isBlank() || it.contains(query, true) }
                LazyColumn(Modifier.fillMaxWidth().heightIn(max = 470.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    items(matching, key = { it }) { item ->
                        Surface(
                            onClick = { profession.value = item; search.value = ""; professionPickerOpen.value = false },
                            shape = RoundedCornerShape(18.dp),
                            color = if (profession.value == item) MaterialTheme.colorScheme.primaryContainer else Color.Transparent,
                        ) {
                            Text(item, Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 11.dp))
                        }
                    }
                    item { OtherProfessionItem(query, profession, professionPickerOpen)(this) }
                }
            }
        }
    }
}

/** The known professions in the member's language, gendered for the member. */
internal fun professionChoices(gender: String, english: Boolean): List<String> =
    PROFESSION_LABELS_EN.keys.map { professionLabel(it, gender, english) }

/** Height and weight in whole numbers, with the choice to show the weight. */
@Composable
internal fun IdentityProfileHeightWeight(
    heightValue: MutableState<String>,
    weightValue: MutableState<String>,
    weightShown: MutableState<Boolean>,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Box(Modifier.weight(1f)) {
            LabeledProfileField(tr("Taille (cm)", "Height (cm)"), heightValue.value, { text -> heightValue.value = text.filter(Char::isDigit).take(3) })
        }
        Box(Modifier.weight(1f)) {
            LabeledProfileField(tr("Poids (kg)", "Weight (kg)"), weightValue.value, { text -> weightValue.value = text.filter(Char::isDigit).take(3) })
        }
    }
    ProToggleRow(
        tr("Afficher mon poids", "Show my weight"),
        tr("Visible sur ton profil public", "Visible on your public profile"),
        weightShown.value,
    ) { weightShown.value = it }
}

/** One chip per religion code. */
@Composable
internal fun IdentityProfileReligion(female: Boolean, english: Boolean, religion: MutableState<String>) {
    SoftChoices(RELIGION_CODES.map { it to religionChipLabel(it, female, english) }, religion.value) { religion.value = it }
}

/** The member's introduction, at most 500 characters. */
@Composable
internal fun IdentityProfileBio(bio: MutableState<String>, female: Boolean, attempted: MutableState<Boolean>) {
    LabeledProfileField(
        "",
        bio.value,
        { if (it.length <= 500) bio.value = it },
        isError = attempted.value && bio.value.isBlank(),
        singleLine = false,
        minLines = 3,
        maxLines = 6,
        placeholder = if (female) tr("Parle de toi, de tes valeurs, de la femme que tu es.", "Tell about yourself and your values.")
        else tr("Parle de toi, de tes valeurs, de l’homme que tu es.", "Tell about yourself and your values."),
        supporting = "${bio.value.length}/500",
    )
}

/*
 * Turns stored profile values (French religion codes, "base(ending)" professions and last-activity
 * timestamps) into display text for French or English. genderedProfession is the core of
 * profession text. professionLabel calls it to render French and again to find the matching key in
 * the English map, and canonicalProfessionFromEnglish runs that map backwards for typed input.
 * Religion text comes in choice, chip and short forms. professionWithReligion joins the profession
 * with the short religion form.
 */
package com.brarito.bonfoyer.data

/** Religion codes stored in the DB, in list order. */
val RELIGION_CODES = listOf(
    "musulman", "catholique", "protestant", "traditionnelle", "autre", "nsp",
)

/**
 * Any code not listed, including "nsp" and blank, falls through to "Not specified"/"Non précisé".
 */
fun religionChoiceLabel(code: String, english: Boolean): String = when (code) {
    "musulman" -> if (english) "Muslim" else "Musulman·e"
    "catholique" -> if (english) "Catholic" else "Catholique"
    "protestant" -> if (english) "Protestant" else "Protestant·e"
    "traditionnelle" -> if (english) "Traditional" else "Traditionnelle"
    "autre" -> if (english) "Other" else "Autre"
    else -> if (english) "Not specified" else "Non précisé"
}

/**
 * Chip label for a religion code: English uses the choice label, French
 * genders "musulman"/"protestant" and shows "Ne pas préciser" for "nsp".
 */
fun religionChipLabel(code: String, female: Boolean, english: Boolean): String =
    if (english) {
        // English labels carry no gender, so the female flag is ignored here.
        religionChoiceLabel(code, true)
    } else if (code == "musulman" || code == "protestant") {
        // The gendered codes use the short form, e.g. female "musulman" gives "Musulmane".
        religionShortLabel(code, female, false)
    } else if (code == "nsp") {
        "Ne pas préciser"
    } else {
        religionChoiceLabel(code, false)
    }

/** Religion code of the profile, "nsp" when none is set. */
fun Profile.religionCode(): String = if (religion.isBlank()) "nsp" else religion

/**
 * Keys are the canonical French DB forms. professionLabel matches on the keys, and
 * canonicalProfessionFromEnglish matches on the values ignoring case.
 */
val PROFESSION_LABELS_EN: Map<String, String> = mapOf(
    "Commerçant(e)" to "Trader",
    "Entrepreneur(e)" to "Entrepreneur",
    "Gestionnaire" to "Manager",
    "Comptable" to "Accountant",
    "Commercial(e)" to "Salesperson",
    "Banquier(ère)" to "Banker",
    "Enseignant(e)" to "Teacher",
    "Éducateur(trice)" to "Educator",
    "Fonctionnaire" to "Civil servant",
    "Secrétaire" to "Secretary",
    "Étudiant(e)" to "Student",
    "Juriste" to "Legal professional",
    "Médecin" to "Doctor",
    "Infirmier(ère)" to "Nurse",
    "Pharmacien(ne)" to "Pharmacist",
    "Sage-femme" to "Midwife",
    "Coiffeur(se)" to "Hairdresser",
    "Restaurateur(trice)" to "Restaurant owner",
    "Artisan(e)" to "Craftsperson",
    "Technicien(ne)" to "Technician",
    "Informaticien(ne)" to "IT professional",
    "Mécanicien(ne)" to "Mechanic",
    "Électricien(ne)" to "Electrician",
    "Agriculteur(trice)" to "Farmer",
    "Chauffeur" to "Driver",
    "Bâtiment" to "Construction",
    "Santé" to "Healthcare",
)

/**
 * Up to 5 distinct, non-blank photos for the public card (falls back to the
 * single avatar).
 */
fun Profile.publicPhotos(): List<String> =
    (if (photos.isEmpty()) listOf(photo) else photos)
        .filter { it.isNotBlank() }
        .distinct()
        .take(5)

/**
 * Renders a profession the way the current gender speaks it.
 * DB values are French, in the "base(ending)" form:
 *   Commerçant(e), Pharmacien(ne), Enseignant(e), Éducateur(trice),
 *   Restaurateur(trice), Comptable, Fonctionnaire…
 * Men keep the base word; women get the written ending: PRENEUR+e → PRENEUSE,
 * TEUR+trice → TRICE, EUR+(eu)se → EUSE, ER+ère → ÈRE, otherwise the ending
 * is appended to the base.
 */
fun genderedProfession(job: String, gender: String): String {
    // Values without a grouped ending are returned as is.
    if ('(' !in job) return job
    // Only the exact string "Femme" counts as female. Any other value, blank included, keeps the
    // base word.
    val fem = gender == "Femme"
    // The pattern matches a run of letters, apostrophes or hyphens directly followed by a
    // parenthesised letter group. Only that span is replaced, so surrounding text is kept.
    // Example: female "Infirmier(ère)" has base "Infirmier" and ending "ère", giving "Infirmière".
    return job.replace(Regex("""([\p{L}'’-]+)\(([\p{L}]+)\)""")) { m ->
        var base = m.groupValues[1]
        val ending = m.groupValues[2]
        if (!fem) base else when {
            // Tested before the default so that "Entrepreneur(e)" does not become "Entrepreneure".
            // Dropping "eur" leaves "Entrepren", and adding "euse" gives "Entrepreneuse".
            base.endsWith("eur") && ending == "e" && base.endsWith("preneur") ->
                base.dropLast(3) + "euse"          // Entrepreneur → Entrepreneuse
            // Dropping "teur" from "Restaurateur" leaves "Restaura", and adding "trice" gives
            // "Restauratrice".
            ending == "trice" && base.endsWith("teur") ->
                base.dropLast(4) + "trice"         // Restaurateur → Restauratrice
            (ending == "euse" || ending == "se") && base.endsWith("eur") ->
                base.dropLast(3) + "euse"          // Coiffeur → Coiffeuse
            // Dropping "er" from "Banquier" leaves "Banqui", and adding "ère" gives "Banquière".
            ending == "ère" && base.endsWith("er") ->
                base.dropLast(2) + "ère"           // Banquier → Banquière
            // Default written feminine: append the grouped ending to the base
            // (Commerçant → Commerçante, Pharmacien → Pharmacienne …).
            else -> base + ending
        }
    }
}

/**
 * Shows a profession in the UI language. DB values are canonical gendered
 * French ("Commerçant(e)"); EN resolves through the stable French label to the
 * English one. Unknown/free-typed values gender correctly and pass through in
 * their own language.
 */
fun professionLabel(job: String, gender: String, english: Boolean): String {
    // A map key matches when it equals the raw job, or when its gendered form equals this French
    // text. The first match in map order wins, and with no match the French text is returned.
    val french = genderedProfession(job, gender)
    if (!english) return french
    // English label from the canonical stem (or a free-typed exact match).
    return PROFESSION_LABELS_EN.entries
        .firstOrNull { it.key == job || genderedProfession(it.key, gender) == french }
        ?.value ?: french
}

/** Canonical French form of a job typed in English ("Doctor" → its stem's
 * gendered form). Free text stays as typed. */
fun canonicalProfessionFromEnglish(typed: String, gender: String): String {
    // Matching uses the trimmed text, but unmatched input is returned untrimmed.
    val t = typed.trim()
    // The English value is compared ignoring case, and the first entry in map order wins. Example:
    // "doctor" finds "Médecin", which has no parentheses and is returned unchanged.
    val stem = PROFESSION_LABELS_EN.entries.firstOrNull { it.value.equals(t, ignoreCase = true) }?.key
    return if (stem != null) genderedProfession(stem, gender) else typed
}

/** Religion fragment: "Musulmane" / "Catholique" / "Protestante"… */
fun religionShortLabel(code: String, female: Boolean, english: Boolean): String {
    // Unlisted codes, "nsp" included, give an empty string, which professionWithReligion then
    // drops.
    return when (code) {
        "musulman" -> when {
            english -> "Muslim"
            female -> "Musulmane"
            else -> "Musulman"
        }
        "catholique" -> if (english) "Catholic" else "Catholique"
        "protestant" -> when {
            english -> "Protestant"
            female -> "Protestante"
            else -> "Protestant"
        }
        "traditionnelle" -> if (english) "Traditional religion" else "Religion traditionnelle"
        "autre" -> if (english) "Other belief" else "Autre croyance"
        else -> ""
    }
}

/** Profession and religion joined by " · ", blank parts skipped. */
fun professionWithReligion(profile: Profile, english: Boolean): String =
    listOf(
        professionLabel(profile.profession, profile.gender, english),
        religionShortLabel(profile.religionCode(), profile.gender == "Femme", english),
    ).filter { it.isNotBlank() }.joinToString(" · ")

/** Relative activity freshness for OFFLINE profiles ("Actif aujourd'hui", …). */
fun Profile.activityLabel(english: Boolean, now: Long = System.currentTimeMillis()): String {
    // Online profiles and missing timestamps (zero or negative) get no label.
    if (online || lastActiveAt <= 0) return ""
    // A timestamp in the future clamps to 0 minutes and so reads as recent.
    val mins = ((now - lastActiveAt) / 60_000L).coerceAtLeast(0)
    val cal = java.util.Calendar.getInstance()
    cal.timeInMillis = now
    // The day of year is paired with the year so that the same day number in another year does not
    // count as today. Both readings use the default Calendar zone.
    val todayD = Pair(cal.get(java.util.Calendar.DAY_OF_YEAR), cal.get(java.util.Calendar.YEAR))
    cal.timeInMillis = lastActiveAt
    val lastD = Pair(cal.get(java.util.Calendar.DAY_OF_YEAR), cal.get(java.util.Calendar.YEAR))
    return when {
        mins < 60 -> if (english) "Active recently" else "Actif récemment"
        // Integer division truncates, so 125 minutes shows "2 h".
        mins < 360 -> if (english) "Active ${mins / 60} h ago" else "Actif il y a ${mins / 60} h"
        // Reached only after six hours, when the last activity still falls on the same calendar
        // day as now.
        lastD == todayD -> if (english) "Active today" else "Actif aujourd’hui"
        // 10,080 minutes is seven days, and anything older returns an empty string.
        mins < 10_080 -> if (english) "Active this week" else "Actif cette semaine"
        else -> ""
    }
}

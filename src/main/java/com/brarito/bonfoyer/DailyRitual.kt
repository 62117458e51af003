/*
 * Gives each UTC day a number, cycles through a fixed list of bilingual questions by that number,
 * and keeps a daily visit streak. `updatePresence` compares the last visit day with today and
 * calls `weekNumber` to allow one skipped day per week, storing the week in which that allowance
 * was spent. A seven-day bonus is paid as each streak multiple is reached.
 */
package com.brarito.bonfoyer

/** Day number since the epoch (UTC days). */
fun todayDayNumber(millis: Long = System.currentTimeMillis()): Long = millis / DAY_MILLIS

val DAILY_QUESTIONS = listOf(
    DailyQuestion("Vivre près de la famille, c’est important pour toi ?", "Is living close to family important to you?",
        listOf("Essentiel", "Si possible", "Pas forcément"), listOf("Essential", "If possible", "Not necessarily")),
    DailyQuestion("Le mariage, plutôt dans l’année ou prendre le temps ?", "Marriage within the year, or take your time?",
        listOf("Dans l’année", "Quand ce sera juste", "Pas de calendrier"), listOf("Within the year", "When it feels right", "No timeline")),
    DailyQuestion("Qui tient les comptes du foyer ?", "Who manages the household budget?",
        listOf("Ensemble", "Chacun sa part", "L’un des deux"), listOf("Together", "Each our share", "One of us")),
    DailyQuestion("Le dimanche idéal ?", "The ideal Sunday?",
        listOf("En famille", "À deux, tranquilles", "Avec des amis"), listOf("With family", "Just the two of us", "With friends")),
    DailyQuestion("Les enfants, combien en rêves-tu ?", "How many children do you dream of?",
        listOf("Un ou deux", "Trois ou plus", "On verra ensemble"), listOf("One or two", "Three or more", "We’ll see together")),
    DailyQuestion("Vivre à l’étranger un jour ?", "Living abroad one day?",
        listOf("Oui, volontiers", "Seulement si nécessaire", "Non, ici c’est chez moi"), listOf("Yes, gladly", "Only if needed", "No, home is here")),
    DailyQuestion("Ce qui compte le plus chez l’autre ?", "What matters most in a partner?",
        listOf("La foi et les valeurs", "La douceur", "L’ambition"), listOf("Faith and values", "Kindness", "Ambition")),
    DailyQuestion("Les désaccords, on les règle comment ?", "How do we settle disagreements?",
        listOf("En parlant le soir même", "Avec un peu de recul", "Avec l’aide des aînés"), listOf("Talking the same evening", "With some distance", "With the elders’ help")),
    DailyQuestion("Les repas de fête, c’est…", "Holiday meals are…",
        listOf("Toute la famille réunie", "Un petit cercle", "Un moment à deux"), listOf("The whole family", "A small circle", "A moment for two")),
    DailyQuestion("Travailler tous les deux après le mariage ?", "Both working after marriage?",
        listOf("Oui, c’est important", "Selon les enfants", "À décider ensemble"), listOf("Yes, it matters", "Depends on children", "To decide together")),
    DailyQuestion("La belle-famille, quelle place ?", "What place for the in-laws?",
        listOf("Une vraie famille", "Proche mais à distance", "Respect et limites"), listOf("A real family", "Close but at a distance", "Respect and boundaries")),
    DailyQuestion("Ton moment préféré de la journée ?", "Your favourite time of day?",
        listOf("L’aube", "L’après-midi", "Le soir"), listOf("Dawn", "Afternoon", "Evening")),
    DailyQuestion("Économiser ou profiter ?", "Saving or enjoying?",
        listOf("Économiser d’abord", "Un équilibre", "Profiter du présent"), listOf("Save first", "A balance", "Enjoy the present")),
    DailyQuestion("Une maison ou un appartement ?", "A house or a flat?",
        listOf("Une cour familiale", "Un appartement en ville", "Peu importe, ensemble"), listOf("A family compound", "A flat in town", "Anywhere, together")),
)

/**
 * Adding the size before the second modulo keeps negative days in range: with 14 questions, day -1
 * gives -1 % 14 = -1, then 13 % 14 = 13, and day 15 gives 1.
 */
fun dailyQuestionFor(day: Long): DailyQuestion = DAILY_QUESTIONS[((day % DAILY_QUESTIONS.size) + DAILY_QUESTIONS.size).toInt() % DAILY_QUESTIONS.size]

/**
 * Daily streak: advances on consecutive days, or after a single skipped day once per week;
 * otherwise resets. Each new multiple of seven days earns a bonus.
 */
fun updatePresence(streak: Int, lastDay: Long, lastWeek: Long, today: Long): PresenceUpdate {
    // A repeat visit on the same day returns the stored values with no bonus, so calling this
    // several times a day changes nothing.
    if (lastDay == today) return PresenceUpdate(streak, lastDay, lastWeek, 0)
    // The week number rolls over between days 3 and 4, since (3 + 3) / 7 = 0 and (4 + 3) / 7 = 1.
    val week = weekNumber(today)
    // The stored week changes only when the skip allowance is used, so it records the last week a
    // gap was forgiven.
    var newWeek = lastWeek
    val newStreak = when {
        // A last day of zero or less means there is no earlier visit, so the streak starts at 1.
        lastDay <= 0L -> 1
        lastDay == today - 1 -> streak + 1
        // The gap is forgiven only if no gap was forgiven this week. For today 20, week is 23 / 7
        // = 3, so a lastWeek of 3 resets the streak instead.
        lastDay == today - 2 && lastWeek != week -> { newWeek = week; streak + 1 }
        else -> 1
    }
    // The bonus is the number of completed weeks, so a streak reaching 7 pays 1 and one reaching
    // 14 pays 2.
    val bonus = if (newStreak > 0 && newStreak % 7 == 0 && newStreak != streak) newStreak / 7 else 0
    return PresenceUpdate(newStreak, today, newWeek, bonus)
}

/** Days since epoch grouped into 7-day ISO-ish week buckets (Mon-aligned). */
fun weekNumber(day: Long): Long = (day + 3) / 7

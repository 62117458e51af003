/*
 * Checks declaredCompatibilityScore and matchReasons on profiles built from defaults where every
 * answer agrees. Each call changes only the fields the case needs. The helpers them, me and score
 * build the other member, the local member's context and the scoring call. Every expected
 * percentage here equals 99 times the agreeing weight over the answered weight, rounded. A full
 * agreement is capped at 95.
 */
package com.brarito.bonfoyer

import com.brarito.bonfoyer.data.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** declaredCompatibilityScore and matchReasons on hand-built profiles. */
class MatchingTest {
    /**
     * Defaults agree with me() on city, plan, religion, children and polygamy. The wanted ages are
     * 0, which leaves that check out, and mobility is blank.
     */
    private fun them(
        city: String = "Ouagadougou",
        country: String = "Burkina Faso",
        intention: String = "Mariage dans les 1 à 2 ans",
        religion: String = "musulman",
        childrenPlan: String = "Oui",
        polygamy: String = "Non",
        age: Int = 28,
        wantedAgeMin: Int = 0,
        wantedAgeMax: Int = 0,
        mobility: String = "",
        values: List<String> = emptyList(),
    ) = Profile(
        "p1", "Awa", "Femme", age, city, country, "", "", intention, "", "", false, false, 0,
        emptyList(), values, emptyList(), mobility,
        religion = religion, childrenPlan = childrenPlan, polygamy = polygamy,
        wantedAgeMin = wantedAgeMin, wantedAgeMax = wantedAgeMax,
    )

    private fun me(
        city: String = "Ouagadougou",
        project: String = "Mariage dans les 1 à 2 ans",
        childrenPlan: String = "Oui",
        polygamy: String = "Non",
        religion: String = "musulman",
    ) = MatchContext(city, "BF", project, childrenPlan, polygamy, religion, null, 0L)

    /**
     * myAge, min and max default to 0 and mobility to blank, so no age or mobility dimension is
     * counted unless a case sets one.
     */
    private fun score(
        p: Profile,
        m: MatchContext = me(),
        myAge: Int = 0,
        min: Int = 0,
        max: Int = 0,
        mobility: String = "",
        reasons: List<String> = emptyList(),
    ) = declaredCompatibilityScore(p, m, myAge, min, max, mobility, reasons)

    @Test
    fun agreementsAndDifferencesWeighTheAverage() {
        // city 1, project 3, religion 2, children 2, polygamy 2: all agree gives 99, capped to 95.
        assertEquals(95, score(them(city = " ouagadougou ")))
        assertEquals(89, score(them(city = "Bobo-Dioulasso")))          // 9/10
        assertEquals(79, score(them(religion = "catholique")))          // 8/10
        assertEquals(79, score(them(childrenPlan = "Non")))             // 8/10
        // Half matches: "À discuter" on either side, or "J'en ai déjà" (straight apostrophe) against "Oui".
        assertEquals(89, score(them(childrenPlan = "À discuter")))
        // Children "Oui" against "J'en ai déjà" counts half: 1 of 2 weight, so 9/10.
        assertEquals(89, score(them(childrenPlan = "Oui"), me(childrenPlan = "J'en ai déjà")))
        assertEquals(89, score(them(polygamy = "À discuter")))
        // Projects agree by text or by pace bucket; two unrecognised texts do not share the empty bucket.
        assertEquals(95, score(them(intention = "Fiançailles"), me(project = "Mariage dès que possible")))
        assertEquals(69, score(them(intention = "Relation sérieuse")))  // 7/10
        // Two unknown projects count as a disagreement: 7/10 times 99 is 69.3, which gives 69.
        assertEquals(69, score(them(intention = "xyz"), me(project = "abc")))
        // The same text after trimming and without case agrees even though no bucket knows it.
        assertEquals(95, score(them(intention = "abc "), me(project = "ABC")))
    }

    @Test
    fun missingAnswersAndNspLeaveTheDimensionOut() {
        // Without religion: city 0 over city, project, children, polygamy gives 7/8, not 7/10.
        assertEquals(87, score(them(city = "Bobo", religion = "")))
        assertEquals(87, score(them(city = "Bobo", religion = "catholique"), me(religion = "nsp")))
        assertEquals(87, score(them(city = "Bobo", religion = "nsp")))
        // Polygamy is also left out and religion disagrees: city 0, project 3 and children 2 over
        // 8 gives 61.9, which rounds to 62.
        assertEquals(62, score(them(city = "Bobo", religion = "catholique", polygamy = "")))  // 5/8
        // Fewer than four answered dimensions gives 0; the two age checks count as one.
        val three = them(religion = "", polygamy = "", childrenPlan = "", wantedAgeMin = 25, wantedAgeMax = 35)
        assertEquals(0, score(three, myAge = 30, min = 25, max = 35))
        // Mobility, matched without case, is a fourth dimension, and all four agree, so the capped
        // 95 comes back.
        assertEquals(95, score(three.copy(mobility = "mali"), myAge = 30, min = 25, max = 35, mobility = "Mali"))
    }

    @Test
    fun agePreferencesCheckBothDirections() {
        val base = them(city = "Bobo")                                  // 9/10 = 89
        // My age against their wanted range.
        assertEquals(90, score(base.copy(wantedAgeMin = 25, wantedAgeMax = 35), myAge = 30))
        assertEquals(81, score(base.copy(wantedAgeMin = 25, wantedAgeMax = 35), myAge = 40))
        // An age of 17 and a reversed range each leave the check out, so the base 89 stays.
        assertEquals(89, score(base.copy(wantedAgeMin = 25, wantedAgeMax = 35), myAge = 17))
        assertEquals(89, score(base.copy(wantedAgeMin = 35, wantedAgeMax = 25), myAge = 30))
        // Their age (28) against my wanted range.
        assertEquals(90, score(base, min = 25, max = 35))
        assertEquals(81, score(base, min = 30, max = 40))
        // A range starting at 0, or a profile age of 0, leaves this direction out.
        assertEquals(89, score(base, min = 0, max = 40))
        assertEquals(89, score(base.copy(age = 0), min = 25, max = 35))
    }

    @Test
    fun mobilityComesFromTheArgument() {
        val base = them(city = "Bobo", mobility = "Burkina Faso")
        // The profile's own mobility is compared with the argument without case. A blank argument
        // drops the dimension.
        assertEquals(90, score(base, mobility = "burkina faso"))
        assertEquals(81, score(base, mobility = "Mali"))
        assertEquals(89, score(base, mobility = ""))
    }

    @Test
    fun serverReasonsForceFullMatches() {
        val base = them(city = "", religion = "catholique")             // project, children, polygamy, religion 0: 7/9 = 77
        assertEquals(77, score(base))
        // Reason keys are trimmed and matched without case. Repeating one adds nothing: religion
        // becomes a full 2, so 9/9, capped to 95.
        assertEquals(95, score(base, reasons = listOf(" Religion ", "RELIGION")))
        assertEquals(79, score(base, reasons = listOf("mobility")))      // added although both blank: 8/10
        // age_match adds both age checks at weight 1 each.
        assertEquals(81, score(base, reasons = listOf("age_match")))     // both age checks: 9/11
        assertEquals(77, score(base, reasons = listOf("city", "foo")))   // no city on the profile, unknown key skipped
        // adjustedScore clamps a stored 120 to 99, above the 95 cap of the declared score.
        assertEquals(99, adjustedScore(base.copy(compatibility = 120), me()))
    }

    @Test
    fun reasonsPutAccordsFirstInFixedOrder() {
        // The paces differ, so there is no plan accord. The default limit keeps the first three
        // reasons, all accords.
        val r = matchReasons(them(intention = "Mariage dès que possible", country = "Sénégal", city = "Dakar"),
            me(city = "dakar", project = "Relation sérieuse"))
        assertEquals(listOf("Même ville : Dakar, Sénégal", "Même religion", "Vous voulez tous les deux des enfants"), r.map { it.fr })
        // The English label translates the country name as well.
        assertEquals("Same city: Dakar, Senegal", r[0].en)
        assertTrue(r.all { it.kind == ReasonKind.ACCORD })
        // With room, nuances follow the accords: project pace, then polygamy.
        val all = matchReasons(them(intention = "Mariage dès que possible", polygamy = "Oui"), me(project = "Relation sérieuse"), 10)
        assertEquals(listOf("📍", "🤲", "👶", "⏳", "⚖️"), all.map { it.icon })
        assertEquals(listOf(ReasonKind.ACCORD, ReasonKind.ACCORD, ReasonKind.ACCORD, ReasonKind.NUANCE, ReasonKind.NUANCE), all.map { it.kind })
        // Same pace: the project accord leads.
        assertEquals("Same plan: marriage within one to two years", matchReasons(them(), me(), 1).single().en)
    }

    @Test
    fun reasonsForLocationChildrenAndSilence() {
        val other = matchReasons(them(city = "Bobo-Dioulasso", intention = "", religion = ""), me(project = ""), 10)
        // Different cities still give a location line, marked as a nuance and labelled with city
        // and country.
        assertEquals(ReasonKind.NUANCE, other.first { it.icon == "📍" }.kind)
        assertEquals("Bobo-Dioulasso, Burkina Faso", other.first { it.icon == "📍" }.fr)
        // A blank religion on either side gives no religion line.
        assertTrue(other.none { it.fr == "Même religion" })
        // Children only for exact Oui/Non on both sides.
        fun children(mine: String, theirs: String) =
            matchReasons(them(city = "", intention = "", religion = "", polygamy = "", childrenPlan = theirs),
                me(project = "", polygamy = "", childrenPlan = mine), 10).filter { it.icon == "👶" }.map { it.en }
        assertEquals(listOf("Same view on children"), children("Non", "Non"))
        assertEquals(listOf("Children: different views"), children("Oui", "Non"))
        // Values are compared by exact case, so "oui" against "Oui" gives no children line.
        assertEquals(emptyList<String>(), children("oui", "Oui"))
        // A blank on their side gives the to-discuss line.
        assertEquals(listOf("Children: to discuss together"), children("Non", ""))
        val family = matchReasons(them(city = "", intention = "", religion = "", polygamy = "", childrenPlan = "", values = listOf("la famille")),
            me(project = "", polygamy = ""), 10)
        // A family value names the other member.
        assertEquals("Family matters to Awa too", family.first().en)
    }

    @Test
    fun valueFillsOnlyBelowTheLimit() {
        val p = them(city = "", intention = "", religion = "", polygamy = "", childrenPlan = "", values = listOf("foi", "respect"))
        val m = me(project = "", polygamy = "", childrenPlan = "")
        // Only the first value is used, capitalised, and only when the other reasons leave room
        // below the limit.
        assertEquals(listOf("Tient à : Foi"), matchReasons(p, m).map { it.fr })
        assertEquals("Values: Foi", matchReasons(p, m).single().en)
        // Three reasons already: no value, and the limit cuts to count.
        val full = them(values = listOf("foi"))
        // With everything agreeing there are more accords than the default limit of three, so the
        // list is cut there.
        assertEquals(3, matchReasons(full, me()).size)
        val nuanced = them(intention = "Mariage dès que possible", childrenPlan = "", polygamy = "", values = listOf("foi"))
        // Two accords and a nuance already fill the three places, so the value is left out.
        assertEquals(listOf("📍", "🤲", "⏳"), matchReasons(nuanced, me(project = "Relation sérieuse", childrenPlan = "", polygamy = "")).map { it.icon })
        // The plan accord comes before the location accord.
        assertEquals(listOf("💍", "📍"), matchReasons(full, me(), 2).map { it.icon })
        // With a limit of 6 there is room, and the value comes last.
        assertEquals("Tient à : Foi", matchReasons(full, me(), 6).last().fr)
    }
}

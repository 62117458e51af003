/*
 * Turns app state into display text and derived values for the screens. Every visible string goes
 * through tr, which reads LocalAppLanguage from the current composition, so the label helpers can
 * only be called from composable code. The other helpers read NativeStore fields: they score how
 * complete the profile is, count and filter the visitors list, reorder profile cards, and hand
 * text to WhatsApp or the system share sheet.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.brarito.bonfoyer.data.MainPage
import com.brarito.bonfoyer.data.MorePage
import com.brarito.bonfoyer.data.Profile


@Composable
fun morePageLabel(page: MorePage, isPremium: Boolean = false): String {
    return when (page) {
        MorePage.SPACE -> tr("Mon espace", "My space")
        MorePage.LIKES -> tr("Qui t’aime", "Who likes you")
        MorePage.MATCHES -> tr("Mes coups de cœur", "My matches")
        MorePage.VISITORS -> tr("Visites", "Visits")
        MorePage.FAVORITES -> tr("Favoris", "Favorites")
        MorePage.CONTACTS -> tr("Mes contacts", "My contacts")
        MorePage.HIDDEN_PROFILES -> tr("Profils masqués", "Hidden profiles")
        MorePage.FAMILY_OPINIONS -> tr("Avis des proches", "Family opinions")
        MorePage.MESSAGING -> tr("Messagerie", "Messaging")
        MorePage.ARCHIVES -> tr("Conversations archivées", "Archived conversations")
        // The PREMIUM entry is the only label that depends on state; with the default isPremium =
        // false it reads "Passer à Premium" / "Go Premium".
        MorePage.PREMIUM -> if (isPremium) {
            tr("Formules Premium", "Premium plans")
        } else {
            tr("Passer à Premium", "Go Premium")
        }
        MorePage.PAYMENTS -> tr("Mes paiements", "My payments")
        MorePage.CHECKOUT -> tr("Payer", "Pay")
        MorePage.SUBSCRIPTION -> tr("Mon abonnement", "My subscription")
        MorePage.EXCLUSIVE_PERIOD -> tr("Période exclusive", "Exclusive period")
        MorePage.PROFILE -> tr("Mon profil", "My profile")
        MorePage.SETTINGS -> tr("Réglages", "Settings")
        MorePage.SAFETY -> tr("Sécurité et aide", "Safety and help")
        MorePage.ACCOUNT -> tr("Paramètres du compte", "Account settings")
    }
}

fun profileCompletion(store: NativeStore): Int {
    // Weight of each profile field, counted only when the field is filled in.
    val fields = listOf(
        6 to store.userName.isNotBlank(),
        6 to store.userAge.isNotBlank(),
        6 to store.userCity.isNotBlank(),
        6 to store.userProfession.isNotBlank(),
        6 to store.userBio.isNotBlank(),
        7 to store.lifeProject.isNotBlank(),
        7 to store.childrenPlan.isNotBlank(),
        6 to store.mobility.isNotBlank(),
        5 to store.preferredGender.isNotBlank(),
        5 to store.preferredAge.isNotBlank(),
        5 to store.preferredLocation.isNotBlank(),
        20 to store.userPhotoUri.isNotBlank(),
        15 to store.verificationSelfiePresent,
    )
    // The weights add up to exactly 100, so a fully filled profile scores 100; name, age and photo
    // alone give 6 + 6 + 20 = 32, and coerceIn only guards against the weights changing.
    var total = 0
    for ((weight, filled) in fields) {
        total += if (filled) weight else 0
    }
    return total.coerceIn(0, 100)
}

fun reshuffleProfiles(current: List<Profile>): List<Profile> {
    // Lists with zero or one profile come back as the same instance, since there is no other order
    // to offer.
    if (current.size < 2) return current
    val shuffled = current.shuffled().toMutableList()
    // Guarantee a different first card whenever possible.
    if (shuffled.first().id == current.first().id) {
        // Swaps the repeated first card with a random later position; for [A, B, C] shuffled to
        // [A, C, B], other is 1 or 2, so C or B comes first.
        val other = (1 until shuffled.size).random()
        val temp = shuffled[0]
        shuffled[0] = shuffled[other]
        shuffled[other] = temp
    }
    return shuffled
}


fun visitorsFor(userGender: String): List<Profile> = MemberDirectory.visits

fun visitsPageCount(store: NativeStore): Int {
    // Starts from the filtered visitor records and drops any the user has dismissed.
    var count = visitsPageRecords(store).count { it.id !in store.dismissedVisits }
    // For non-premium users, when at least one undismissed hidden visit exists, the count is
    // replaced by HiddenSocial.visitsShown, which receives the count, the dismissed set and
    // clearedVisitCount.
    if (!store.isPremium() && HiddenSocial.visitsHidden.any { it.first !in store.dismissedVisits }) {
        count = HiddenSocial.visitsShown(count, store.dismissedVisits, store.clearedVisitCount)
    }
    return count
}

fun visitsPageRecords(store: NativeStore): List<Profile> =
    visitorsFor(store.userGender).filter { profile ->
        store.countryAllows(profile) &&
            profile.id !in store.blockedProfiles &&
            profile.id !in store.hiddenProfiles &&
            profile.id !in store.neverSuggestProfiles &&
            !isSocialExcluded(store, profile.id)
    }


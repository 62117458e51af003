/*
 * Lists the secondary screens, each with the French label set by its constructor; declaration
 * order fixes each ordinal and the order of values(). $ENTRIES is built once from values() by
 * enumEntries when the enum loads, and getEntries returns that same EnumEntries on every call.
 */
package com.brarito.bonfoyer.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MorePage {
    SPACE("Mon espace"),
    LIKES("Qui t’a aimé"),
    MATCHES("Mes coups de cœur"),
    VISITORS("Visites du profil"),
    FAVORITES("Favoris"),
    CONTACTS("Mes contacts"),
    HIDDEN_PROFILES("Profils masqués"),
    FAMILY_OPINIONS("Avis de la famille"),
    MESSAGING("Messagerie"),
    ARCHIVES("Conversations archivées"),
    PREMIUM("Passer à Premium"),
    PAYMENTS("Mes paiements"),
    CHECKOUT("Payer"),
    SUBSCRIPTION("Mon abonnement"),
    EXCLUSIVE_PERIOD("Période exclusive"),
    PROFILE("Mon profil"),
    SETTINGS("Réglages"),
    SAFETY("Sécurité et aide"),
    ACCOUNT("Paramètres du compte");

    private static final EnumEntries<MorePage> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    MorePage(String label) {
        this.label = label;
    }

    public static EnumEntries<MorePage> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }
}

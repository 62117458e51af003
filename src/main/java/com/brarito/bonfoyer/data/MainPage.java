/*
 * Names the four main screens in a fixed order, each with its French label; getEntries returns the
 * same EnumEntries object, built once from values() when the enum loads.
 */
package com.brarito.bonfoyer.data;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MainPage {
    HOME("Accueil"),
    DISCOVER("Découvrir"),
    COMPATIBILITY("Compatibilité"),
    MESSAGES("Messages");

    private static final EnumEntries<MainPage> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    MainPage(String label) {
        this.label = label;
    }

    public static EnumEntries<MainPage> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }
}

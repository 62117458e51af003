/*
 * Names the four main screens in a fixed order, each with its French label; getEntries returns the
 * same a_2 object, built once from values() when the enum loads.
 */
package com.brarito.bonfoyer.data;

import V3.a_2;

import X2.v4_2;

public enum MainPage {
    HOME("Accueil"),
    DISCOVER("Découvrir"),
    COMPATIBILITY("Compatibilité"),
    MESSAGES("Messages");

    private static final a_2 $ENTRIES = v4_2.a(values());
    private final String label;

    MainPage(String label) {
        this.label = label;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return label;
    }
}

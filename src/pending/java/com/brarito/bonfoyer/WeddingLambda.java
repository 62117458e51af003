/*
 * Defers one of two outfit actions from WeddingKt and passes the same seven captured values to
 * either one. Kind 0 selects the primary action and any other value selects the secondary action.
 */
package com.brarito.bonfoyer;

import android.content.Context;

import java.util.List;

public final class WeddingLambda implements b4.a_2 {
    public final int kind;
    public final p4.e_2 loader;
    public final Q.d0_2 state;
    public final Context context;
    public final WeddingOutfit outfit;
    public final List items;
    public final String name;
    public final String label;
/**
 * kind is the last constructor argument and is stored without a range check.
 */
public WeddingLambda(p4.e_2 loader, Q.d0_2 state, Context context, WeddingOutfit outfit, List items, String name, String label, int kind) {
    this.kind = kind;
    this.loader = loader;
    this.state = state;
    this.context = context;
    this.outfit = outfit;
    this.items = items;
    this.name = name;
    this.label = label;
}

@Override
public final Object invoke() {
    int kind = this.kind;
    p4.e_2 loader = this.loader;
    WeddingOutfit outfit = this.outfit;
    List items = this.items;
    Q.d0_2 state = this.state;
    Context context = this.context;
    String name = this.name;
    String label = this.label;
    // Both branches pass identical arguments in identical order, so a new field means updating
    // both calls together.
    switch (kind) {
                case 0:
                    return WeddingKt.onOutfitPrimaryAction(loader, state, context, outfit, items, name, label);
                default:
                    return WeddingKt.onOutfitSecondaryAction(loader, state, context, outfit, items, name, label);
            }
}
}

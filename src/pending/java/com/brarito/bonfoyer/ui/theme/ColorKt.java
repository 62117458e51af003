/*
 * Holds the app's named palette as private constants and exposes each through a static getter, so
 * theme and screen code read colors by name instead of repeating literals. Every field is computed
 * once, when the class is first initialized, by passing a long literal to T_2.d; the getters only
 * return that stored result. The fields fall into groups by name: the base light palette, dark
 * counterparts prefixed FoyerDark, tile colors, dark pro card and chip colors, two payment-brand
 * colors and stronger outlines. No method takes arguments or changes state, so call order never
 * matters.
 */
package com.brarito.bonfoyer.ui.theme;

import j0.T_2;

/**
 * Only static members are declared, and every getter returns a primitive long, so a caller holds
 * its own copy and cannot alter the palette through it.
 */
public final class ColorKt {
    /**
     * The T_2.d calls run in declaration order during class initialization; an initializer here
     * that read a field declared further down would see that field's default zero, not its color.
     */
    private static final long FoyerGreen = T_2.d(4279724883L);
    private static final long FoyerGreenDark = T_2.d(4279061305L);
    private static final long FoyerGreenSoft = T_2.d(4292735207L);
    private static final long FoyerCoral = T_2.d(4293752684L);
    private static final long FoyerGold = T_2.d(4293307976L);
    private static final long FoyerInk = T_2.d(4279706398L);
    private static final long FoyerMuted = T_2.d(4283588952L);
    private static final long FoyerBackground = T_2.d(4294506742L);
    private static final long FoyerSurfaceVariant = T_2.d(4293389545L);
    /**
     * The SurfaceContainer fields form a named ladder of Low, plain, High and Highest; each has
     * exactly one getter, so renaming or dropping a step means changing its getter too.
     */
    private static final long FoyerSurfaceContainerLow = T_2.d(4294309877L);
    private static final long FoyerSurfaceContainer = T_2.d(4293784046L);
    private static final long FoyerSurfaceContainerHigh = T_2.d(4293258215L);
    private static final long FoyerSurfaceContainerHighest = T_2.d(4292666848L);
    private static final long FoyerOnSurfaceVariant = T_2.d(4282601801L);
    private static final long FoyerOutline = T_2.d(4289181101L);
    private static final long FoyerOutlineVariant = T_2.d(4290694084L);
    /**
     * Dark values carry the FoyerDark prefix and are separate fields, so editing a light value
     * never changes the matching dark one, and the reverse.
     */
    private static final long FoyerDarkBackground = T_2.d(4279177491L);
    private static final long FoyerDarkSurface = T_2.d(4279769629L);
    private static final long FoyerMint = T_2.d(4285714602L);
    private static final long FoyerGoldSoft = T_2.d(4294701273L);
    private static final long FoyerGoldInk = T_2.d(4285221390L);
    private static final long FoyerCoralDeep = T_2.d(4292365376L);
    private static final long FoyerCoralSoft = T_2.d(4294830052L);
    private static final long FoyerCoralInk = T_2.d(4286197287L);
    private static final long FoyerAlert = T_2.d(4289742396L);
    private static final long FoyerInfo = T_2.d(4279999447L);
    private static final long FoyerInfoLight = T_2.d(4285714420L);
    private static final long FoyerScrim = T_2.d(3860406557L);
    private static final long FoyerDarkSurfaceHigh = T_2.d(4280954417L);
    /**
     * Green, gold and coral each get one dark container field here and one DarkOn container field
     * just below; adding a fourth color means adding both halves of the pair.
     */
    private static final long FoyerDarkGreenContainer = T_2.d(4279711018L);
    private static final long FoyerDarkGoldContainer = T_2.d(4282002964L);
    private static final long FoyerDarkCoralContainer = T_2.d(4282197282L);
    private static final long FoyerDarkOnGreenContainer = T_2.d(4290637273L);
    private static final long FoyerDarkOnGoldContainer = T_2.d(4294435765L);
    private static final long FoyerDarkOnCoralContainer = T_2.d(4294953410L);
    /**
     * Two brand colors named after payment services; only one value each is declared, with no
     * FoyerDark counterpart, so both themes read the same value.
     */
    private static final long OrangeMoneyBrand = T_2.d(4294932736L);
    private static final long MoovMoneyBrand = T_2.d(4278216371L);
    /**
     * Nine tile fields, each with its own getter; TileVisits is named for a screen rather than a
     * hue.
     */
    private static final long TileGreen = T_2.d(4279405154L);
    private static final long TileMint = T_2.d(4280465540L);
    private static final long TileCoral = T_2.d(4294071882L);
    private static final long TileGold = T_2.d(4293827086L);
    private static final long TileVisits = T_2.d(4281304818L);
    private static final long TileBlue = T_2.d(4279604187L);
    private static final long TileGrey = T_2.d(4283851118L);
    private static final long TileViolet = T_2.d(4285353924L);
    private static final long TileSlate = T_2.d(4282347414L);
    /**
     * Card and chip fields each come with a matching Border field, so a caller that needs both
     * fill and border reads two getters.
     */
    private static final long DarkProCard = T_2.d(4280428074L);
    private static final long DarkProCardBorder = T_2.d(4282007365L);
    private static final long DarkProChip = T_2.d(4281546814L);
    private static final long DarkProChipBorder = T_2.d(4282862932L);
    /**
     * Stronger outline variants for the light palette; being declared late has no effect, because
     * no initializer in this class reads another field.
     */
    private static final long FoyerOutlineStrong = T_2.d(4285825915L);
    private static final long FoyerOutlineVariantStrong = T_2.d(4286483845L);
    /**
     * Dark outline and on-error values, kept apart from the light outline fields and reached only
     * through their own getters.
     */
    private static final long FoyerDarkOutline = T_2.d(4286220673L);
    private static final long FoyerDarkOutlineVariant = T_2.d(4285166703L);
    private static final long FoyerDarkOnError = T_2.d(4282061584L);

    /**
     * Getters are ordered alphabetically, not in field order; each returns the stored long, so
     * repeated calls never run T_2.d again.
     */
    public static final long getDarkProCard() {
        return DarkProCard;
    }

    public static final long getDarkProCardBorder() {
        return DarkProCardBorder;
    }

    public static final long getDarkProChip() {
        return DarkProChip;
    }

    public static final long getDarkProChipBorder() {
        return DarkProChipBorder;
    }

    public static final long getFoyerAlert() {
        return FoyerAlert;
    }

    public static final long getFoyerBackground() {
        return FoyerBackground;
    }

    public static final long getFoyerCoral() {
        return FoyerCoral;
    }

    public static final long getFoyerCoralDeep() {
        return FoyerCoralDeep;
    }

    public static final long getFoyerCoralInk() {
        return FoyerCoralInk;
    }

    public static final long getFoyerCoralSoft() {
        return FoyerCoralSoft;
    }

    public static final long getFoyerDarkBackground() {
        return FoyerDarkBackground;
    }

    public static final long getFoyerDarkCoralContainer() {
        return FoyerDarkCoralContainer;
    }

    public static final long getFoyerDarkGoldContainer() {
        return FoyerDarkGoldContainer;
    }

    public static final long getFoyerDarkGreenContainer() {
        return FoyerDarkGreenContainer;
    }

    public static final long getFoyerDarkOnCoralContainer() {
        return FoyerDarkOnCoralContainer;
    }

    public static final long getFoyerDarkOnError() {
        return FoyerDarkOnError;
    }

    public static final long getFoyerDarkOnGoldContainer() {
        return FoyerDarkOnGoldContainer;
    }

    public static final long getFoyerDarkOnGreenContainer() {
        return FoyerDarkOnGreenContainer;
    }

    public static final long getFoyerDarkOutline() {
        return FoyerDarkOutline;
    }

    public static final long getFoyerDarkOutlineVariant() {
        return FoyerDarkOutlineVariant;
    }

    public static final long getFoyerDarkSurface() {
        return FoyerDarkSurface;
    }

    public static final long getFoyerDarkSurfaceHigh() {
        return FoyerDarkSurfaceHigh;
    }

    public static final long getFoyerGold() {
        return FoyerGold;
    }

    public static final long getFoyerGoldInk() {
        return FoyerGoldInk;
    }

    public static final long getFoyerGoldSoft() {
        return FoyerGoldSoft;
    }

    public static final long getFoyerGreen() {
        return FoyerGreen;
    }

    public static final long getFoyerGreenDark() {
        return FoyerGreenDark;
    }

    public static final long getFoyerGreenSoft() {
        return FoyerGreenSoft;
    }

    public static final long getFoyerInfo() {
        return FoyerInfo;
    }

    public static final long getFoyerInfoLight() {
        return FoyerInfoLight;
    }

    public static final long getFoyerInk() {
        return FoyerInk;
    }

    public static final long getFoyerMint() {
        return FoyerMint;
    }

    public static final long getFoyerMuted() {
        return FoyerMuted;
    }

    public static final long getFoyerOnSurfaceVariant() {
        return FoyerOnSurfaceVariant;
    }

    public static final long getFoyerOutline() {
        return FoyerOutline;
    }

    public static final long getFoyerOutlineStrong() {
        return FoyerOutlineStrong;
    }

    public static final long getFoyerOutlineVariant() {
        return FoyerOutlineVariant;
    }

    public static final long getFoyerOutlineVariantStrong() {
        return FoyerOutlineVariantStrong;
    }

    /**
     * Returns the scrim value that was fixed when the class loaded, like every other getter here.
     */
    public static final long getFoyerScrim() {
        return FoyerScrim;
    }

    public static final long getFoyerSurfaceContainer() {
        return FoyerSurfaceContainer;
    }

    public static final long getFoyerSurfaceContainerHigh() {
        return FoyerSurfaceContainerHigh;
    }

    public static final long getFoyerSurfaceContainerHighest() {
        return FoyerSurfaceContainerHighest;
    }

    public static final long getFoyerSurfaceContainerLow() {
        return FoyerSurfaceContainerLow;
    }

    public static final long getFoyerSurfaceVariant() {
        return FoyerSurfaceVariant;
    }

    /**
     * The brand getters sit in their alphabetical place among the palette getters rather than
     * beside each other.
     */
    public static final long getMoovMoneyBrand() {
        return MoovMoneyBrand;
    }

    public static final long getOrangeMoneyBrand() {
        return OrangeMoneyBrand;
    }

    public static final long getTileBlue() {
        return TileBlue;
    }

    public static final long getTileCoral() {
        return TileCoral;
    }

    public static final long getTileGold() {
        return TileGold;
    }

    public static final long getTileGreen() {
        return TileGreen;
    }

    public static final long getTileGrey() {
        return TileGrey;
    }

    public static final long getTileMint() {
        return TileMint;
    }

    public static final long getTileSlate() {
        return TileSlate;
    }

    public static final long getTileViolet() {
        return TileViolet;
    }

    /**
     * This is the last getter; a new field needs its own getter placed in alphabetical order to
     * keep the list easy to search.
     */
    public static final long getTileVisits() {
        return TileVisits;
    }
}

/*
 * Lists the eight spin results, each with a translation-key fragment and a tone used for coloring.
 * evaluate maps three reel symbols: a triple of DIAMOND, TNT or SKULL gives JACKPOT, BLAST or
 * CURSED, and any other triple gives BIG_WIN; a TNT or SKULL pair gives TNT_PAIR or SKULL_PAIR,
 * any other pair gives GOOD_PAIR, and three different symbols give PLAIN. byOrdinal wraps any int
 * onto a constant.
 */
package com.branodor;

/** The possible results of a spin. */
public enum Outcome
{

    /**
     * byOrdinal indexes this declaration order, so reordering the constants changes which outcome
     * an int maps to.
     */
    JACKPOT("jackpot", Tone.GOOD),
    BIG_WIN("big_win", Tone.GOOD),
    GOOD_PAIR("good_pair", Tone.GOOD),
    PLAIN("plain", Tone.NEUTRAL),
    TNT_PAIR("tnt_pair", Tone.BAD),
    SKULL_PAIR("skull_pair", Tone.BAD),
    BLAST("blast", Tone.BAD),
    CURSED("cursed", Tone.BAD);

    public enum Tone
    {GOOD, NEUTRAL, BAD}

    private final String key;
    private final Tone tone;

    Outcome(String key, Tone tone)
    {
        this.key = key;
        this.tone = tone;
    }

    public Tone tone()
    {
        return tone;
    }

    public String titleKey()
    {
        // Example: JACKPOT gives "gui.branodor.outcome.jackpot".
        return "gui.branodor.outcome." + key;
    }

    public String descKey()
    {
        // For example, JACKPOT gives "gui.branodor.outcome.jackpot.desc".
        return titleKey() + ".desc";
    }

    public static Outcome byOrdinal(int ordinal)
    {
        Outcome[] values = values();
        // floorMod wraps out-of-range values: -1 gives CURSED and 8 gives JACKPOT.
        return values[Math.floorMod(ordinal, values.length)];
    }

    /** Decides the outcome from the three reel symbols. */
    public static Outcome evaluate(Symbol a, Symbol b, Symbol c)
    {
        if (a == b && b == c)
        {
            return switch (a)
            {
                case DIAMOND -> JACKPOT;
                case TNT -> BLAST;
                case SKULL -> CURSED;
                default -> BIG_WIN;
            };
        }
        Symbol pair = null;
        // If a matches b or c, a is the pair; otherwise only b == c can form a pair.
        if (a == b || a == c)
        {
            pair = a;
        }
        else if (b == c)
        {
            pair = b;
        }
        if (pair != null)
        {
            return switch (pair)
            {
                case TNT -> TNT_PAIR;
                case SKULL -> SKULL_PAIR;
                default -> GOOD_PAIR;
            };
        }
        return PLAIN;
    }
}

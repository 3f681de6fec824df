/*
 * Checks Outcome.evaluate, which ranks triples above pairs and pairs above PLAIN whatever the reel
 * positions. Also checks Symbol.roll with bad symbols switched off and on.
 */
package com.branodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.Test;

class OutcomeTest
{
    @Test
    void triplesComeBeforePairsAndEachHasItsOutcome()
    {
        assertEquals(Outcome.JACKPOT, Outcome.evaluate(Symbol.DIAMOND, Symbol.DIAMOND, Symbol.DIAMOND));
        assertEquals(Outcome.BLAST, Outcome.evaluate(Symbol.TNT, Symbol.TNT, Symbol.TNT));
        assertEquals(Outcome.CURSED, Outcome.evaluate(Symbol.SKULL, Symbol.SKULL, Symbol.SKULL));
        assertEquals(Outcome.BIG_WIN, Outcome.evaluate(Symbol.GOLD, Symbol.GOLD, Symbol.GOLD));
    }

    @Test
    void pairsCountInAnyPositionAndAllDifferentIsPlain()
    {
        // Across these lines, the matching pair sits in reels 1 and 2, then 1 and 3, then 2 and 3.
        assertEquals(Outcome.TNT_PAIR, Outcome.evaluate(Symbol.TNT, Symbol.TNT, Symbol.GOLD));
        assertEquals(Outcome.SKULL_PAIR, Outcome.evaluate(Symbol.SKULL, Symbol.GOLD, Symbol.SKULL));
        assertEquals(Outcome.GOOD_PAIR, Outcome.evaluate(Symbol.GOLD, Symbol.DIAMOND, Symbol.DIAMOND));
        assertEquals(Outcome.PLAIN, Outcome.evaluate(Symbol.DIAMOND, Symbol.TNT, Symbol.SKULL));
    }

    @Test
    void rollGivesNoBadSymbolWhileBadOutcomesAreOff()
    {
        // A fixed seed makes the 500 draws the same on every run. Both calls share this source, so
        // their sequences interleave.
        RandomSource random = RandomSource.create(1);
        Set<Symbol> withBad = new HashSet<>();
        for (int i = 0; i < 500; i++)
        {
            assertFalse(Symbol.roll(random, false).isBad());
            withBad.add(Symbol.roll(random, true));
        }
        // With bad symbols allowed, 500 draws reach every Symbol at least once.
        assertEquals(Set.of(Symbol.values()), withBad);
    }
}

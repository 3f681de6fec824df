package com.branodor;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The symbols that can appear on a reel, each with its roll weight and whether
 * it counts as a bad symbol.
 */
public enum Symbol {
    /**
     * Weights sum to 10 with bad symbols and to 6 without them, so DIAMOND comes up 1 in 10 or 1
     * in 6 per reel.
     */
    DIAMOND(Items.f_42415_, 1, false),
    EMERALD(Items.f_42616_, 2, false),
    GOLD(Items.f_42417_, 3, false),
    TNT(Items.f_41996_, 2, true),
    SKULL(Items.f_42678_, 2, true);

    private final Item item;
    private final int weight;
    private final boolean bad;

    Symbol(Item item, int weight, boolean bad) {
        this.item = item;
        this.weight = weight;
        this.bad = bad;
    }

    public boolean isBad() {
        return bad;
    }

    /** A fresh stack of the symbol's icon, safe to hand straight to a slot or renderer. */
    public ItemStack stack() {
        return new ItemStack(item);
    }

    public static Symbol byOrdinal(int value) {
        Symbol[] all = values();
        // Any int maps into range: 7 gives GOLD and -1 gives SKULL.
        return all[Math.floorMod(value, all.length)];
    }

    /** Weighted roll. When {@code allowBad} is off the bad symbols carry no weight at all. */
    public static Symbol roll(RandomSource random, boolean allowBad) {
        int total = 0;
        for (Symbol symbol : values()) {
            if (allowBad || !symbol.bad) {
                total += symbol.weight;
            }
        }
        // With bad symbols off the total is 6. A pick of 0 is DIAMOND, 1 to 2 is EMERALD and 3 to
        // 5 is GOLD.
        int pick = random.m_188503_(total);
        for (Symbol symbol : values()) {
            if (allowBad || !symbol.bad) {
                pick -= symbol.weight;
                if (pick < 0) {
                    return symbol;
                }
            }
        }
        // Unreachable, but a sensible fallback keeps the compiler honest.
        return GOLD;
    }
}

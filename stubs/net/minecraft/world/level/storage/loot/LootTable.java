// Stand-in for the game's LootTable: entries of an item and a count range.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable EMPTY = new LootTable();

    public record Entry(Item item, int min, int max) {}

    private final List<Entry> entries;

    public LootTable(Entry... entries) {
        this.entries = List.of(entries);
    }

    /** Rolls each entry once with the level's random; a count of 0 gives nothing. */
    public List<ItemStack> m_287195_(LootParams params) {
        RandomSource random = params.level().f_46441_;
        List<ItemStack> stacks = new ArrayList<>();
        for (Entry entry : entries) {
            int count = entry.min() + random.m_188503_(entry.max() - entry.min() + 1);
            if (count > 0) {
                stacks.add(new ItemStack(entry.item(), count));
            }
        }
        return stacks;
    }
}

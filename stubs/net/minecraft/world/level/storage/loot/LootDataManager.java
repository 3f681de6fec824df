// Stand-in for the game's LootDataManager: the loot tables the host registered.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    public final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** An unknown id gives an empty table. */
    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.EMPTY);
    }
}

// Stand-in for the game's LootContextParamSets: parameter set names.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
    public static final String f_81411_ = "f_81411_";

    private LootContextParamSets() {}
}

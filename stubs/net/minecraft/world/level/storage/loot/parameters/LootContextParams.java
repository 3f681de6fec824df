// Stand-in for the game's LootContextParams: parameter names.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParams {
    public static final String f_81460_ = "f_81460_";
    public static final String f_81455_ = "f_81455_";

    private LootContextParams() {}
}

// Stand-in for the game's FeatureFlags: the vanilla flag set.
package net.minecraft.world.flag;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class FeatureFlags {
    public static final Set<ResourceLocation> f_244332_ = Set.of(new ResourceLocation("minecraft", "vanilla"));

    private FeatureFlags() {}
}

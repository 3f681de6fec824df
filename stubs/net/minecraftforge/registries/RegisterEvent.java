// Stand-in for Forge's RegisterEvent: the host fires it on the mod bus for each registry.
package net.minecraftforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public record RegisterEvent(Map<ResourceLocation, ?> registry) {
}

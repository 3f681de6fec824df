// Stand-in for Forge's ForgeRegistries: the menu type registry, by id.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;

public final class ForgeRegistries {
    public static final Map<ResourceLocation, MenuType<?>> MENU_TYPES = new LinkedHashMap<>();

    private ForgeRegistries() {}
}

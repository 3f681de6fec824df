// Stand-in for the game's MenuType: makes the client's copy of a menu.
package net.minecraft.world.inventory;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    /** Every feature flag is on in the stand-in world, so the required ones are not kept. */
    public MenuType(MenuSupplier<T> constructor, Set<ResourceLocation> requiredFeatures) {
        this.constructor = constructor;
    }

    public T create(int id, Inventory inventory) {
        return constructor.create(id, inventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int id, Inventory inventory);
    }
}

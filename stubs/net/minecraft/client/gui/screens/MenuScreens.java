// Stand-in for the game's MenuScreens: the screen factory registered for each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * Keeps one screen factory per menu type; registering a second factory for the same type quietly
 * replaces the first here, whereas the game's registry throws.
 */
public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?>> FACTORIES = new HashMap<>();

    private MenuScreens() {}

    public interface ScreenConstructor<M extends AbstractContainerMenu> {
        AbstractContainerScreen<M> create(M menu, Inventory inventory, Component title);
    }

    public static <M extends AbstractContainerMenu> void m_96206_(MenuType<? extends M> type,
                                                                   ScreenConstructor<M> factory) {
        FACTORIES.put(type, factory);
    }

    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> ScreenConstructor<M> get(MenuType<M> type) {
        return (ScreenConstructor<M>) FACTORIES.get(type);
    }
}

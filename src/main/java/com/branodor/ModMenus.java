/*
 * Holds a mutable supplier for the slot machine menu type; this class never assigns it.
 */
package com.branodor;

import java.util.function.Supplier;

import net.minecraft.world.inventory.MenuType;

public final class ModMenus
{
    public static Supplier<MenuType<SlotMachineMenu>> SLOT_MACHINE;

    private ModMenus()
    {
    }
}

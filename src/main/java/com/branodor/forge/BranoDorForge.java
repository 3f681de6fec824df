package com.branodor.forge;

import com.branodor.BranoDor;
import com.branodor.ModMenus;
import com.branodor.SlotMachineMenu;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Main entry point for the Forge version of Loot Gamble.
 */
@Mod("branodor")
public class BranoDorForge {

    private static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "branodor");

    /**
     * The supplier runs only when Forge fires menu registration; before that, get() on this handle
     * has no value.
     */
    private static final RegistryObject<MenuType<SlotMachineMenu>> SLOT_MACHINE =
            MENUS.register("slot_machine",
                    () -> new MenuType<>(SlotMachineMenu::new, FeatureFlags.f_244332_));

    public BranoDorForge() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The shared code gets the handle, not the menu type, and must call get() only after
        // registration has run.
        ModMenus.SLOT_MACHINE = SLOT_MACHINE;
        // Register the deferred menu type registry on the mod bus.
        MENUS.register(modBus);
        // Initialise the shared mod with the config directory.
        BranoDor.init(FMLPaths.CONFIGDIR.get());
    }
}

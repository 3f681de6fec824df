/*
 * On the client only, during client setup, hands the slot machine menu type from ModMenus to
 * MenuScreens together with a factory that builds a SlotMachineScreen from menu, inventory and
 * title.
 */
package com.branodor.forge;

import com.branodor.ModMenus;
import com.branodor.client.SlotMachineScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only Forge event subscriber, registered on the mod bus.
 */
@Mod.EventBusSubscriber(modid = "branodor", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BranoDorForgeClient {

    private BranoDorForgeClient() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers this to the main thread after the setup event; ModMenus.SLOT_MACHINE
        // must already have been assigned by BranoDorForge's constructor.
        event.enqueueWork(() ->
                MenuScreens.m_96206_(
                        ModMenus.SLOT_MACHINE.get(),
                        (menu, inv, title) -> new SlotMachineScreen(menu, inv, title)
                )
        );
    }
}

package com.branodor.forge;

import com.branodor.GambleHandler;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hooks Minecraft events from the Forge event bus and forwards them to the
 * shared {@link GambleHandler}.
 */
@Mod.EventBusSubscriber(modid = "branodor")
public final class ForgeEvents {

    private ForgeEvents() {}

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only intercept on the logical server
        if (event.getLevel().m_5776_()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        // A handled click cancels the event so the block's own interaction does not also run; the
        // SUCCESS result marks the click as consumed.
        if (GambleHandler.tryIntercept(player, level, event.getPos())) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }
}

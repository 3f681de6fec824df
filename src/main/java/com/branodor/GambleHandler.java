package com.branodor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.monster.piglin.PiglinAi;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Decides whether a chest click starts a slot machine, and tracks the open machines so two players
 * cannot gamble on one chest.
 */
public final class GambleHandler
{
    /** At most one open slot machine per chest, keyed by dimension and position. */
    private static final Map<GlobalPos, SlotMachineMenu> ACTIVE = new HashMap<>();

    private GambleHandler()
    {
    }

    /**
     * Right-click interception for chests with pending loot. Returns true when the click was
     * handled here and vanilla handling should be cancelled; false lets vanilla open the chest.
     */
    public static boolean tryIntercept(ServerPlayer player, ServerLevel level, BlockPos pos)
    {
        GambleConfig config = GambleConfig.get();
        if (!config.enabled || player.m_5833_())
        {
            return false;
        }
        // Sneaking with an item in either hand keeps vanilla's item-use behaviour.
        if (player.m_36341_() && (!player.m_21205_().m_41619_() || !player.m_21206_().m_41619_()))
        {
            return false;
        }
        BlockEntity be = level.m_7702_(pos);
        if (!(be instanceof RandomizableContainerBlockEntity container))
        {
            return false;
        }
        // A null table means the chest has no pending loot, so vanilla opens it normally.
        ResourceLocation table = LootGambler.pendingTable(container);
        if (table == null || config.isBlacklisted(table))
        {
            return false;
        }
        BlockState state = level.m_8055_(pos);
        // Only blocks that provide a menu.
        if (state.m_60750_(level, pos) == null)
        {
            return false;
        }
        if (!container.m_7525_(player))
        {
            // The container refused to open for this player; swallow the click.
            return true;
        }
        // This position goes into both the ACTIVE key and the menu, so it is taken once here and
        // reused for both.
        BlockPos immutablePos = pos.m_7949_();
        GlobalPos key = GlobalPos.m_122643_(level.m_46472_(), immutablePos);
        SlotMachineMenu other = ACTIVE.get(key);
        // A stale entry whose menu is no longer active does not block the click; the put below
        // replaces it.
        if (other != null && other.isActive())
        {
            // Someone else already has a slot machine open for this chest.
            player.m_5661_(Component.m_237115_("gui.branodor.busy"), true);
            return true;
        }
        // Opening a loot chest angers nearby piglins.
        PiglinAi.m_34873_(player, true);
        // The menu is registered in ACTIVE only inside the factory, that is, when it is actually
        // constructed.
        player.m_5893_(new SimpleMenuProvider(
                (id, inventory, sp) ->
                {
                    SlotMachineMenu menu = new SlotMachineMenu(id, inventory, level, immutablePos);
                    ACTIVE.put(key, menu);
                    return menu;
                },
                Component.m_237115_("gui.branodor.title")));
        return true;
    }

    /** Forgets the given menu. */
    static void release(SlotMachineMenu menu)
    {
        // Removal is by identity. If an older menu is released after a newer one took its key, the
        // newer entry stays.
        ACTIVE.values().removeIf(m -> m == menu);
    }
}

package com.branodor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The slot machine has no inventory: nothing is moved between the player and
 * the machine. This menu exists only to host the {@link ContainerData} that
 * drives the reel animation on the client, and to hand the player on to the
 * chest once the spin is done.
 */
public class SlotMachineMenu extends AbstractContainerMenu {

    /**
     * Synced through data index D_STATE and compared by the screen. Fresh data starts at zero, so
     * a menu starts IDLE. Nothing here sets IDLE again, so each menu spins at most once.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SPINNING = 1;
    public static final int STATE_DONE = 2;

    public static final int BUTTON_SPIN = 0;
    public static final int BUTTON_OPEN = 1;

    /** Server ticks from the start of a spin until it is settled. */
    public static final int SPIN_TICKS = 84;

    /**
     * Data layout: index 0 holds the state, 1 to 3 the reel ordinals and 4 the outcome ordinal.
     * D_COUNT must cover all five.
     */
    private static final int D_STATE = 0;
    private static final int D_REEL = 1; // +0, +1, +2
    private static final int D_OUTCOME = 4;
    private static final int D_COUNT = 5;

    private final ContainerData data;
    private final Level level;
    private final BlockPos pos;
    private final ServerPlayer owner;

    private long spinStart;

    /** Client-side constructor used by the menu factory. */
    public SlotMachineMenu(int id, Inventory inventory) {
        // On the client pos is never acted on, because every method that uses it returns early or
        // skips when the level is client-side.
        this(id, inventory, inventory.f_35978_.m_9236_(), BlockPos.f_121853_, new SimpleContainerData(D_COUNT));
    }

    /** Server-side constructor used when opening the screen. */
    public SlotMachineMenu(int id, Inventory inventory, Level level, BlockPos pos) {
        this(id, inventory, level, pos, new SimpleContainerData(D_COUNT));
    }

    private SlotMachineMenu(int id, Inventory inventory, Level level, BlockPos pos, ContainerData data) {
        super(ModMenus.SLOT_MACHINE.get(), id);
        this.level = level;
        this.pos = pos;
        this.data = data;
        // Null on the client, which keeps isActive false there.
        this.owner = inventory.f_35978_ instanceof ServerPlayer sp ? sp : null;
        // Registers the five values so the screen on the client receives them.
        m_38884_(data);
    }

    // --- Read by the client-side screen -----------------------------------

    public int state() {
        return data.m_6413_(D_STATE);
    }

    public Symbol reelSymbol(int reel) {
        return Symbol.byOrdinal(data.m_6413_(D_REEL + reel));
    }

    public Outcome outcome() {
        return Outcome.byOrdinal(data.m_6413_(D_OUTCOME));
    }

    /** True while the owning player is present and still has this menu open. */
    public boolean isActive() {
        return owner != null && !owner.m_213877_() && owner.f_36096_ == this;
    }

    // --- Server-side behaviour --------------------------------------------

    @Override
    public boolean m_6366_(Player player, int id) {
        if (level.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }

        // Each button is accepted only in its own state, so a repeated spin click mid-spin or an
        // early open falls through to false.
        if (id == BUTTON_SPIN && state() == STATE_IDLE) {
            return startSpin(serverPlayer);
        }
        if (id == BUTTON_OPEN && state() == STATE_DONE) {
            openChest(serverPlayer);
            return true;
        }
        return false;
    }

    private boolean startSpin(ServerPlayer player) {
        // Without pending loot no reels are rolled and the state stays IDLE.
        if (!LootGambler.hasPendingLoot(level, pos)) {
            // Nothing left to gamble for. Hand the player over straight away.
            openChest(player);
            return true;
        }

        boolean bad = GambleConfig.get().badOutcomes;
        Symbol left = Symbol.roll(level.f_46441_, bad);
        Symbol center = Symbol.roll(level.f_46441_, bad);
        Symbol right = Symbol.roll(level.f_46441_, bad);

        // The outcome is fixed here, at spin start. The animation only reveals it.
        data.m_8050_(D_REEL, left.ordinal());
        data.m_8050_(D_REEL + 1, center.ordinal());
        data.m_8050_(D_REEL + 2, right.ordinal());
        data.m_8050_(D_OUTCOME, Outcome.evaluate(left, center, right).ordinal());
        data.m_8050_(D_STATE, STATE_SPINNING);

        spinStart = level.m_46467_();
        level.m_5594_(null, pos, SoundEvents.f_12088_, SoundSource.BLOCKS, 1.0f, 0.9f);
        return true;
    }

    private void finishSpin(ServerPlayer player) {
        // Both the tick check and closing can reach this, and this guard applies the loot only
        // once.
        if (state() != STATE_SPINNING) {
            return;
        }
        data.m_8050_(D_STATE, STATE_DONE);
        // With a null player the state still moves to DONE, but no loot is applied.
        if (player != null && level instanceof ServerLevel serverLevel) {
            LootGambler.apply(player, serverLevel, pos, outcome());
        }
    }

    private void openChest(ServerPlayer player) {
        BlockState state = level.m_8055_(pos);
        MenuProvider provider = state.m_60750_(level, pos);
        if (provider != null) {
            player.m_5893_(provider);
        } else {
            // No chest menu to hand over; close the machine instead.
            player.m_6915_();
        }
    }

    @Override
    public void m_38946_() {
        // The spin is settled on the server once SPIN_TICKS have passed.
        if (!level.f_46443_ && state() == STATE_SPINNING) {
            long elapsed = level.m_46467_() - spinStart;
            // A spin started at game time 1000 settles on the first check at or after 1084.
            if (elapsed >= SPIN_TICKS) {
                finishSpin(owner);
            }
        }
        super.m_38946_();
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        if (!level.f_46443_) {
            // Closing the menu mid-spin still settles the outcome.
            if (state() == STATE_SPINNING && player instanceof ServerPlayer serverPlayer) {
                finishSpin(serverPlayer);
            }
            GambleHandler.release(this);
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // Clients always answer true, leaving the decision to the server. The 64.0 below is 8
        // squared, because the distance is compared squared from the block centre.
        if (level.f_46443_) {
            return true;
        }
        // Valid while the player is within 8 blocks and a container still sits there.
        return player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0
                && level.m_7702_(pos) instanceof RandomizableContainerBlockEntity;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // The menu has no slots, so shift-clicking moves nothing.
        return ItemStack.f_41583_;
    }
}

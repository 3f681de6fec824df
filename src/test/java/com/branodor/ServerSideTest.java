/*
 * Exercises the server side through ExampleHost with seed 42. It covers right-clicks the mod
 * intercepts or leaves to vanilla, the spin's fixed length and one-time outcome, the host closing
 * the machine, and LootGambler.apply's effects on player, chest and world. The mod loads once into
 * a shared temp game directory, and every test gets a fresh host. After each test, every player it
 * used has its menu closed and the config is reloaded, since tests change GambleConfig fields
 * directly.
 */
package com.branodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branodor.example.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerSideTest
{
    /**
     * The field is static so loadMod can use it; the config stays in its config subdirectory for
     * the whole class.
     */
    @TempDir
    static Path gameDir;

    private final ExampleHost host = new ExampleHost(42);
    /**
     * Every player a test creates is added here so that the cleanup reaches it too.
     */
    private final List<ServerPlayer> players = new ArrayList<>(List.of(host.player));

    @BeforeAll
    static void loadMod()
    {
        ExampleHost.constructMod(gameDir);
        ExampleHost.startMod();
    }

    @AfterEach
    void closeMachinesAndRestoreDefaults() throws IOException
    {
        // This is the same call the mid-spin closing test makes, run here for every registered
        // player.
        players.forEach(ServerPlayer::m_6915_);
        Path configDir = gameDir.resolve("config");
        // Reloading a file with no fields undoes the changes tests make through
        // GambleConfig.get(), such as enabled, outcomesNeverKill or the blacklist, so they do not
        // carry into the next test.
        Files.writeString(configDir.resolve("branodor.json"), "{}");
        GambleConfig.load(configDir);
    }

    private SlotMachineMenu openMachine()
    {
        host.rightClick(host.player);
        // Throws ClassCastException when the click did not open the machine.
        return (SlotMachineMenu) host.player.f_36096_;
    }

    private SlotMachineMenu spin()
    {
        SlotMachineMenu menu = openMachine();
        assertTrue(menu.m_6366_(host.player, SlotMachineMenu.BUTTON_SPIN));
        return menu;
    }

    private ExampleHost worldWithLoot(long seed, LootTable.Entry... entries)
    {
        ExampleHost world = new ExampleHost(seed);
        // Swaps the dungeon table on this world's server only. The chest still names DUNGEON, so
        // its pending loot is drawn from these entries.
        world.level.m_7654_().m_278653_().tables.put(ExampleHost.DUNGEON, new LootTable(entries));
        return world;
    }

    private static List<ItemStack> contents(ExampleHost world)
    {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < world.chest.m_6643_(); i++)
        {
            if (!world.chest.m_8020_(i).m_41619_())
            {
                stacks.add(world.chest.m_8020_(i));
            }
        }
        return stacks;
    }

    private boolean intercepted(Consumer<ExampleHost> arrange)
    {
        // Uses seed 1 and a player registered for cleanup, and runs the arrangement before the
        // click. A cancelled event means the mod took the click.
        ExampleHost world = new ExampleHost(1);
        players.add(world.player);
        arrange.accept(world);
        return world.rightClick(world.player).isCanceled();
    }

    // --- Jobs ------------------------------------------------------------------

    @Test
    void rightClickOnAChestWithPendingLootOpensTheSlotMachine()
    {
        PlayerInteractEvent.RightClickBlock event = host.rightClick(host.player);
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        SlotMachineMenu menu = assertInstanceOf(SlotMachineMenu.class, host.player.f_36096_);
        assertTrue(menu.isActive());
        assertEquals(SlotMachineMenu.STATE_IDLE, menu.state());
        // Opening the machine leaves the loot pending; settling or closing consumes it, as later
        // tests show.
        assertEquals(ExampleHost.DUNGEON, LootGambler.pendingTable(host.chest));
    }

    @Test
    void spinDecidesTheOutcomeOnceAndRefusesASecondSpinOrAnEarlyOpen()
    {
        SlotMachineMenu menu = spin();
        assertEquals(SlotMachineMenu.STATE_SPINNING, menu.state());
        // The outcome already matches the three reels right after the spin, before any tick runs.
        assertEquals(Outcome.evaluate(menu.reelSymbol(0), menu.reelSymbol(1), menu.reelSymbol(2)), menu.outcome());
        assertFalse(menu.m_6366_(host.player, SlotMachineMenu.BUTTON_SPIN));
        assertFalse(menu.m_6366_(host.player, SlotMachineMenu.BUTTON_OPEN));
        assertSame(menu, host.player.f_36096_);
    }

    @Test
    void spinOnAChestWhoseLootIsGoneOpensItAtOnce()
    {
        SlotMachineMenu menu = openMachine();
        // Clearing the table after opening makes the spin hand over the chest's own menu while the
        // machine stays idle.
        host.chest.lootTable = null;
        assertTrue(menu.m_6366_(host.player, SlotMachineMenu.BUTTON_SPIN));
        assertEquals(SlotMachineMenu.STATE_IDLE, menu.state());
        assertInstanceOf(ChestMenu.class, host.player.f_36096_);
    }

    @Test
    void theSpinSettlesAfter84TicksAndAppliesTheOutcome()
    {
        SlotMachineMenu menu = spin();
        // After SPIN_TICKS - 1 ticks the spin still runs and the chest is empty. The next tick
        // settles it, clears the pending table and sends the title as the first message.
        for (int i = 0; i < SlotMachineMenu.SPIN_TICKS - 1; i++)
        {
            host.tick();
        }
        assertEquals(SlotMachineMenu.STATE_SPINNING, menu.state());
        assertTrue(contents(host).isEmpty());
        host.tick();
        assertEquals(SlotMachineMenu.STATE_DONE, menu.state());
        assertNull(LootGambler.pendingTable(host.chest));
        assertEquals(Language.get(menu.outcome().titleKey()), host.player.messages.get(0).getString());
    }

    @Test
    void openAfterTheSettledSpinHandsThePlayerTheChestsOwnMenu()
    {
        SlotMachineMenu menu = spin();
        for (int i = 0; i < SlotMachineMenu.SPIN_TICKS; i++)
        {
            host.tick();
        }
        assertTrue(menu.m_6366_(host.player, SlotMachineMenu.BUTTON_OPEN));
        ChestMenu chestMenu = assertInstanceOf(ChestMenu.class, host.player.f_36096_);
        assertSame(host.chest, chestMenu.container);
        assertFalse(menu.isActive());
    }

    @Test
    void closingMidSpinAppliesTheOutcomeExactlyOnce()
    {
        SlotMachineMenu menu = spin();
        host.player.m_6915_();
        assertEquals(SlotMachineMenu.STATE_DONE, menu.state());
        assertNull(LootGambler.pendingTable(host.chest));
        // The extra ticks must not apply the outcome again, so exactly one message remains.
        for (int i = 0; i < 100; i++)
        {
            host.tick();
        }
        assertEquals(1, host.player.messages.size());
    }

    @Test
    void theHostClosesTheMachineWhenThePlayerWalksAwayOrTheChestIsGone()
    {
        openMachine();
        // From the block centre (0.5, 64.5, 0.5), z = 9.0 puts the player 8.5 away and z = 8.5
        // puts them 8.0 away. One tick closes the machine at the first position and keeps it open
        // at the second.
        host.player.position = new Vec3(0.5, 64.5, 9.0);
        host.tick();
        assertSame(host.player.inventoryMenu, host.player.f_36096_);

        host.player.position = new Vec3(0.5, 64.5, 8.5);
        openMachine();
        host.tick();
        assertInstanceOf(SlotMachineMenu.class, host.player.f_36096_);
        // Replacing the chest with air closes the machine on the next tick, on both the server and
        // the client.
        host.level.setBlock(host.chestPos, BlockState.AIR, null);
        host.tick();
        assertSame(host.player.inventoryMenu, host.player.f_36096_);
        assertNull(host.client.screen);
    }

    // --- tryIntercept ----------------------------------------------------------

    @Test
    void clicksTheGambleDoesNotTakeAreLeftToVanilla()
    {
        // Each case uses a fresh world. Spectators, sneaking with something in the off hand, a
        // chest block with no block entity, no loot table, a state built with false instead of
        // CHEST's true, and a blacklist covering the minecraft namespace all leave the click to
        // vanilla. Sneaking with an empty off hand is still taken.
        assertFalse(intercepted(w -> w.player.spectator = true));
        assertFalse(intercepted(w ->
        {
            w.player.shiftKeyDown = true;
            w.player.offHand = new ItemStack(Items.f_42417_);
        }));
        assertTrue(intercepted(w -> w.player.shiftKeyDown = true));
        assertFalse(intercepted(w -> w.level.setBlock(w.chestPos, ExampleHost.CHEST, null)));
        assertFalse(intercepted(w -> w.chest.lootTable = null));
        assertFalse(intercepted(w -> w.level.setBlock(w.chestPos, new BlockState(false), w.chest)));
        assertFalse(intercepted(w -> GambleConfig.get().blacklistedLootTables.add("minecraft:*")));

        // With the mod disabled, the click passes through and vanilla's chest menu opens at once.
        GambleConfig.get().enabled = false;
        assertFalse(host.rightClick(host.player).isCanceled());
        assertInstanceOf(ChestMenu.class, host.player.f_36096_);
    }

    @Test
    void aLockedChestSwallowsTheClick()
    {
        // A locked chest has the click cancelled, yet no menu opens and the loot stays pending.
        host.chest.locked = true;
        assertTrue(host.rightClick(host.player).isCanceled());
        assertSame(host.player.inventoryMenu, host.player.f_36096_);
        assertEquals(ExampleHost.DUNGEON, LootGambler.pendingTable(host.chest));
    }

    @Test
    void aSecondPlayerIsToldTheChestIsBusy()
    {
        // The first player stands at (1.5, 64.0, 0.5) and holds the machine open. The host's
        // player then gets no menu, only the busy message.
        ServerPlayer first = new ServerPlayer(host.level, new Vec3(1.5, 64.0, 0.5));
        players.add(first);
        host.rightClick(first);
        assertInstanceOf(SlotMachineMenu.class, first.f_36096_);

        assertTrue(host.rightClick(host.player).isCanceled());
        assertSame(host.player.inventoryMenu, host.player.f_36096_);
        assertEquals(Language.get("gui.branodor.busy"), host.player.messages.get(0).getString());
    }

    // --- LootGambler -----------------------------------------------------------

    @Test
    void theOutcomeTitleGoesToTheActionBarInItsTonesColour()
    {
        LootGambler.apply(host.player, host.level, host.chestPos, Outcome.JACKPOT);
        // JACKPOT gives 60 levels and one effect lasting 2400 ticks at amplifier 0, and its title
        // is green and bold.
        assertEquals(60, host.player.experienceLevel);
        assertEquals(List.of(new MobEffectInstance(MobEffects.f_19621_, 2400, 0)), host.player.effects);
        assertEquals(List.of(ChatFormatting.GREEN, ChatFormatting.BOLD),
                ((MutableComponent) host.player.messages.get(0)).styles);

        // Separate worlds make each player's first message the one under test.
        ExampleHost plain = new ExampleHost(2);
        LootGambler.apply(plain.player, plain.level, plain.chestPos, Outcome.PLAIN);
        assertEquals(ChatFormatting.GOLD, ((MutableComponent) plain.player.messages.get(0)).styles.get(0));
        ExampleHost blast = new ExampleHost(3);
        LootGambler.apply(blast.player, blast.level, blast.chestPos, Outcome.BLAST);
        assertEquals(ChatFormatting.RED, ((MutableComponent) blast.player.messages.get(0)).styles.get(0));
    }

    @Test
    void thinningNeverClearsTheLastStack()
    {
        // Twenty seeds, a single entry with both numbers 3, and TNT_PAIR: each time, exactly one
        // stack is left after thinning.
        for (long seed = 0; seed < 20; seed++)
        {
            ExampleHost world = worldWithLoot(seed, new LootTable.Entry(Items.f_42417_, 3, 3));
            LootGambler.apply(world.player, world.level, world.chestPos, Outcome.TNT_PAIR);
            assertEquals(1, contents(world).size());
        }
    }

    @Test
    void outcomeDamageStopsAtOneHealthUnlessOutcomesMayKill()
    {
        // From 3 health, BLAST leaves 1.0. With outcomesNeverKill off, a fresh player at 3 health
        // ends at 0.0.
        host.player.health = 3.0F;
        LootGambler.apply(host.player, host.level, host.chestPos, Outcome.BLAST);
        assertEquals(1.0F, host.player.m_21223_());

        GambleConfig.get().outcomesNeverKill = false;
        ExampleHost world = new ExampleHost(1);
        world.player.health = 3.0F;
        LootGambler.apply(world.player, world.level, world.chestPos, Outcome.BLAST);
        assertEquals(0.0F, world.player.m_21223_());
    }

    @Test
    void cursedLeavesOnlyJunk()
    {
        Set<Item> junk = Set.of(Items.f_42583_, Items.f_42500_, Items.f_42591_, Items.f_42675_,
                Items.f_42398_, Items.f_41866_, Items.f_42401_);
        // Two entries with both numbers 5. After CURSED the chest is not empty, and every stack is
        // one of the seven items in junk.
        ExampleHost world = worldWithLoot(5, new LootTable.Entry(Items.f_42415_, 5, 5),
                new LootTable.Entry(Items.f_42616_, 5, 5));
        LootGambler.apply(world.player, world.level, world.chestPos, Outcome.CURSED);
        assertFalse(contents(world).isEmpty());
        contents(world).forEach(stack -> assertTrue(junk.contains(stack.getItem()), stack.toString()));
    }

    @Test
    void extraLootTopsUpMatchingStacksFirstAndDropsAboveAFullChest()
    {
        ExampleHost world = worldWithLoot(1, new LootTable.Entry(Items.f_42417_, 10, 10));
        // Slot 0 holds 60 of the entry's item and every other slot holds 64 of another item, so
        // new items can only top up slot 0. Four bring it to 64, and the remaining 6 drop as one
        // stack at (0.50, 65.00, 0.50), centred one block above the chest at (0, 64, 0).
        world.chest.m_6836_(0, new ItemStack(Items.f_42417_, 60));
        for (int i = 1; i < world.chest.m_6643_(); i++)
        {
            world.chest.m_6836_(i, new ItemStack(Items.f_42616_, 64));
        }
        LootGambler.apply(world.player, world.level, world.chestPos, Outcome.BIG_WIN);
        assertEquals(64, world.chest.m_8020_(0).m_41613_());
        Level.Drop drop = world.level.drops.get(0);
        assertEquals(1, world.level.drops.size());
        assertEquals("6x f_42417_", drop.stack().toString());
        assertEquals("(0.50, 65.00, 0.50)", drop.at().toString());
    }

    @Test
    void applyOnAChestWithoutPendingLootChangesNothing()
    {
        // With no pending table, apply leaves the chest's existing stack, the level count and the
        // messages as they were.
        host.chest.lootTable = null;
        host.chest.m_6836_(4, new ItemStack(Items.f_42417_, 2));
        LootGambler.apply(host.player, host.level, host.chestPos, Outcome.JACKPOT);
        assertEquals("chest [4: 2x f_42417_]", host.chest.toString());
        assertEquals(0, host.player.experienceLevel);
        assertTrue(host.player.messages.isEmpty());
    }
}

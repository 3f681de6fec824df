package com.branodor.example;

import com.branodor.SlotMachineMenu;
import com.branodor.forge.BranoDorForge;
import com.branodor.forge.BranoDorForgeClient;
import com.branodor.forge.ForgeEvents;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Plays the host's part, not the mod's: loads the mod as Forge would, builds a small world with one
 * loot chest and a player with a game client, and lets the player right-click, spin and open it.
 * Run with an optional world seed: mvn -q compile exec:java -Dexec.args=42
 */
public final class ExampleHost {
    public static final ResourceLocation DUNGEON = new ResourceLocation("minecraft", "chests/simple_dungeon");
    public static final BlockState CHEST = new BlockState(true);
    /** The game's event bus, where Forge subscribes ForgeEvents. */
    public static final IEventBus GAME_BUS = new IEventBus();
    public static final int SPACE = 32;
    public static final int ESCAPE = 256;

    public final ServerLevel level;
    public final BlockPos chestPos = new BlockPos(0, 64, 0);
    public final RandomizableContainerBlockEntity chest = new RandomizableContainerBlockEntity();
    public final ServerPlayer player;
    public final Minecraft client;

    /** Forge first constructs the @Mod class; the config comes from gameDir/config. */
    public static void constructMod(Path gameDir) {
        FMLPaths.setGameDir(gameDir);
        new BranoDorForge();
    }

    /** Then registration, the @EventBusSubscriber classes on their buses, and client setup. */
    public static void startMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegisterEvent(ForgeRegistries.MENU_TYPES));
        for (Class<?> subscriber : List.of(BranoDorForgeClient.class, ForgeEvents.class)) {
            Mod.EventBusSubscriber.Bus bus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus();
            (bus == Mod.EventBusSubscriber.Bus.MOD ? modBus : GAME_BUS).register(subscriber);
        }
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.runWork();
    }

    /** A world from the seed: a dungeon chest with pending loot and, beside it, a player on a client. */
    public ExampleHost(long seed) {
        MinecraftServer server = new MinecraftServer();
        server.m_278653_().tables.put(DUNGEON, new LootTable(
                new LootTable.Entry(Items.f_42417_, 1, 4),
                new LootTable.Entry(Items.f_42616_, 0, 2),
                new LootTable.Entry(Items.f_42583_, 2, 8),
                new LootTable.Entry(Items.f_41996_, 0, 1)));
        level = new ServerLevel(server, new ResourceLocation("minecraft", "overworld"), seed);
        chest.lootTable = DUNGEON;
        level.setBlock(chestPos, CHEST, chest);
        player = new ServerPlayer(level, new Vec3(0.5, 64.0, 2.5));
        client = new Minecraft(player);
    }

    /** A right-click on the chest: the game's event first; when no listener cancels it, the chest opens. */
    public PlayerInteractEvent.RightClickBlock rightClick(ServerPlayer who) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(who, chestPos);
        GAME_BUS.post(event);
        if (!event.isCanceled()) {
            MenuProvider provider = level.m_8055_(chestPos).m_60750_(level, chestPos);
            if (provider != null) {
                who.m_5893_(provider);
            }
        }
        return event;
    }

    /** A key pressed on the client's open screen. */
    public boolean press(int keyCode) {
        return client.screen.m_7933_(keyCode, 0, 0);
    }

    /** One game tick: game time, the server player's open menu, then the screen's tick and a frame. */
    public GuiGraphics tick() {
        level.gameTime++;
        player.tick();
        if (client.screen != null) {
            client.screen.tick();
        }
        return render(0, 0);
    }

    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics g = new GuiGraphics();
        if (client.screen != null) {
            client.screen.m_88315_(g, mouseX, mouseY, 0.0F);
        }
        return g;
    }

    public static void main(String[] args) {
        long seed = args.length > 0 ? Long.parseLong(args[0]) : 1L;
        constructMod(Path.of("run"));
        startMod();
        System.out.println("Loaded: menu type " + ForgeRegistries.MENU_TYPES.keySet() + ", config "
                + FMLPaths.CONFIGDIR.get().resolve("branodor.json"));
        ExampleHost host = new ExampleHost(seed);
        System.out.println("World seed " + seed + ": " + host.chest + " at " + host.chestPos + ", pending " + DUNGEON);
        boolean taken = host.rightClick(host.player).isCanceled();
        System.out.println("Right-click: " + (taken ? "the mod took it" : "vanilla handled it")
                + "; open menu: " + host.player.f_36096_);
        if (!(host.player.f_36096_ instanceof SlotMachineMenu machine) || host.client.screen == null) {
            return;
        }
        show("Screen", host.render(0, 0));
        host.press(SPACE);
        GuiGraphics frame = null;
        for (int tick = 1; tick <= 200 && machine.state() != SlotMachineMenu.STATE_DONE; tick++) {
            frame = host.tick();
            if (tick == 30) {
                show("Spinning, tick 30", frame);
            }
        }
        show("Settled", frame);
        System.out.println("Reels: " + machine.reelSymbol(0) + " " + machine.reelSymbol(1) + " "
                + machine.reelSymbol(2) + " -> " + machine.outcome());
        System.out.println("Messages: " + host.player.messages);
        System.out.println("Chest: " + host.chest);
        System.out.println("Health " + host.player.m_21223_() + ", levels " + host.player.experienceLevel
                + ", effects " + host.player.effects + ", motion " + host.player.deltaMovement
                + ", drops " + host.level.drops);
        host.press(SPACE);
        System.out.println("Space again: open menu " + host.player.f_36096_ + ", screen " + host.client.screen);
    }

    private static void show(String when, GuiGraphics g) {
        System.out.println(when + ": " + g.texts() + "; centre row " + g.centreRow());
    }
}

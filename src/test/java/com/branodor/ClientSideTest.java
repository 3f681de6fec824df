/*
 * Drives the client half through ExampleHost with seed 1. A right-click opens the server menu, and
 * the client then builds its own menu copy and screen. The tests press keys, click, tick and
 * render, and check the drawn frames against the server menu's reels, outcome and state. The mod
 * loads once for the class, and each test gets a fresh host.
 */
package com.branodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branodor.client.SlotMachineScreen;
import com.branodor.example.ExampleHost;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.locale.Language;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientSideTest
{
    /** Seed 1 rolls reels that differ from where each reel starts. */
    private final ExampleHost host = new ExampleHost(1);

    /**
     * The temp directory becomes the game directory, so the config lands under it. Construction
     * has to come first, because startMod then posts registration and runs the client setup's
     * queued work.
     */
    @BeforeAll
    static void loadMod(@TempDir Path gameDir)
    {
        ExampleHost.constructMod(gameDir);
        ExampleHost.startMod();
    }

    @AfterEach
    void closeMachine()
    {
        host.player.m_6915_();
    }

    private SlotMachineMenu clientMenu()
    {
        // Minecraft.openMenu stores the client's own copy of the menu in this field. The cast
        // fails once closeMenu has put the inventory menu back.
        return (SlotMachineMenu) host.client.player.f_36096_;
    }

    @Test
    void theScreenShowsTheReelsLandingOnTheServersSymbolsAndOpensTheChest()
    {
        host.rightClick(host.player);
        SlotMachineMenu server = (SlotMachineMenu) host.player.f_36096_;
        // The client menu is a separate object made by the menu type. Because of that, the later
        // match of reels cannot be the same object read twice.
        assertNotSame(server, clientMenu());
        assertInstanceOf(SlotMachineScreen.class, host.client.screen);
        // The centre row before spinning is kept to prove that each reel moves off where it
        // started.
        List<ItemStack> idle = host.render(0, 0).centreRow();

        assertTrue(host.press(ExampleHost.SPACE));
        assertEquals(SlotMachineMenu.STATE_SPINNING, clientMenu().state());
        GuiGraphics frame = null;
        // The loop is bounded at 200 ticks so a spin that never settles fails instead of hanging.
        // Afterwards, frame holds the frame rendered by the last tick run.
        for (int i = 0; i < 200 && clientMenu().state() != SlotMachineMenu.STATE_DONE; i++)
        {
            frame = host.tick();
        }
        List<Object> shown = new ArrayList<>();
        List<Object> rolled = new ArrayList<>();
        for (int reel = 0; reel < 3; reel++)
        {
            shown.add(frame.centreRow().get(reel).getItem());
            rolled.add(server.reelSymbol(reel).stack().getItem());
            // Seed 1 makes every rolled symbol differ from its idle one, so a screen whose reels
            // never moved fails here.
            assertNotEquals(idle.get(reel).getItem(), rolled.get(reel));
        }
        assertEquals(rolled, shown);
        assertTrue(frame.texts().contains(Language.get(server.outcome().titleKey())), frame.texts().toString());

        // After settling, SPACE opens the chest. No screen is registered for ChestMenu, so
        // Minecraft.open calls closeMenu and the client screen becomes null.
        assertTrue(host.press(ExampleHost.SPACE));
        assertInstanceOf(ChestMenu.class, host.player.f_36096_);
        assertNull(host.client.screen);
    }

    @Test
    void theButtonSpinsOnAClickAndSendsNothingWhileSpinning()
    {
        host.rightClick(host.player);
        // The 196 by 178 panel is centred in the 427 by 240 window: (427 - 196) / 2 = 115 and (240
        // - 178) / 2 = 31. The click therefore lands at (161, 191), 10 pixels inside the point at
        // panel offset (36, 150).
        int buttonX = (Minecraft.WIDTH - 196) / 2 + 36 + 10;
        int buttonY = (Minecraft.HEIGHT - 178) / 2 + 150 + 10;
        assertTrue(host.client.screen.m_6375_(buttonX, buttonY, 0));
        assertEquals(SlotMachineMenu.STATE_SPINNING, clientMenu().state());

        int sounds = host.client.m_91106_().played.size();
        assertFalse(host.client.screen.m_6375_(buttonX, buttonY, 0));
        assertFalse(host.press(ExampleHost.SPACE));
        assertEquals(sounds, host.client.m_91106_().played.size());
    }

    @Test
    void escapeClosesTheMachineOnTheServer()
    {
        host.rightClick(host.player);
        assertTrue(host.press(ExampleHost.ESCAPE));
        assertSame(host.player.inventoryMenu, host.player.f_36096_);
        assertNull(host.client.screen);
    }

    @Test
    void theTipsShowOnlyWhileTheQuestionMarkIsHovered()
    {
        host.rightClick(host.player);
        List<String> tips = new ArrayList<>();
        for (int i = 1; i <= 7; i++)
        {
            tips.add(Language.get("gui.branodor.info." + i));
        }
        // From the same panel origin (115, 31), this point is (297, 43). Twelve pixels to the
        // right of it, none of the tips may be drawn.
        int infoX = (Minecraft.WIDTH - 196) / 2 + 176 + 6;
        int infoY = (Minecraft.HEIGHT - 178) / 2 + 6 + 6;
        assertTrue(host.render(infoX, infoY).texts().containsAll(tips));
        assertTrue(host.render(infoX + 12, infoY).texts().stream().noneMatch(tips::contains));
    }

    @Test
    void everyTextKeyTheCodeUsesResolves()
    {
        List<String> keys = new ArrayList<>(List.of("title", "busy", "spinning", "ready", "ready.desc", "spin",
                "wait", "open", "info.title", "info.1", "info.2", "info.3", "info.4", "info.5", "info.6", "info.7"));
        keys.replaceAll(key -> "gui.branodor." + key);
        for (Outcome outcome : Outcome.values())
        {
            keys.add(outcome.titleKey());
            keys.add(outcome.descKey());
        }
        // A key counts as unresolved when Language.get returns the key itself.
        keys.forEach(key -> assertNotEquals(key, Language.get(key)));
    }
}

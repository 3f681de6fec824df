/*
 * Checks loading the mod and the branodor.json config. The menu type exists only after
 * registration, and a partial file is merged and written back in full. A malformed file changes
 * neither the values nor the file, and blacklist entries match exact ids or a whole namespace.
 */
package com.branodor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branodor.example.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadingTest
{
    @TempDir
    Path dir;

    /**
     * GambleConfig.load takes the config directory itself, while constructMod takes the game
     * directory. GambleConfig.get returns what was last loaded successfully, so a malformed second
     * load still returns the first load's values.
     */
    private GambleConfig load(String json) throws IOException
    {
        Files.writeString(dir.resolve("branodor.json"), json);
        GambleConfig.load(dir);
        return GambleConfig.get();
    }

    @Test
    void loadingTheModWritesTheConfigAndResolvesTheMenuTypeOnlyAfterRegistration()
    {
        ExampleHost.constructMod(dir);
        assertTrue(Files.exists(dir.resolve("config/branodor.json")));
        // Until startMod posts the registration event, the holder has nothing to return and
        // throws.
        assertThrows(NullPointerException.class, ModMenus.SLOT_MACHINE::get);

        ExampleHost.startMod();
        assertSame(ForgeRegistries.MENU_TYPES.get(new ResourceLocation("branodor", "slot_machine")),
                ModMenus.SLOT_MACHINE.get());
        // After startMod has run the client setup work, a screen factory exists for the registered
        // type.
        assertNotNull(MenuScreens.get(ModMenus.SLOT_MACHINE.get()));
    }

    @Test
    void aPartialFileKeepsTheOtherDefaultsAndIsWrittenBackComplete() throws IOException
    {
        GambleConfig config = load("{\"badOutcomes\": false}");
        assertFalse(config.badOutcomes);
        assertTrue(config.enabled);
        assertEquals(List.of("minecraft:chests/spawn_bonus_chest"), config.blacklistedLootTables);
        String written = Files.readString(dir.resolve("branodor.json"));
        // The rewritten file holds keys that the input lacked, formatted with a space after each
        // colon.
        assertTrue(written.contains("\"enabled\": true") && written.contains("\"outcomesNeverKill\": true")
                && written.contains("spawn_bonus_chest"), written);
    }

    @Test
    void aMalformedFileIsLeftUntouchedAndThePriorValuesStay() throws IOException
    {
        load("{\"enabled\": false}");
        GambleConfig config = load("{ not json");
        assertFalse(config.enabled);
        assertEquals("{ not json", Files.readString(dir.resolve("branodor.json")));
    }

    @Test
    void aNullBlacklistBecomesEmpty() throws IOException
    {
        GambleConfig config = load("{\"blacklistedLootTables\": null}");
        assertEquals(List.of(), config.blacklistedLootTables);
        // Null empties the blacklist rather than restoring its default, so the bonus chest is no
        // longer excluded.
        assertFalse(config.isBlacklisted(new ResourceLocation("minecraft", "chests/spawn_bonus_chest")));
    }

    @Test
    void theBlacklistMatchesExactIdsAndNamespaceWildcards()
    {
        GambleConfig config = new GambleConfig();
        config.blacklistedLootTables = List.of("minecraft:chests/spawn_bonus_chest", "mod:*");
        assertTrue(config.isBlacklisted(new ResourceLocation("minecraft", "chests/spawn_bonus_chest")));
        assertTrue(config.isBlacklisted(new ResourceLocation("mod", "chests/any")));
        assertFalse(config.isBlacklisted(new ResourceLocation("minecraft", "chests/simple_dungeon")));
        // The wildcard needs the namespace to match exactly, so mod:* does not cover modded.
        assertFalse(config.isBlacklisted(new ResourceLocation("modded", "chests/any")));
    }
}

package com.branodor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Tiny JSON config: a kill switch, whether the gamble is allowed to hurt you, and a
 * loot-table blacklist. Read from {@code branodor.json} in the given config directory;
 * missing fields keep their defaults.
 */
public final class GambleConfig
{
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static GambleConfig instance = new GambleConfig();

    /** Master switch - when false, chests behave as vanilla. */
    public boolean enabled = true;
    /** Whether bad outcomes are allowed. */
    public boolean badOutcomes = true;
    /** Outcome damage never takes the player below one health point. */
    public boolean outcomesNeverKill = true;
    /** Loot tables ("namespace:path") or namespace wildcards ("mod:*") exempt from the gamble. */
    public List<String> blacklistedLootTables = new ArrayList<>(List.of(
            "minecraft:chests/spawn_bonus_chest"));

    public static GambleConfig get()
    {
        return instance;
    }

    /**
     * An entry matches either the whole "namespace:path" string or, as "ns:*", when its part
     * before ":*" equals loot.m_135827_(). For example, "mod:*" is compared with "mod".
     */
    public boolean isBlacklisted(ResourceLocation loot)
    {
        for (String entry : blacklistedLootTables)
        {
            if (entry.equals(loot.toString()))
            {
                return true;
            }
            if (entry.endsWith(":*") && loot.m_135827_().equals(entry.substring(0, entry.length() - 2)))
            {
                return true;
            }
        }
        return false;
    }

    public static void load(Path configDir)
    {
        Path file = configDir.resolve("branodor.json");
        try
        {
            if (Files.exists(file))
            {
                try (Reader reader = Files.newBufferedReader(file))
                {
                    // Gson builds the object through the no-argument constructor, so fields absent
                    // from the file keep their initial defaults.
                    GambleConfig loaded = GSON.fromJson(reader, GambleConfig.class);
                    // An empty file parses to null; the previous instance is kept.
                    if (loaded != null)
                    {
                        // An explicit null in the JSON would otherwise leave isBlacklisted looping
                        // over null.
                        if (loaded.blacklistedLootTables == null)
                        {
                            loaded.blacklistedLootTables = new ArrayList<>();
                        }
                        // The swap happens only after parsing and patching succeed, so a failed
                        // read leaves the prior instance in place.
                        instance = loaded;
                    }
                }
            }
            // Always write the current config back to disk.
            Files.createDirectories(configDir);
            // Writing back adds any fields missing from the file, using their current values.
            try (Writer writer = Files.newBufferedWriter(file))
            {
                GSON.toJson(instance, writer);
            }
        }
        catch (IOException | JsonParseException e)
        {
            // A parse error skips the write-back, so a malformed file is not overwritten. The
            // instance keeps its prior value.
            BranoDor.LOGGER.warn("Could not read/write branodor.json, using defaults", e);
        }
    }
}

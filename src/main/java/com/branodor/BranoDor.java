package com.branodor;

import com.mojang.logging.LogUtils;

import java.nio.file.Path;

import org.slf4j.Logger;

/**
 * Loot Gamble: opening a world loot chest plays a slot machine whose outcome changes the loot.
 */
public final class BranoDor
{
    public static final String MOD_ID = "branodor";

    public static final Logger LOGGER = LogUtils.getLogger();

    private BranoDor()
    {
    }

    /**
     * Must run before anything reads GambleConfig.get(). Until then, get() returns the built-in
     * defaults.
     */
    public static void init(Path configDir)
    {
        GambleConfig.load(configDir);
        LOGGER.info("Loot Gamble loaded - world loot chests are now a gamble.");
    }
}

// Stand-in for the game's PiglinAi.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.player.Player;

public final class PiglinAi {
    private PiglinAi() {}

    public static void m_34873_(Player player, boolean requireLineOfSight) {
        // The stand-in world has no piglins, so there are none to anger.
    }
}

// Stand-in for the game's ServerLevel: a level on the server.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceLocation dimension, long seed) {
        super(dimension, false, RandomSource.create(seed));
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    /** Returns how many players were sent the particles: the stand-in has no renderer, so none. */
    public int m_8767_(String particle, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        return 0;
    }
}

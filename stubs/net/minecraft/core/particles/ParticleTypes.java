// Stand-in for the game's ParticleTypes: the particles the mod sends, by name.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String f_123767_ = "f_123767_";
    public static final String f_123748_ = "f_123748_";
    public static final String f_123812_ = "f_123812_";
    public static final String f_123813_ = "f_123813_";
    public static final String f_123746_ = "f_123746_";

    private ParticleTypes() {}
}

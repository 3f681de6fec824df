// Stand-in for the game's MobEffects: the effects the mod gives, by field name.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final String f_19621_ = "f_19621_";
    public static final String f_19613_ = "f_19613_";
    public static final String f_19612_ = "f_19612_";
    public static final String f_19597_ = "f_19597_";
    public static final String f_19604_ = "f_19604_";

    private MobEffects() {}
}

// Stand-in for the game's SoundEvents: the sounds the mod plays, named as the fields.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent f_11871_ = new SoundEvent("f_11871_");
    public static final SoundEvent f_12275_ = new SoundEvent("f_12275_");
    public static final SoundEvent f_12512_ = new SoundEvent("f_12512_");
    public static final SoundEvent f_11913_ = new SoundEvent("f_11913_");
    public static final SoundEvent f_11880_ = new SoundEvent("f_11880_");
    public static final SoundEvent f_12088_ = new SoundEvent("f_12088_");
    public static final Holder<SoundEvent> f_12490_ = new Holder<>(new SoundEvent("f_12490_"));

    private SoundEvents() {}
}

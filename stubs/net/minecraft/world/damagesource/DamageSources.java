// Stand-in for the game's DamageSources: a damage source is its kind's name.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public String m_269036_(Player cause, Player attacker) {
        return "explosion";
    }
}

// Stand-in for the game's Containers: dropping a stack into the level.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class Containers {
    private Containers() {}

    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        level.drops.add(new Level.Drop(stack.m_41777_(), new Vec3(x, y, z)));
    }
}

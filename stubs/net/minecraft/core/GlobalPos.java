// Stand-in for the game's GlobalPos: a block position in a dimension.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public record GlobalPos(ResourceLocation dimension, BlockPos pos) {
    public static GlobalPos m_122643_(ResourceLocation dimension, BlockPos pos) {
        return new GlobalPos(dimension, pos);
    }
}

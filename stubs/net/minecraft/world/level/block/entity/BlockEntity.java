// Stand-in for the game's BlockEntity: data attached to a block in a level.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class BlockEntity {
    protected Level level;
    protected BlockPos pos;

    public void setLevel(Level level, BlockPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public CompoundTag m_187482_() {
        return new CompoundTag();
    }
}

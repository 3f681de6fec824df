// Stand-in for the game's BlockState: a block that opens its block entity's menu, or a plain one.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;

public record BlockState(boolean opensMenu) {
    public static final BlockState AIR = new BlockState(false);

    public MenuProvider m_60750_(Level level, BlockPos pos) {
        return opensMenu && level.m_7702_(pos) instanceof MenuProvider provider ? provider : null;
    }
}

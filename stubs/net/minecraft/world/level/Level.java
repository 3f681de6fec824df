// Stand-in for the game's Level: blocks, block entities, game time, random and dropped items.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Level {
    /** A stack lying in the level. */
    public record Drop(ItemStack stack, Vec3 at) {}

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    /** Advanced by the host's tick. */
    public long gameTime;
    public final List<Drop> drops = new ArrayList<>();
    private final ResourceLocation dimension;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    public Level(ResourceLocation dimension, boolean clientSide, RandomSource random) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.f_46441_ = random;
    }

    /** Places a block, with its block entity or none. */
    public void setBlock(BlockPos pos, BlockState state, BlockEntity blockEntity) {
        states.put(pos, state);
        blockEntities.remove(pos);
        if (blockEntity != null) {
            blockEntity.setLevel(this, pos);
            blockEntities.put(pos, blockEntity);
        }
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, BlockState.AIR);
    }

    public ResourceLocation m_46472_() {
        return dimension;
    }

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The stand-in has no sound system, so nothing is heard.
    }
}

/*
 * Changes a loot chest that still has a pending loot table according to a slot machine outcome.
 * apply first rolls the pending table into the chest, then, depending on the outcome, adds extra
 * rolls of the same table, clears some or all slots, fills junk, and plays particles, sounds,
 * damage, knockback or effects on the player, before showing a colored title. pendingTable reads
 * the table id from a tag of the block entity; GambleHandler uses it to decide whether to
 * intercept, and apply uses it to decide whether to do anything. Any added item goes through
 * giveToChest, which merges it into matching stacks first, then uses a random empty slot, and
 * otherwise drops it above the chest.
 */
package com.branodor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * Applies slot machine outcomes to a loot chest: rolls its pending loot table, then adds,
 * removes or replaces items and affects the player.
 */
public final class LootGambler
{
    /** Worthless filler for the cursed outcome. */
    private static final Item[] JUNK = {
            Items.f_42583_, Items.f_42500_, Items.f_42591_, Items.f_42675_,
            Items.f_42398_, Items.f_41866_, Items.f_42401_
    };

    private LootGambler()
    {
    }

    /** The loot table a container will roll at first open, or null when it has no pending loot. */
    public static ResourceLocation pendingTable(BlockEntity be)
    {
        // The id is read from a CompoundTag taken from the block entity, under a string entry
        // named LootTable.
        CompoundTag tag = be.m_187482_();
        // 8 is the string tag type.
        if (!tag.m_128425_("LootTable", 8))
        {
            // A missing entry, or one of another tag type, means no pending loot.
            return null;
        }
        return ResourceLocation.m_135820_(tag.m_128461_("LootTable"));
    }

    public static boolean hasPendingLoot(Level level, BlockPos pos)
    {
        BlockEntity be = level.m_7702_(pos);
        // True only when the block entity is a randomizable container and its tag still names a
        // table.
        return be instanceof RandomizableContainerBlockEntity && pendingTable(be) != null;
    }

    /** Applies the outcome to the chest and tells the player what happened. */
    public static void apply(ServerPlayer player, ServerLevel level, BlockPos pos, Outcome outcome)
    {
        // If the block at pos is no longer such a container, the outcome is dropped silently.
        if (!(level.m_7702_(pos) instanceof RandomizableContainerBlockEntity chest))
        {
            return;
        }
        ResourceLocation tableId = pendingTable(chest);
        // With no pending table there is nothing to gamble on, so nothing is applied and no title
        // is shown.
        if (tableId == null)
        {
            return;
        }
        // The level's shared random drives the thinning and the junk choices below.
        RandomSource rnd = level.f_46441_;

        // Roll the pending loot table into the chest.
        chest.m_59640_(player);

        // The switch runs after the roll, so thinOut and clearAll work on the freshly rolled items
        // and extra rolls land on top of them.
        switch (outcome)
        {
            case JACKPOT:
                // Two extra rolls with keepChance 1.0, so every generated stack is kept.
                addExtraRolls(player, level, pos, chest, tableId, 2, 1.0F);
                player.m_6756_(60);
                // 20 * 120 = 2400 ticks, which is 120 seconds at 20 ticks per second, with
                // amplifier 0.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 20 * 120, 0));
                celebrate(level, pos, true);
                break;
            case BIG_WIN:
                // One extra roll, again keeping every stack.
                addExtraRolls(player, level, pos, chest, tableId, 1, 1.0F);
                player.m_6756_(20);
                celebrate(level, pos, false);
                break;
            case GOOD_PAIR:
                // One extra roll keeping each stack with chance 0.4; for example, five generated
                // stacks keep two on average.
                addExtraRolls(player, level, pos, chest, tableId, 1, 0.4F);
                level.m_5594_(null, pos, SoundEvents.f_11871_, SoundSource.BLOCKS, 1.0F, 1.0F);
                break;
            case PLAIN:
                // The rolled loot stays unchanged.
                break;
            case TNT_PAIR:
                // Each filled slot is cleared with chance 0.5, but at least one survives; then 4
                // damage and the smaller push.
                thinOut(chest, rnd, 0.5F);
                blast(player, level, pos, 4.0F, false);
                break;
            case SKULL_PAIR:
                // Same thinning, followed by the weaker curse.
                thinOut(chest, rnd, 0.5F);
                curse(player, level, pos, false);
                break;
            case BLAST:
                // Everything is removed, then 8 damage and the larger push.
                clearAll(chest);
                blast(player, level, pos, 8.0F, true);
                break;
            case CURSED:
                // The chest is emptied and refilled with 6 to 10 junk stacks before the strong
                // curse.
                clearAll(chest);
                fillJunk(level, pos, chest, rnd);
                curse(player, level, pos, true);
                break;
        }

        chest.m_6596_();
        // Only PLAIN has the NEUTRAL tone, so it is the only outcome that reaches the gold
        // default.
        var color = switch (outcome.tone())
        {
            case GOOD -> ChatFormatting.GREEN;
            case BAD -> ChatFormatting.RED;
            default -> ChatFormatting.GOLD;
        };
        player.m_5661_(Component.m_237115_(outcome.titleKey()).m_130944_(color, ChatFormatting.BOLD), true);
    }

    /**
     * Rolls the same loot table on top of the chest's contents, keeping each resulting stack
     * with the given chance.
     */
    private static void addExtraRolls(ServerPlayer player, ServerLevel level, BlockPos pos,
                                      RandomizableContainerBlockEntity chest, ResourceLocation tableId,
                                      int rolls, float keepChance)
    {
        // The table is looked up by id from the server's loot data on every call.
        LootTable table = level.m_7654_().m_278653_().m_278676_(tableId);
        RandomSource rnd = level.f_46441_;
        for (int r = 0; r < rolls; r++)
        {
            // Each roll gets fresh params with the origin at Vec3.m_82512_(pos) and the player as
            // the entity, built against the chest parameter set.
            LootParams params = new LootParams.Builder(level)
                    .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                    .m_287239_(player.m_36336_())
                    .m_287286_(LootContextParams.f_81455_, player)
                    .m_287235_(LootContextParamSets.f_81411_);
            for (ItemStack stack : table.m_287195_(params))
            {
                // m_188501_ returns a float in [0, 1), so keepChance 1.0 never skips a stack, and
                // 0.4 skips one about 60% of the time.
                if (stack.m_41619_() || rnd.m_188501_() > keepChance)
                {
                    continue;
                }
                giveToChest(level, pos, chest, stack, rnd);
            }
        }
    }

    private static void giveToChest(ServerLevel level, BlockPos pos, Container chest, ItemStack stack,
                                    RandomSource rnd)
    {
        // rest tracks how much of the stack still has to be placed.
        ItemStack rest = stack.m_41777_();
        int size = chest.m_6643_();
        // Top up existing stacks of the same item first.
        for (int i = 0; i < size && !rest.m_41619_(); i++)
        {
            ItemStack existing = chest.m_8020_(i);
            // Only non-empty slots below their max size that hold a stack matching by
            // ItemStack.m_150942_ are topped up.
            if (!existing.m_41619_() && existing.m_41613_() < existing.m_41741_()
                    && ItemStack.m_150942_(existing, rest))
            {
                // Moves as much as fits; for example, an existing 60 of 64 and a rest of 10 move
                // 4, leaving a rest of 6.
                int move = Math.min(rest.m_41613_(), existing.m_41741_() - existing.m_41613_());
                existing.m_41769_(move);
                rest.m_41774_(move);
            }
        }
        // Fully merged, so no slot or drop is needed.
        if (rest.m_41619_())
        {
            return;
        }
        // Put the leftover into a random free slot, or drop it above the chest when it is full.
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < size; i++)
        {
            if (chest.m_8020_(i).m_41619_())
            {
                free.add(i);
            }
        }
        if (free.isEmpty())
        {
            // The drop point is the top center of the block: x + 0.5, y + 1, z + 0.5.
            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, rest);
        }
        else
        {
            // The whole leftover goes into one empty slot chosen uniformly at random.
            chest.m_6836_(free.get(rnd.m_188503_(free.size())), rest);
        }
    }

    private static List<Integer> filledSlots(Container chest)
    {
        // Indices of non-empty slots, in ascending order.
        List<Integer> filled = new ArrayList<>();
        for (int i = 0; i < chest.m_6643_(); i++)
        {
            if (!chest.m_8020_(i).m_41619_())
            {
                filled.add(i);
            }
        }
        return filled;
    }

    /** Clears each filled slot with chance 1 - keep, always leaving at least one behind. */
    private static void thinOut(Container chest, RandomSource rnd, float keep)
    {
        List<Integer> filled = filledSlots(chest);
        if (filled.isEmpty())
        {
            return;
        }
        List<Integer> doomed = new ArrayList<>();
        for (int slot : filled)
        {
            // Each slot is doomed when its roll is above keep; with keep 0.5, each slot has an
            // even chance.
            if (rnd.m_188501_() > keep)
            {
                doomed.add(slot);
            }
        }
        // If every filled slot was doomed, one chosen at random is spared; for example, with three
        // filled slots all doomed, only two are cleared.
        if (doomed.size() == filled.size())
        {
            doomed.remove(rnd.m_188503_(doomed.size()));
        }
        for (int slot : doomed)
        {
            chest.m_6836_(slot, ItemStack.f_41583_);
        }
    }

    private static void clearAll(Container chest)
    {
        // Every slot is emptied, whatever it held.
        for (int i = 0; i < chest.m_6643_(); i++)
        {
            chest.m_6836_(i, ItemStack.f_41583_);
        }
    }

    private static void fillJunk(ServerLevel level, BlockPos pos, Container chest, RandomSource rnd)
    {
        // nextInt(5) gives 0 to 4, so 6 to 10 stacks.
        int stacks = 6 + rnd.m_188503_(5);
        for (int i = 0; i < stacks; i++)
        {
            Item item = JUNK[rnd.m_188503_(JUNK.length)];
            // Count is 1 up to min(4, max stack size): an item whose max is 1 always gets 1, and
            // one whose max is 64 gets 1 to 4.
            int count = 1 + rnd.m_188503_(Math.min(4, item.m_41459_()));
            // Goes through giveToChest, so junk can merge with itself and spill out when the chest
            // is full.
            giveToChest(level, pos, chest, new ItemStack(item, count), rnd);
        }
    }

    private static void celebrate(ServerLevel level, BlockPos pos, boolean jackpot)
    {
        // Effects are centered on the top face of the block.
        double x = pos.m_123341_() + 0.5;
        double y = pos.m_123342_() + 1.0;
        double z = pos.m_123343_() + 0.5;
        if (jackpot)
        {
            // The jackpot uses 60 particles at speed 0.5, the other case 25 at 0.1, and the sound
            // pitch is raised to 1.2.
            level.m_8767_(ParticleTypes.f_123767_, x, y, z, 60, 0.4, 0.4, 0.4, 0.5);
        }
        else
        {
            level.m_8767_(ParticleTypes.f_123748_, x, y, z, 25, 0.4, 0.4, 0.4, 0.1);
        }
        level.m_5594_(null, pos, SoundEvents.f_12275_, SoundSource.BLOCKS, 1.0F, jackpot ? 1.2F : 1.0F);
    }

    private static void blast(ServerPlayer player, ServerLevel level, BlockPos pos, float damage, boolean big)
    {
        Vec3 center = Vec3.m_82512_(pos);
        if (big)
        {
            // The big blast spawns a single particle at zero spread; the small one spawns three
            // spread by 0.3.
            level.m_8767_(ParticleTypes.f_123812_, center.f_82479_, center.f_82480_ + 0.5,
                    center.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
        }
        else
        {
            level.m_8767_(ParticleTypes.f_123813_, center.f_82479_, center.f_82480_ + 0.5,
                    center.f_82481_, 3, 0.3, 0.3, 0.3, 0.0);
        }
        level.m_5594_(null, pos, SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 1.0F);
        // The second sound is louder for the big blast, 1.5 against 0.8.
        level.m_5594_(null, pos, SoundEvents.f_11913_, SoundSource.BLOCKS, big ? 1.5F : 0.8F, 1.0F);
        // Damage goes through hurt, so the outcomesNeverKill cap applies.
        hurt(player, damage);
        // Knock the player horizontally away from the chest.
        Vec3 away = player.m_20182_().m_82546_(center);
        // The vertical component is dropped so that the push is purely horizontal.
        away = new Vec3(away.f_82479_, 0.0, away.f_82481_);
        // A player almost directly above the center would give a near-zero vector that can't be
        // normalized, so +z is used instead.
        if (away.m_82556_() < 0.0001)
        {
            away = new Vec3(0.0, 0.0, 1.0);
        }
        else
        {
            away = away.m_82541_();
        }
        // For example, a player due east of a big blast gets a velocity of (0.9, 0.4, 0): a fixed
        // 0.4 upward plus the horizontal push.
        double push = big ? 0.9 : 0.5;
        player.m_20334_(away.f_82479_ * push, 0.4, away.f_82481_ * push);
        player.f_19864_ = true;
    }

    private static void curse(ServerPlayer player, ServerLevel level, BlockPos pos, boolean strong)
    {
        level.m_8767_(ParticleTypes.f_123746_, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0,
                pos.m_123343_() + 0.5, 30, 0.4, 0.4, 0.4, 0.05);
        level.m_5594_(null, pos, SoundEvents.f_11880_, SoundSource.BLOCKS, 1.0F, 1.0F);
        // 25 or 15 seconds, that is, 500 or 300 ticks, at amplifier 1.
        int seconds = strong ? 25 : 15;
        player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 20 * seconds, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 20 * seconds, 1));
        if (strong)
        {
            // The strong curse adds two more effects, lasting 300 and 200 ticks.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20 * 15, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 20 * 10, 0));
        }
    }

    private static void hurt(ServerPlayer player, float amount)
    {
        float dmg = amount;
        if (GambleConfig.get().outcomesNeverKill)
        {
            // Caps damage at health minus one; for example, 3 health against 8 damage gives 2,
            // leaving the player at 1.
            dmg = Math.min(amount, player.m_21223_() - 1.0F);
        }
        // At 1 health or below the capped value is zero or less, so no damage is dealt at all.
        if (dmg > 0.0F)
        {
            player.m_6469_(player.m_269291_().m_269036_(null, null), dmg);
        }
    }
}

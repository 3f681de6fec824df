// Stand-in for the game's RandomizableContainerBlockEntity: a 27-slot chest with a pending loot table.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class RandomizableContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    private final ItemStack[] items = new ItemStack[27];
    /** The table rolled at first open; null once rolled. */
    public ResourceLocation lootTable;
    /** Set by the host to lock the chest against every player. */
    public boolean locked;

    public RandomizableContainerBlockEntity() {
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public CompoundTag m_187482_() {
        CompoundTag tag = super.m_187482_();
        if (lootTable != null) {
            tag.putString("LootTable", lootTable.toString());
        }
        return tag;
    }

    public boolean m_7525_(Player player) {
        return !locked;
    }

    /** Rolls the pending table once into random free slots; what finds no free slot is lost. */
    public void m_59640_(Player player) {
        if (lootTable == null || !(level instanceof ServerLevel server)) {
            return;
        }
        LootParams params = new LootParams.Builder(server)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                .m_287235_(LootContextParamSets.f_81411_);
        List<ItemStack> loot = server.m_7654_().m_278653_().m_278676_(lootTable).m_287195_(params);
        lootTable = null;
        for (ItemStack stack : loot) {
            List<Integer> free = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                if (items[i].m_41619_()) {
                    free.add(i);
                }
            }
            if (free.isEmpty()) {
                break;
            }
            items[free.get(server.f_46441_.m_188503_(free.size()))] = stack;
        }
        m_6596_();
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    @Override
    public void m_6596_() {
        // The stand-in world is never saved, so there is nothing to mark.
    }

    /** The chest's own menu: refused while locked; the first open rolls the pending loot. */
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        if (!m_7525_(player)) {
            return null;
        }
        m_59640_(player);
        return new ChestMenu(id, this);
    }

    @Override
    public Component getDisplayName() {
        return Component.m_237113_("Chest");
    }

    /** The filled slots. */
    @Override
    public String toString() {
        List<String> stacks = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (!items[i].m_41619_()) {
                stacks.add(i + ": " + items[i]);
            }
        }
        return "chest " + stacks;
    }
}

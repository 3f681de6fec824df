// Stand-in for the game's ServerPlayer: health, effects, levels, messages and menus on the server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    /** The game client that plays this player, or null. */
    public Minecraft client;
    public boolean shiftKeyDown;
    public boolean spectator;
    public boolean removed;
    public boolean f_19864_;
    public ItemStack mainHand = ItemStack.f_41583_;
    public ItemStack offHand = ItemStack.f_41583_;
    public float health = 20.0F;
    public float luck;
    public int experienceLevel;
    public Vec3 deltaMovement = new Vec3(0, 0, 0);
    public final List<MobEffectInstance> effects = new ArrayList<>();
    /** The messages shown to the player, kept for the host to print. */
    public final List<Component> messages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(ServerLevel level, Vec3 position) {
        super(level, position);
    }

    public boolean m_5833_() {
        return spectator;
    }

    public boolean m_36341_() {
        return shiftKeyDown;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }

    public boolean m_213877_() {
        return removed;
    }

    public float m_21223_() {
        return health;
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    public boolean m_6469_(String source, float amount) {
        health = Math.max(0.0F, health - amount);
        return true;
    }

    public void m_6756_(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        return effects.add(effect);
    }

    public float m_36336_() {
        return luck;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    /** Closes the open menu, then opens the provider's menu under the next container id. */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (f_36096_ != inventoryMenu) {
            m_6915_();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        f_36096_ = menu;
        if (client != null) {
            client.openMenu(menu, provider.getDisplayName());
        }
        return OptionalInt.of(containerCounter);
    }

    public void m_6915_() {
        f_36096_.m_6877_(this);
        f_36096_ = inventoryMenu;
        if (client != null) {
            client.closeMenu();
        }
    }

    /** The host's tick: syncs the open menu, and closes it once it is no longer valid. */
    public void tick() {
        f_36096_.m_38946_();
        if (!f_36096_.m_6875_(this)) {
            m_6915_();
        }
    }
}

// Stand-in for the game's Player: a player in a level, with the menu it has open.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
    public final Inventory inventory = new Inventory(this);
    /** The inventory's own menu, open whenever no other menu is. */
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0);
    public AbstractContainerMenu f_36096_ = inventoryMenu;
    public Vec3 position;
    private final Level level;

    public Player(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public double m_20275_(double x, double y, double z) {
        return position.m_82546_(new Vec3(x, y, z)).m_82556_();
    }
}

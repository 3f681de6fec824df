// Stand-in for the game's ChestMenu: a plain menu over a chest's slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class ChestMenu extends AbstractContainerMenu {
    public final Container container;

    public ChestMenu(int containerId, Container container) {
        super(null, containerId);
        this.container = container;
    }

    @Override
    public String toString() {
        return "chest menu #" + f_38840_ + " over " + container;
    }
}

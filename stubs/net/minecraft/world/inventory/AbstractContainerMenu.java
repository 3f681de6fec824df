// Stand-in for the game's AbstractContainerMenu: an open menu, its data slots and their sync.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    private final MenuType<?> type;
    public final int f_38840_;
    private final List<ContainerData> data = new ArrayList<>();
    /** The client's copy of this menu, which broadcastChanges keeps in step; null without a client. */
    public AbstractContainerMenu remote;

    public AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.type = type;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        return type;
    }

    protected void m_38884_(ContainerData values) {
        data.add(values);
    }

    /** Sends every data value to the client's copy, as the game's sync does. */
    public void m_38946_() {
        if (remote == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).m_6499_(); j++) {
                remote.data.get(i).m_8050_(j, data.get(i).m_6413_(j));
            }
        }
    }

    public boolean m_6366_(Player player, int id) {
        return false;
    }

    public void m_6877_(Player player) {
        // Nothing is carried on the cursor in the stand-in, so closing hands nothing back.
    }

    public boolean m_6875_(Player player) {
        return true;
    }

    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}

// Stand-in for the game's Item: an item kind with its id and stack limit.
package net.minecraft.world.item;

public class Item {
    private final String id;
    private final int maxStackSize;

    public Item(String id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
    }

    public int m_41459_() {
        return maxStackSize;
    }

    @Override
    public String toString() {
        return id;
    }
}

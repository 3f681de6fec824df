// Stand-in for the game's ItemStack: a count of one item; EMPTY holds nothing.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public int m_41741_() {
        return item.m_41459_();
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    /** Items carry no tags in the stand-in, so the same item is enough. */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.item == b.item;
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + "x " + item;
    }
}

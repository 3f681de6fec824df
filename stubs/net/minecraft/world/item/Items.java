// Stand-in for the game's Items: the items the mod and the example name, each with its field name as id.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42415_ = item("f_42415_");
    public static final Item f_42616_ = item("f_42616_");
    public static final Item f_42417_ = item("f_42417_");
    public static final Item f_41996_ = item("f_41996_");
    public static final Item f_42678_ = item("f_42678_");
    public static final Item f_42583_ = item("f_42583_");
    public static final Item f_42500_ = item("f_42500_");
    public static final Item f_42591_ = item("f_42591_");
    public static final Item f_42675_ = item("f_42675_");
    public static final Item f_42398_ = item("f_42398_");
    public static final Item f_41866_ = item("f_41866_");
    public static final Item f_42401_ = item("f_42401_");

    private Items() {}

    private static Item item(String id) {
        return new Item(id, 64);
    }
}

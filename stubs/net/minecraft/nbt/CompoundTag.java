// Stand-in for the game's CompoundTag: named values; only string tags are used.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    /** The tag type id of a string. */
    public static final int STRING = 8;

    private final Map<String, String> strings = new HashMap<>();

    public void putString(String key, String value) {
        strings.put(key, value);
    }

    public boolean m_128425_(String key, int type) {
        return type == STRING && strings.containsKey(key);
    }

    public String m_128461_(String key) {
        return strings.getOrDefault(key, "");
    }
}

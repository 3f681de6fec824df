// Stand-in for the game's MutableComponent: a text and its formats.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * Formats only pile up in a list and toString gives the shown text, unlike the game's style
 * merging and structural toString.
 */
public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    public final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override
    public String getString() {
        return translatable ? Language.get(text) : text;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, translatable);
        copy.styles.addAll(styles);
        return copy;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        styles.add(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        styles.addAll(Arrays.asList(formats));
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}

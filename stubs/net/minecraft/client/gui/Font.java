// Stand-in for the game's Font: a plain font in which every character is 6 pixels wide.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public int width(String text) {
        return text.length() * 6;
    }

    public int m_92852_(Component text) {
        return width(text.getString());
    }

    /** Wraps the resolved text at spaces into lines no wider than the width (a longer word stays whole). */
    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            if (!line.isEmpty() && width(line + " " + word) > width) {
                lines.add(new FormattedCharSequence(line));
                line = "";
            }
            line = line.isEmpty() ? word : line + " " + word;
        }
        if (!line.isEmpty()) {
            lines.add(new FormattedCharSequence(line));
        }
        return lines;
    }
}

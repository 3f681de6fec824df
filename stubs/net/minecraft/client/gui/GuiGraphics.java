// Stand-in for the game's GuiGraphics: draws nothing, but keeps the texts and item icons drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** A text or an item icon, at its top-left corner on the screen. */
    public record Drawn(String text, ItemStack icon, int x, int y) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private int[] scissor;
    /** Per clip window, by its left edge: the icon drawn nearest the window's middle row. */
    private final Map<Integer, ItemStack> centreRow = new TreeMap<>();
    private final Map<Integer, Float> centreDistance = new HashMap<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        // A fill: nothing to keep.
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        // A gradient fill: nothing to keep.
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void m_280618_() {
        scissor = null;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        drawn.add(new Drawn(null, stack, Math.round(pose.x(x)), Math.round(pose.y(y))));
        if (scissor != null) {
            float distance = Math.abs(pose.y(y + 8) - (scissor[1] + scissor[3]) / 2.0F);
            if (distance < centreDistance.getOrDefault(scissor[0], Float.MAX_VALUE)) {
                centreDistance.put(scissor[0], distance);
                centreRow.put(scissor[0], stack);
            }
        }
    }

    public void m_280364_(Font font, FormattedCharSequence text, int centreX, int y, int color) {
        drawn.add(new Drawn(text.text(), null, centreX - font.width(text.text()) / 2, y));
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn(text.getString(), null, x, y));
        return x + font.m_92852_(text);
    }

    /** A tooltip box beside the mouse, one line every 10 pixels. */
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        for (int i = 0; i < lines.size(); i++) {
            drawn.add(new Drawn(lines.get(i).getString(), null, mouseX + 12, mouseY - 12 + 10 * i));
        }
    }

    public List<String> texts() {
        return drawn.stream().filter(d -> d.text() != null).map(Drawn::text).toList();
    }

    /** The icons on the middle row of each clip window (each reel), left to right. */
    public List<ItemStack> centreRow() {
        return new ArrayList<>(centreRow.values());
    }
}

package com.branodor.client;

import com.branodor.Outcome;
import com.branodor.SlotMachineMenu;
import com.branodor.Symbol;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * The slot machine UI: three scrolling reels, a spin/open button and a "?"
 * button that pops a list of tips.
 *
 * The reel animation is derived from the values the server writes into the
 * menu's data at the start of each spin.
 */
public class SlotMachineScreen extends AbstractContainerScreen<SlotMachineMenu> {

    // --- Layout -------------------------------------------------------------

    private static final int W = 196;
    private static final int H = 178;

    private static final int CELL = 28;
    private static final int REEL_W = 44;
    /**
     * Three rows are visible per reel, making it 84 pixels tall.
     */
    private static final int REEL_H = CELL * 3;
    private static final int GAP = 10;
    private static final int REELS_X = 22;
    private static final int REELS_Y = 26;

    private static final int BTN_W = 124;
    private static final int BTN_H = 20;
    private static final int BTN_X = 36;
    private static final int BTN_Y = 150;

    private static final int INFO_SIZE = 12;
    /**
     * Sits in the top-right corner at 196 - 12 - 8 = 176.
     */
    private static final int INFO_X = W - INFO_SIZE - 8;
    private static final int INFO_Y = 6;

    // --- Reel animation -----------------------------------------------------

    private static final Symbol[] STRIP = Symbol.values();
    /**
     * STRIP is in ordinal order, so a strip index is a symbol ordinal and icons[i] shows STRIP[i].
     */
    private static final int N = STRIP.length;

    // Each reel starts somewhere different so the three do not scroll in lockstep,
    // cycles a different number of times before it has to stop on its symbol, and
    // stops progressively later, producing the slot-machine cascade.
    private static final int[] START = {0, 2, 4};
    private static final int[] CYCLES = {4, 6, 8};
    /**
     * Counted from the first tick this screen sees SPINNING. The last stop, 80, is kept under the
     * menu's SPIN_TICKS of 84. If DONE arrives before a reel stops, reelPos snaps that reel to its
     * target.
     */
    private static final int[] STOP_TICKS = {44, 62, 80};

    /**
     * A value of -1 means SPINNING has not been seen yet. While it is -1, reelPos holds each reel
     * at its start.
     */
    private int spinTicks = -1;
    private int doneTicks = 0;
    /**
     * Seeded with START, the idle positions, so the first spinning tick clicks only once a reel
     * has actually moved.
     */
    private final int[] lastFloor = {START[0], START[1], START[2]};
    private final ItemStack[] icons = new ItemStack[N];

    public SlotMachineScreen(SlotMachineMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97726_ = W;
        f_97727_ = H;

        for (int i = 0; i < N; i++) {
            icons[i] = STRIP[i].stack();
        }
    }

    // --- Clock --------------------------------------------------------------

    @Override
    protected void m_181908_() {
        super.m_181908_();
        int state = f_97732_.state();

        if (state == SlotMachineMenu.STATE_SPINNING) {
            // The first SPINNING tick sets 0, so the animation runs on this screen's own clock
            // rather than the server's.
            spinTicks = spinTicks < 0 ? 0 : spinTicks + 1;

            boolean ticked = false;
            for (int r = 0; r < 3; r++) {
                if (spinTicks == STOP_TICKS[r]) {
                    // Stop sounds rise in pitch per reel: 0.8, 1.05 and 1.3.
                    play(SoundEvents.f_11871_, 0.8f + 0.25f * r);
                }
                // Sampled at partial tick 0, once per tick, to detect a reel crossing into the
                // next symbol.
                int floor = (int) Math.floor(reelPos(r, 0.0f));
                if (floor != lastFloor[r]) {
                    lastFloor[r] = floor;
                    // One click per tick at most, and only while that reel is still
                    // moving, so the three reels never stack up into one noise.
                    if (!ticked && spinTicks < STOP_TICKS[r] && spinTicks % 2 == 0) {
                        play(SoundEvents.f_12490_.m_203334_(), 1.5f + 0.1f * r);
                        ticked = true;
                    }
                }
            }
        } else if (state == SlotMachineMenu.STATE_DONE) {
            doneTicks++;
        }
    }

    private void play(SoundEvent sound, float pitch) {
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(sound, pitch));
    }

    /**
     * Continuous position of a reel, in strip-index units. The integer part is
     * the symbol at the reel's centre; the fractional part is how far the reel
     * has slid towards the slot below it.
     */
    private float reelPos(int reel, float partialTick) {
        int state = f_97732_.state();
        float start = START[reel];

        if (state == SlotMachineMenu.STATE_IDLE
                || (state == SlotMachineMenu.STATE_SPINNING && spinTicks < 0)) {
            return start;
        }

        // The reel lands at start + distance, where distance is the forward gap to the target plus
        // whole turns. For reel 1 with start 2 and target 0, floorMod(-2, 5) = 3, plus 5 * 6 gives
        // 33. The reel lands at 35, which is 0 modulo 5.
        int target = f_97732_.reelSymbol(reel).ordinal();
        // Always moving forward keeps the spin direction stable, and several full
        // turns before settling give the reel room to spin up and slow down.
        float distance = Math.floorMod(target - START[reel], N) + N * CYCLES[reel];

        float t;
        if (state == SlotMachineMenu.STATE_SPINNING) {
            // For reel 0 at tick 22, t = 0.5 and eased = 1 - 0.125 = 0.875 of the distance.
            t = Math.min(1.0f, (spinTicks + partialTick) / STOP_TICKS[reel]);
        } else {
            // DONE always shows the final position, even if the screen missed the spin.
            t = 1.0f;
        }
        // Cubic ease-out: full speed at t = 0, slowing to a stop at t = 1.
        float eased = 1.0f - (float) Math.pow(1.0f - t, 3);
        return start + distance * eased;
    }

    // --- Rendering ----------------------------------------------------------

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);

        int left = f_97735_;
        int top = f_97736_;
        int state = f_97732_.state();

        drawPanel(g, left, top);

        Component title = f_96539_.m_6881_().m_130940_(ChatFormatting.BOLD);
        centered(g, title, left + W / 2, top + 9, 0xFFFFD54A, true);

        drawReels(g, left, top, partialTick, state);
        drawResultText(g, left, top, state);
        drawButton(g, left, top, mouseX, mouseY, state);
        drawInfo(g, left, top, mouseX, mouseY);
    }

    private void drawPanel(GuiGraphics g, int left, int top) {
        // Layered border with a gradient header strip.
        g.m_280509_(left, top, left + W, top + H, 0xFF05060A);
        g.m_280509_(left + 1, top + 1, left + W - 1, top + H - 1, 0xFF2B3050);
        g.m_280509_(left + 2, top + 2, left + W - 2, top + H - 2, 0xFF171A26);
        g.m_280024_(left + 2, top + 2, left + W - 2, top + 22, 0xFF252A47, 0xFF171A26);
    }

    private void drawReels(GuiGraphics g, int left, int top, float partialTick, int state) {
        int totalW = REEL_W * 3 + GAP * 2;

        // The frame colour reflects the outcome once a gamble resolves.
        int frame = frameColor(state);
        g.m_280509_(left + REELS_X - 5, top + REELS_Y - 5,
                left + REELS_X + totalW + 5, top + REELS_Y + REEL_H + 5, frame);
        g.m_280509_(left + REELS_X - 3, top + REELS_Y - 3,
                left + REELS_X + totalW + 3, top + REELS_Y + REEL_H + 3, 0xFF0A0C12);

        for (int reel = 0; reel < 3; reel++) {
            int reelX = left + REELS_X + reel * (REEL_W + GAP);
            drawReel(g, reel, reelX, top + REELS_Y, partialTick);
        }
    }

    private void drawReel(GuiGraphics g, int reel, int x, int y, float partialTick) {
        float pos = reelPos(reel, partialTick);
        // Centre of the three visible slots: the row the matched symbol stops on.
        int midY = y + CELL + CELL / 2;

        g.m_280509_(x, y, x + REEL_W, y + REEL_H, 0xFF10131C);
        // Faint highlight behind the centre row.
        g.m_280509_(x, y + CELL, x + REEL_W, y + 2 * CELL, 0x22FFFFFF);
        // Clips icons to the reel window. The matching disable must follow the icon loop.
        g.m_280588_(x, y, x + REEL_W, y + REEL_H);

        int base = (int) Math.floor(pos);
        // Two slots on either side of the centre cover the three visible rows plus those sliding
        // in or out.
        for (int i = base - 2; i <= base + 2; i++) {
            // pos - i grows as the reel advances, so symbols move down. At pos == i the symbol
            // sits on the centre row.
            float slotY = midY + (pos - i) * CELL;
            if (slotY < y - CELL || slotY > y + REEL_H + CELL) {
                continue;
            }
            // floorMod wraps the strip, including negative indices.
            ItemStack icon = icons[Math.floorMod(i, N)];
            drawIcon(g, icon, x + REEL_W / 2, Math.round(slotY));
        }
        g.m_280618_();

        // Tint the reel towards the edges so the symbols in the outer slots look unlit.
        g.m_280168_().m_85836_();
        // Raised in z so the tint and dividers draw over the item icons.
        g.m_280168_().m_252880_(0.0f, 0.0f, 300.0f);
        int shade = 0xE00A0C12;
        int clear = 0x500A0C12;
        g.m_280024_(x, y, x + REEL_W, y + CELL, shade, clear);
        g.m_280024_(x, y + 2 * CELL, x + REEL_W, y + REEL_H, clear, shade);
        // Dividers for the centre row.
        g.m_280509_(x, y + CELL, x + REEL_W, y + CELL + 1, 0xAAC9A227);
        g.m_280509_(x, y + 2 * CELL - 1, x + REEL_W, y + 2 * CELL, 0xAAC9A227);
        g.m_280168_().m_85849_();
    }

    private void drawIcon(GuiGraphics g, ItemStack stack, int cx, int cy) {
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(cx, cy, 0.0f);
        // A 16-pixel icon scaled by 1.5 fills 24 of the 28-pixel cell. The -8 offset is applied
        // after scaling, so the icon centres on cx, cy.
        g.m_280168_().m_85841_(1.5f, 1.5f, 1.0f);
        g.m_280480_(stack, -8, -8);
        g.m_280168_().m_85849_();
    }

    private int frameColor(int state) {
        if (state != SlotMachineMenu.STATE_DONE) {
            return 0xFFC9A227;
        }
        // The frame pulses briefly when a gamble resolves so the result can't be missed.
        boolean flash = doneTicks < 60 && (doneTicks / 4) % 2 == 0;
        return switch (f_97732_.outcome().tone()) {
            case GOOD -> flash ? 0xFF8CFF8C : 0xFF3FBF3F;
            case BAD -> flash ? 0xFFFF7070 : 0xFFBF3030;
            default -> 0xFFC9A227;
        };
    }

    private void drawResultText(GuiGraphics g, int left, int top, int state) {
        Component headline;
        Component detail;
        int color;

        if (state == SlotMachineMenu.STATE_SPINNING) {
            headline = Component.m_237115_("gui.branodor.spinning");
            detail = Component.m_237119_();
            color = 0xFFFFD54A;
        } else if (state == SlotMachineMenu.STATE_DONE) {
            Outcome outcome = f_97732_.outcome();
            headline = Component.m_237115_(outcome.titleKey()).m_130940_(ChatFormatting.BOLD);
            detail = Component.m_237115_(outcome.descKey());
            color = toneColor(outcome.tone());
        } else {
            headline = Component.m_237115_("gui.branodor.ready");
            detail = Component.m_237115_("gui.branodor.ready.desc");
            color = 0xFFFFFFFF;
        }

        int cx = left + W / 2;
        centered(g, headline, cx, top + 118, color, true);

        // Wrap the description instead of letting it run off either side of the GUI.
        int y = top + 130;
        int lines = 0;
        for (FormattedCharSequence line : f_96547_.m_92923_(detail, W - 28)) {
            // Keeps at most two lines, because a third would start at top + 150, the button's row.
            if (lines++ >= 2) {
                break;
            }
            g.m_280364_(f_96547_, line, cx, y, 0xFFB8BCCB);
            y += 10;
        }
    }

    private int toneColor(Outcome.Tone tone) {
        return switch (tone) {
            case GOOD -> 0xFF55FF55;
            case BAD -> 0xFFFF5555;
            default -> 0xFFFFD54A;
        };
    }

    private void drawButton(GuiGraphics g, int left, int top, int mouseX, int mouseY, int state) {
        int x = left + BTN_X;
        int y = top + BTN_Y;

        boolean disabled = state == SlotMachineMenu.STATE_SPINNING;
        // Spinning disables the button, so it gets no hover colour.
        boolean hover = !disabled && inside(mouseX, mouseY, x, y, BTN_W, BTN_H);

        int bg;
        int bottom;
        int label;
        Component text;

        if (state == SlotMachineMenu.STATE_IDLE) {
            bg = hover ? 0xFFFFD86B : 0xFFF2C14E;
            bottom = hover ? 0xFFD9A400 : 0xFFC9951A;
            label = 0xFF2A1A00;
            text = Component.m_237115_("gui.branodor.spin");
        } else if (state == SlotMachineMenu.STATE_DONE) {
            bg = hover ? 0xFF7DE07D : 0xFF55C455;
            bottom = hover ? 0xFF2F9A2F : 0xFF2A802A;
            label = 0xFF06210A;
            text = Component.m_237115_("gui.branodor.open");
        } else {
            bg = 0xFF4A4E5E;
            bottom = 0xFF383B49;
            label = 0xFF9A9EB0;
            text = Component.m_237115_("gui.branodor.wait");
        }

        g.m_280509_(x - 1, y - 1, x + BTN_W + 1, y + BTN_H + 1, 0xFF05060A);
        g.m_280024_(x, y, x + BTN_W, y + BTN_H, bg, bottom);
        g.m_280509_(x, y, x + BTN_W, y + 1, 0x55FFFFFF);

        Component shown = text.m_6881_().m_130940_(ChatFormatting.BOLD);
        // Placing the line (20 - 8) / 2 = 6 pixels down centres an 8-pixel line.
        centered(g, shown, x + BTN_W / 2, y + (BTN_H - 8) / 2, label, false);
    }

    private void drawInfo(GuiGraphics g, int left, int top, int mouseX, int mouseY) {
        int x = left + INFO_X;
        int y = top + INFO_Y;
        boolean hover = inside(mouseX, mouseY, x, y, INFO_SIZE, INFO_SIZE);

        g.m_280509_(x, y, x + INFO_SIZE, y + INFO_SIZE, hover ? 0xFFC9A227 : 0xFF3A3F5C);
        g.m_280509_(x + 1, y + 1, x + INFO_SIZE - 1, y + INFO_SIZE - 1, 0xFF171A26);

        centered(g, Component.m_237113_("?"), x + INFO_SIZE / 2, y + 2,
                hover ? 0xFFFFD54A : 0xFFB8BCCB, false);

        if (hover) {
            List<Component> tooltip = new ArrayList<>();
            tooltip.add(Component.m_237115_("gui.branodor.info.title")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
            // Expects seven tip keys, info.1 to info.7.
            for (int i = 1; i <= 7; i++) {
                tooltip.add(Component.m_237115_("gui.branodor.info." + i)
                        .m_130940_(ChatFormatting.GRAY));
            }
            g.m_280666_(f_96547_, tooltip, mouseX, mouseY);
        }
    }

    private void centered(GuiGraphics g, Component text, int cx, int y, int color, boolean shadow) {
        g.m_280614_(f_96547_, text, cx - f_96547_.m_92852_(text) / 2, y, color, shadow);
    }

    private static boolean inside(double mx, double my, int x, int y, int w, int h) {
        // The range is half-open: the right and bottom edges fall outside.
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // The title is drawn in the render pass.
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Everything is drawn in the render pass; there is nothing to blit here.
    }

    // --- Input --------------------------------------------------------------

    /** Which action the primary button currently offers, if any. */
    private int primaryAction() {
        return switch (f_97732_.state()) {
            case SlotMachineMenu.STATE_IDLE -> SlotMachineMenu.BUTTON_SPIN;
            case SlotMachineMenu.STATE_DONE -> SlotMachineMenu.BUTTON_OPEN;
            // Returns -1 while spinning, and callers send nothing for it.
            default -> -1;
        };
    }

    private void press(int action) {
        play(SoundEvents.f_12490_.m_203334_(), 1.0f);
        // The server rechecks state before acting on this id, so the client-side gating only
        // avoids a pointless request.
        f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, action);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int action = primaryAction();
        if (button == 0 && action >= 0
                && inside(mouseX, mouseY, f_97735_ + BTN_X, f_97736_ + BTN_Y, BTN_W, BTN_H)) {
            press(action);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Space, Enter and keypad Enter trigger the primary action.
        if (keyCode == 32 || keyCode == 257 || keyCode == 335) {
            int action = primaryAction();
            if (action >= 0) {
                press(action);
                return true;
            }
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}

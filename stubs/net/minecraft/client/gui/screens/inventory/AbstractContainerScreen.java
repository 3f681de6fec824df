// Stand-in for the game's Screen and AbstractContainerScreen: a menu's screen, centred in the window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T f_97732_;
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    protected int f_97726_;
    protected int f_97727_;
    protected int f_97735_;
    protected int f_97736_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        f_97732_ = menu;
        f_96539_ = title;
    }

    /** Opens in a window of the given size: the image is centred in it. */
    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.font;
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    /** The host's client tick. */
    public void tick() {
        m_181908_();
    }

    protected void m_181908_() {
        // A plain screen has nothing to advance.
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        m_280003_(g, mouseX, mouseY);
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    protected abstract void m_280003_(GuiGraphics g, int mouseX, int mouseY);

    public void m_280273_(GuiGraphics g) {
        // The dimmed background is a fill: nothing to keep.
    }

    /** Escape closes the menu. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            f_96541_.f_91072_.closeContainer();
            return true;
        }
        return false;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }
}

// Stand-in for the game's Minecraft client: its player, game mode, font, sounds and open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;

public class Minecraft {
    /** The GUI-scaled window the screens open in. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;

    private static Minecraft instance;

    public final Player player;
    public final MultiPlayerGameMode f_91072_;
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    public AbstractContainerScreen<?> screen;

    /** The one client, playing the server player: its own player lives in a client-side level. */
    public Minecraft(ServerPlayer serverPlayer) {
        Level level = serverPlayer.m_9236_();
        player = new Player(new Level(level.m_46472_(), true, level.f_46441_), serverPlayer.m_20182_());
        f_91072_ = new MultiPlayerGameMode(serverPlayer);
        serverPlayer.client = this;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    /** The server opened a menu: the client makes its copy and the screen registered for its type. */
    public void openMenu(AbstractContainerMenu serverMenu, Component title) {
        open(serverMenu.getType(), serverMenu, title);
    }

    private <M extends AbstractContainerMenu> void open(MenuType<M> type, AbstractContainerMenu serverMenu,
                                                       Component title) {
        MenuScreens.ScreenConstructor<M> factory = type == null ? null : MenuScreens.get(type);
        if (factory == null) {
            // No screen is registered for this menu (the plain chest menu here), so none is shown.
            closeMenu();
            return;
        }
        M menu = type.create(serverMenu.f_38840_, player.inventory);
        serverMenu.remote = menu;
        player.f_36096_ = menu;
        screen = factory.create(menu, player.inventory, title);
        screen.init(this, WIDTH, HEIGHT);
    }

    public void closeMenu() {
        screen = null;
        player.f_36096_ = player.inventoryMenu;
    }
}

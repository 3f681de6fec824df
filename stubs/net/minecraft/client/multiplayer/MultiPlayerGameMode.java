// Stand-in for the game's MultiPlayerGameMode: hands the client's menu actions to the server player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final ServerPlayer server;

    public MultiPlayerGameMode(ServerPlayer server) {
        this.server = server;
    }

    /** A menu button: the server's open menu with that id handles it, then syncs. */
    public void m_105208_(int containerId, int buttonId) {
        AbstractContainerMenu menu = server.f_36096_;
        if (menu.f_38840_ == containerId && menu.m_6875_(server) && menu.m_6366_(server, buttonId)) {
            server.f_36096_.m_38946_();
        }
    }

    /** The client closed its screen: the server closes the menu. */
    public void closeContainer() {
        server.m_6915_();
    }
}

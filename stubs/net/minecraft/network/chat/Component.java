// Stand-in for the game's Component: a text, literal or translated.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown: a translation key resolved through the loaded language. */
    String getString();

    MutableComponent m_6881_();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}

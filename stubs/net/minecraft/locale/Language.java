// Stand-in for the game's Language: en_us.json of each loaded mod, found through its mods.toml.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads only each classpath mod's en_us.json, once, on first lookup; the game's language instead
 * follows the chosen language and its resource packs, vanilla text included.
 */
public final class Language {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static Map<String, String> table;

    private Language() {}

    /** The English text for the key, or the key itself when no loaded mod names it. */
    public static synchronized String get(String key) {
        if (table == null) {
            table = load();
        }
        return table.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> loaded = new HashMap<>();
        ClassLoader loader = Language.class.getClassLoader();
        try {
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                Matcher modId;
                try (InputStream in = tomls.nextElement().openStream()) {
                    modId = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                while (modId.find()) {
                    InputStream lang = loader.getResourceAsStream("assets/" + modId.group(1) + "/lang/en_us.json");
                    if (lang == null) {
                        continue;
                    }
                    try (InputStreamReader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                        loaded.putAll(new Gson().<Map<String, String>>fromJson(reader,
                                new TypeToken<Map<String, String>>() {}.getType()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return loaded;
    }
}

// Stand-in for the host (Minecraft 1.21.1): English translations, read from assets/<namespace>/lang/en_us.json.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class Language {
    /**
     * Starts empty, so every key reads back as itself until load runs; the game's starting
     * instance already holds its own English strings.
     */
    private static Language instance = new Language();

    private final Map<String, String> strings = new HashMap<>();

    public static Language getInstance() { return instance; }

    /** Loads the English strings of the given namespaces (the game's and every loaded mod's). */
    public static void load(Iterable<String> namespaces) {
        Language language = new Language();
        for (String ns : namespaces) {
            InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + ns + "/lang/en_us.json");
            if (in == null) continue;
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    language.strings.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read the " + ns + " lang file", e);
            }
        }
        instance = language;
    }

    public String getOrDefault(String key) { return strings.getOrDefault(key, key); }

    public boolean has(String key) { return strings.containsKey(key); }
}

// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

    private final Map<String, Object> map;

    /**
     * Checks nothing; Bukkit's constructor throws when name, version or main is missing.
     */
    public PluginDescriptionFile(Reader reader) {
        map = new Yaml().load(reader);
    }

    public String getName() {
        return String.valueOf(map.get("name"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) map.getOrDefault("commands", Collections.emptyMap());
    }
}

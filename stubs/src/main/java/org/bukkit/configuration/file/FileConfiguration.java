// Stand-in for the Spigot API: only what QuickSleep and bStats call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {

    private final Map<String, Object> root = new LinkedHashMap<>();

    public abstract FileConfigurationOptions options();

    public boolean contains(String path) {
        return get(path) != null;
    }

    public boolean isSet(String path) {
        return contains(path);
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.compute(keys[i], (key, child) -> child instanceof Map ? child : new LinkedHashMap<>());
        }
        if (value instanceof Map<?, ?> map) {
            section.remove(keys[keys.length - 1]);
            map.forEach((key, child) -> set(path + "." + key, child));
        } else if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    /**
     * Unlike Bukkit, which keeps defaults apart from set values, this writes a missing default
     * straight into the values, so save writes it out too.
     */
    public void addDefault(String path, Object value) {
        if (!contains(path)) {
            set(path, value);
        }
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        addKeys(keys, root, "", deep);
        return keys;
    }

    private static void addKeys(Set<String> keys, Map<?, ?> section, String prefix, boolean deep) {
        section.forEach((key, value) -> {
            keys.add(prefix + key);
            if (deep && value instanceof Map<?, ?> child) {
                addKeys(keys, child, prefix + key + ".", true);
            }
        });
    }

    public void save(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        if (options().header() != null) {
            for (String line : options().header().split("\n")) {
                text.append("# ").append(line).append('\n');
            }
            text.append('\n');
        }
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        text.append(new Yaml(dumperOptions).dump(root));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
    }
}

package org.bukkit.configuration.file;

import java.util.Map;

/** Stand-in for Bukkit's configuration: the top-level keys of a YAML file. */
public class FileConfiguration {
    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * Dotted paths are not followed, unlike Bukkit.
     */
    public int getInt(String path) {
        Object value = values == null ? null : values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}

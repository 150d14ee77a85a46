/*
 * Stand-in for the server API: a section of a YAML configuration, whose values and inner sections
 * are reached by dotted paths such as "warps.spawn.x", in the order they were first set.
 */
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    /**
     * Only the section's own keys are given: deep is not supported.
     */
    public Set<String> getKeys(boolean deep) {
        if(deep) {
            throw new UnsupportedOperationException("getKeys(true)");
        }
        return new LinkedHashSet<String>(values.keySet());
    }

    /**
     * Sets the value at the path, making the sections on the way; null removes the entry.
     */
    public void set(String path, Object value) {
        ConfigurationSection holder = holder(path, value != null);
        if(value == null) {
            if(holder != null) {
                holder.values.remove(lastKey(path));
            }
        }else {
            holder.values.put(lastKey(path), value);
        }
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection();
        set(path, section);
        return section;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * Any stored number, a Float among them; 0.0 when there is none.
     */
    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
    }

    /**
     * False when no boolean is stored at the path.
     */
    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    /**
     * Takes in the nested maps that YAML gives, each inner map as a section.
     */
    protected void putAll(Map<?, ?> map) {
        for(Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if(value instanceof Map) {
                ConfigurationSection section = new ConfigurationSection();
                section.putAll((Map<?, ?>) value);
                value = section;
            }
            values.put(String.valueOf(entry.getKey()), value);
        }
    }

    /**
     * The section as nested maps, for YAML to write.
     */
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for(Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
        }
        return map;
    }

    private Object get(String path) {
        ConfigurationSection holder = holder(path, false);
        return holder == null ? null : holder.values.get(lastKey(path));
    }

    /**
     * The section that holds the path's last key, or null when one on the way is missing and
     * create is false.
     */
    private ConfigurationSection holder(String path, boolean create) {
        ConfigurationSection section = this;
        String[] keys = path.split("\\.");
        for(int i = 0; i < keys.length - 1; i++) {
            Object next = section.values.get(keys[i]);
            if(!(next instanceof ConfigurationSection)) {
                if(!create) {
                    return null;
                }
                next = new ConfigurationSection();
                section.values.put(keys[i], next);
            }
            section = (ConfigurationSection) next;
        }
        return section;
    }

    private static String lastKey(String path) {
        return path.substring(path.lastIndexOf('.') + 1);
    }
}

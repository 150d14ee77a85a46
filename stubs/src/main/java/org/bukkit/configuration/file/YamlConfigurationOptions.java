/*
 * Stand-in for the server API: a configuration's options. This stand-in keeps no default values,
 * so there are none to copy.
 */
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {

    public boolean copyDefaults() {
        return false;
    }
}

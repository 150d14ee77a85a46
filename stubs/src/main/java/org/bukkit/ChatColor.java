/*
 * Stand-in for the server API: the chat colours that the plug-in uses, each written into a message
 * as the section sign followed by its colour code.
 */
package org.bukkit;

public enum ChatColor {
    GOLD('6'),
    GRAY('7'),
    RED('c'),
    YELLOW('e'),
    WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}

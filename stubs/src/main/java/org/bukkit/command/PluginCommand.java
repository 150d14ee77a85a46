/*
 * Stand-in for the server API: a command of a plug-in's plugin.yml, run through the executor that
 * the plug-in sets.
 */
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}

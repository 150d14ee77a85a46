/*
 * Stand-in for the server API: a command, handed to its executor.
 */
package org.bukkit.command;

public class Command {
}

/*
 * Stand-in for the server API: a creature in a world, such as a mob or a player.
 */
package org.bukkit.entity;

public class Entity {
}

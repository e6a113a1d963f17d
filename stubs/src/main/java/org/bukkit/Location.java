// Bukkit API stand-in.
package org.bukkit;

/**
 * No yaw or pitch, unlike Bukkit.
 */
public record Location(World world, double x, double y, double z) {
}

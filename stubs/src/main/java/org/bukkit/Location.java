// Stand-in for the Bukkit API (no Minecraft server here).
package org.bukkit;

public record Location(World world, double x, double y, double z) {
}

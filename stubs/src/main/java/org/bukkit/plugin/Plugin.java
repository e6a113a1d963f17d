// Stand-in for the Bukkit API (no Minecraft server here).
package org.bukkit.plugin;

public interface Plugin {
}

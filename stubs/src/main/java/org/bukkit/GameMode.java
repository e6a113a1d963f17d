// Stand-in for the Bukkit API (no Minecraft server here).
package org.bukkit;

public enum GameMode {
    SURVIVAL, SPECTATOR
}

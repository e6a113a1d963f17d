// Bukkit API stand-in.
package org.bukkit;

/**
 * Bukkit also has CREATIVE and ADVENTURE.
 */
public enum GameMode {
    SURVIVAL, SPECTATOR
}

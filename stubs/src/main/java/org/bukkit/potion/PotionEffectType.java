// Stand-in for the Bukkit API (no Minecraft server here).
package org.bukkit.potion;

public enum PotionEffectType {
    SLOW_FALLING
}

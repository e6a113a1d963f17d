// Stand-in for the Bukkit API (no Minecraft server here).
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {
}

// Stand-in for the Bukkit API (no Minecraft server here).
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}

// Stand-in for the Bukkit API (no Minecraft server here).
package org.bukkit;

public interface World {
    void setTime(long time);

    Location getSpawnLocation();
}

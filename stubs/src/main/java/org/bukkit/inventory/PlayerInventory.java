// Stand-in for the Bukkit API (no Minecraft server here).
package org.bukkit.inventory;

public interface PlayerInventory {
    void clear();
}

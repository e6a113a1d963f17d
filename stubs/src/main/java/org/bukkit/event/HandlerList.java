// Stand-in for the Bukkit API (no Minecraft server here).
package org.bukkit.event;

import org.bukkit.StandInServer;

public class HandlerList {
    public static void unregisterAll() {
        StandInServer.listeners.clear();
    }
}

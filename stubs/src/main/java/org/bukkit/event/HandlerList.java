// Bukkit API stand-in.
package org.bukkit.event;

import org.bukkit.StandInServer;
import org.bukkit.plugin.Plugin;

public class HandlerList {
    public static void unregisterAll(Plugin plugin) {
        StandInServer.listeners.values().removeIf(plugin::equals);
    }
}

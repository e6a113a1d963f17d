// Bukkit API stand-in.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    public static int broadcastMessage(String message) {
        // Prints once to standard output, unlike Bukkit, which also sends the message to online
        // players.
        System.out.println(message);
        return StandInServer.players.size();
    }

    public static World getWorld(String name) {
        return name.equals("world") ? StandInServer.world : null;
    }

    public static Player getPlayer(UUID id) {
        return StandInServer.players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return StandInServer.players.values();
    }

    public static PluginManager getPluginManager() {
        return (listener, plugin) -> StandInServer.listeners.put(listener, plugin);
    }
}

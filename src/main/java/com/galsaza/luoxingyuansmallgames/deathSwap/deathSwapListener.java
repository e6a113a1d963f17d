/*
 * Reacts to player events for the death-swap game, using deathSwapMain's static queue as the list
 * of live contestants. A death or a quit during a game removes the player, and when one UUID is
 * left that player is declared winner. Players outside the queue who respawn or join while a game
 * runs are put into spectator mode.
 */
package com.galsaza.luoxingyuansmallgames.deathSwap;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class deathSwapListener implements Listener {
    @EventHandler
    public static void onPlayerDie(PlayerDeathEvent event){
        Player player = event.getEntity();
        if (deathSwapMain.isGameStart() && deathSwapMain.joinPlayers.contains(player.getUniqueId())) {
            deathSwapMain.joinPlayers.remove(player.getUniqueId());
            event.setDeathMessage(player.getDisplayName()+" 淘汰了,目前剩余人数为:"+deathSwapMain.joinPlayers.size());
            // Example: queue [A, B, C], B dies, leaving [A, C] and no winner; when C dies, only A
            // is left and wins. Objects.requireNonNull throws if the last UUID has no online
            // player.
            if (deathSwapMain.joinPlayers.size() == 1) {
                deathSwapMain.endGame(Objects.requireNonNull(Bukkit.getPlayer(deathSwapMain.joinPlayers.get(0))));
            }
        }
    }
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        // An eliminated contestant was removed from the queue on death, so their respawn lands
        // here and turns them into a spectator.
        if (deathSwapMain.isGameStart() && !deathSwapMain.joinPlayers.contains(player.getUniqueId())) {
            player.setGameMode(GameMode.SPECTATOR);
            player.sendMessage("游戏已经开始,你加入了旁观席");
        }
    }
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        // Removes the player whether or not a game is running; removing an absent UUID changes
        // nothing.
        deathSwapMain.joinPlayers.remove(player.getUniqueId());
        if (deathSwapMain.isGameStart()) {
            Bukkit.broadcastMessage(player.getDisplayName()+" 淘汰了,目前剩余人数为:"+deathSwapMain.joinPlayers.size());
            // Same winner rule as a death, so a game can also be won by opponents leaving the
            // server.
            if (deathSwapMain.joinPlayers.size() == 1) {
                deathSwapMain.endGame(Objects.requireNonNull(Bukkit.getPlayer(deathSwapMain.joinPlayers.get(0))));
            }
        }
        else {
            Bukkit.broadcastMessage(player.getDisplayName()+" 退出了游戏队列,目前已加入人数为 "+ deathSwapMain.joinPlayers.size());
        }
    }
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        if (deathSwapMain.isGameStart() && !deathSwapMain.joinPlayers.contains(player.getUniqueId())) {
            player.setGameMode(GameMode.SPECTATOR);
            player.sendMessage("游戏已经开始,你加入了旁观席");
        }
    }
}

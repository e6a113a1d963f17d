/*
 * Handles the game's five commands, checking and changing the queue and start flag that are held
 * statically in deathSwapMain. A refused request messages the sender and returns false.
 */
package com.galsaza.luoxingyuansmallgames.deathSwap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class deathSwapCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        String cmd = command.getName();

        if (cmd.equalsIgnoreCase("startGame")){
            if (deathSwapMain.isGameStart()) {
                sender.sendMessage("游戏开始失败,原因为:游戏已经开始");
                // Returning false also makes Bukkit show the command's usage text from plugin.yml.
                return false;
            }
            // Two is the minimum because the game ends when exactly one queued player remains;
            // with one player the listeners could never reach that state.
            if (deathSwapMain.joinPlayers.size() < 2) {
                sender.sendMessage("游戏开始失败,原因为:游戏队列人数过少,最少开始人数为2");
                return false;
            }
            deathSwapMain.startGame();
            return true;
        }
        if (cmd.equalsIgnoreCase("stopGame")) {
            if (!deathSwapMain.isGameStart()) {
                sender.sendMessage("游戏结束失败,原因为:游戏还未开始");
                return false;
            }
            deathSwapMain.stopGame();
            return true;
        }
        if (cmd.equalsIgnoreCase("joinGame")) {
            Player player = (Player)sender;
            // The list itself allows repeats, so this check keeps each UUID in it once; the
            // survivor count and the swap rotation both depend on that.
            if (deathSwapMain.joinPlayers.contains(player.getUniqueId())) {
                player.sendMessage("加入失败,你已经在游戏队列里了");
                return false;
            }
            // The queue is frozen once a game is running; only deaths and quits remove entries
            // then.
            if (deathSwapMain.isGameStart()) {
                player.sendMessage("加入失败,游戏已经开始了");
                return false;
            }

            deathSwapMain.joinPlayers.add(player.getUniqueId());
            Bukkit.broadcastMessage(player.getDisplayName()+" 加入了游戏队列,目前已加入人数为 "+ deathSwapMain.joinPlayers.size());
            return true;
        }
        if (cmd.equalsIgnoreCase("leaveGame")) {
            Player player = (Player)sender;
            if (!deathSwapMain.joinPlayers.contains(player.getUniqueId())) {
                player.sendMessage("退出失败,你根本不在游戏队列里");
                return false;
            }
            if (deathSwapMain.isGameStart()) {
                player.sendMessage("退出失败,游戏已经开始了");
                return false;
            }

            // Passing a UUID picks the remove(Object) overload, deleting by value rather than by
            // index.
            deathSwapMain.joinPlayers.remove(player.getUniqueId());
            Bukkit.broadcastMessage(player.getDisplayName()+" 退出了游戏队列,目前已加入人数为 "+ deathSwapMain.joinPlayers.size());
            return true;
        }
        // Placeholder reply; nothing is read or changed.
        if (cmd.equalsIgnoreCase("gameConfig")) {
            sender.sendMessage("啥都没有,别看了");
            return true;
        }
        // Any other command name routed here counts as unhandled.
        return false;
    }
}

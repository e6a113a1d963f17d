/*
 * Holds the death-swap game's state in static fields and runs its timed flow on the Bukkit
 * scheduler. startGame prepares each queued player and scatters them, then starts a
 * once-per-second watcher that begins a swap cycle whenever none is pending. A cycle waits at
 * least 30 seconds, then rolls each second until it schedules one delayed rotation that moves
 * every queued player to the next player's position. endGame and stopGame clear the start flag,
 * which the running tasks poll to stop themselves.
 */
package com.galsaza.luoxingyuansmallgames.deathSwap;

import com.galsaza.luoxingyuansmallgames.LuoxingyuanSmallGames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class deathSwapMain {
    /**
     * Ordered list of queued or surviving players; its order sets who takes whose place in a swap.
     */
    public static List<UUID> joinPlayers = new ArrayList<>();
    private static boolean isStart = false;
    /**
     * True from the start of a swap cycle until the scheduled rotation runs or the game ends; the
     * watcher uses it to keep cycles from overlapping.
     */
    private static boolean isSwap = false;

    public static void startGame() {
        isStart = true;
        //开始设置
        Bukkit.broadcastMessage("死亡位移小游戏开始啦!");
        // World time 6000 ticks is midday in the "world" world.
        Objects.requireNonNull(Bukkit.getWorld("world")).setTime(6000);
        for (UUID joinPlayer : joinPlayers) {
            Player player = Bukkit.getPlayer(joinPlayer);
            Random random = new Random();

            assert player != null;
            player.setFoodLevel(20);
            player.setHealth(20);
            player.getInventory().clear();
            player.setGameMode(GameMode.SURVIVAL);
            // 20 ticks per second, so 20*30 gives 600 ticks, 30 seconds of slow falling to cover
            // the drop from height 255.
            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING,20*30,0));
            // nextInt(4000)-2000 yields each of x and z in [-2000, 1999].
            player.teleport(new Location(Bukkit.getWorld("world"),random.nextInt(4000)-2000,255,random.nextInt(4000)-2000));
        }
        Bukkit.broadcastMessage("30秒后将会开始位置互换!");
        new BukkitRunnable(){
            @Override
            public void run() {
                if (!isGameStart()) {
                    // cancel only stops future runs; the rest of this run still executes.
                    cancel();
                }
                if (!isSwap) {
                    startSwap();
                }
            }
        }.runTaskTimer(LuoxingyuanSmallGames.getRuntime(),0,20);
    }

    private static void startSwap(){
        isSwap = true;
        new BukkitRunnable(){
            int i=0;
            @Override
            public void run() {
                if (!isGameStart()) {
                    isSwap = false;
                    cancel();
                    return;
                }
                // Counts seconds, since this timer fires every 20 ticks.
                i +=1;
                if (i == 30){
                    Bukkit.broadcastMessage("30秒已过,下面随时可能进行传送");
                }
                Random random = new Random();
                // After the first 30 seconds, each second has a 1 in 60 chance to trigger, about
                // once a minute on average.
                if (random.nextInt(60) == 0 && i >= 30) {
                    Bukkit.broadcastMessage("警告,5秒之后将可能进行位移");
                    new BukkitRunnable(){
                        @Override
                        public void run() {
                            Map<Player,Location> swapLocation = new HashMap<>();
                            for (UUID swapPlayer : joinPlayers) {
                                Player player = Bukkit.getPlayer(swapPlayer);
                                assert player != null;
                                swapLocation.put(player, player.getLocation());
                            }
                            // each player moves to the next player's position, the last one to the first's
                            for (int i=0;i<swapLocation.size() && isGameStart();i++) {
                                // Wrap-around: with [A, B, C], A goes to B's spot, B to C's and C
                                // to A's old spot.
                                if (i == swapLocation.size()-1) {
                                    Player player = Bukkit.getPlayer(joinPlayers.get(i));
                                    assert player != null;
                                    player.teleport(swapLocation.get(Bukkit.getPlayer(joinPlayers.get(0))));
                                }
                                else {
                                    Player player = Bukkit.getPlayer(joinPlayers.get(i));
                                    assert player != null;
                                    player.teleport(swapLocation.get(Bukkit.getPlayer(joinPlayers.get(i+1))));
                                }
                            }
                            // Clearing the flag lets the watcher begin the next cycle on its next
                            // tick.
                            isSwap = false;
                            cancel();
                        }
                    }.runTaskLater(LuoxingyuanSmallGames.getRuntime(),random.nextInt(600)+100);
                    // Stops the rolling ticker once a swap is scheduled; the delayed task finishes
                    // the cycle.
                    cancel();
                }
            }
        }.runTaskTimer(LuoxingyuanSmallGames.getRuntime(),0,20);

    }
    public static boolean isGameStart(){
        return isStart;
    }
    public static void endGame(Player winPlayer) {
        // Clearing the flag is what stops the watcher and swap timers, which poll isGameStart.
        isStart = false;

        Bukkit.broadcastMessage("游戏结束 "+ winPlayer.getDisplayName()+" 获得了胜利!");
        // Resets every online player, spectators included, but leaves joinPlayers holding the
        // winner.
        for (Player player : Bukkit.getOnlinePlayers()) {
            player.setGameMode(GameMode.SURVIVAL);
            player.teleport(Objects.requireNonNull(Bukkit.getWorld("world")).getSpawnLocation());
        }
    }
    /**
     * Like endGame without a winner; every queued UUID stays in joinPlayers.
     */
    public static void stopGame() {
        isStart = false;
        Bukkit.broadcastMessage("游戏被强制结束了");

        for (Player player : Bukkit.getOnlinePlayers()) {
            player.setGameMode(GameMode.SURVIVAL);
            player.teleport(Objects.requireNonNull(Bukkit.getWorld("world")).getSpawnLocation());
        }
    }
}

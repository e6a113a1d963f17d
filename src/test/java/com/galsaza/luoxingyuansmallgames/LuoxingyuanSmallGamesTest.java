/*
 * Drives the plugin end to end through StandInServer. Each test gets a freshly enabled plugin with
 * no config file, types lines such as "join A", "A /joinGame" or "wait 1", and compares the
 * captured output and player fields. Player messages print as "to NAME: ..."; broadcasts and
 * console replies print as bare lines. Static state in deathSwapMain and StandInServer outlives
 * each test, so teardown must reset it.
 */
package com.galsaza.luoxingyuansmallgames;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galsaza.luoxingyuansmallgames.deathSwap.deathSwapListener;
import com.galsaza.luoxingyuansmallgames.deathSwap.deathSwapMain;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.StandInServer;
import org.bukkit.StandInServer.OnlinePlayer;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LuoxingyuanSmallGamesTest {
    /**
     * Player messages, broadcasts, console replies and the plugin logger all print to standard
     * output here, so this one buffer records them in the order they happen.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Path config = Path.of("plugins/LuoxingyuanSmallGames/config.yml");

    @BeforeEach
    void enable() throws Exception {
        Files.deleteIfExists(config);
        // Redirected before enable so the enable log lines are captured too.
        System.setOut(new PrintStream(out, true, UTF_8));
        StandInServer.enable();
    }

    @AfterEach
    void disable() {
        deathSwapMain.stopGame();
        deathSwapMain.joinPlayers.clear();
        StandInServer.players.clear();
        // Also drops listeners owned by another Plugin, such as the extra one added in the disable
        // test, which disable alone would leave registered.
        StandInServer.listeners.clear();
        // Cancels every pending timer so none fires during a later test's waits.
        StandInServer.disable();
    }

    private String type(String... lines) {
        out.reset();
        for (String line : lines) {
            StandInServer.type(line);
        }
        return out.toString(UTF_8);
    }

    private OnlinePlayer player(String name) {
        return StandInServer.players.get(name);
    }

    /**
     * The start command is sent as player A, so A must be among the names.
     */
    private void start(String... names) {
        for (String name : names) {
            type("join " + name, name + " /joinGame");
        }
        type("A /startGame");
    }

    private void assertEndedAtSpawnInSurvival() {
        assertTrue(!deathSwapMain.isGameStart());
        for (OnlinePlayer player : StandInServer.players.values()) {
            assertEquals(List.of(StandInServer.world.getSpawnLocation(), GameMode.SURVIVAL), List.of(player.location, player.gameMode));
        }
    }

    @Test
    void enableWritesTheDefaultConfigOrKeepsAnExistingOne() throws Exception {
        assertEquals("type: deathSwap\n", Files.readString(config));
        assertTrue(out.toString(UTF_8).endsWith("[LuoxingyuanSmallGames] 本次加载了 deathSwap 小游戏\n[LuoxingyuanSmallGames] 启动成功\n"));
        // An edited file carrying a comment must survive a restart unchanged.
        Files.writeString(config, "type: deathSwap # kept\n");
        StandInServer.disable();
        StandInServer.enable();
        assertEquals("type: deathSwap # kept\n", Files.readString(config));
    }

    @Test
    void disableUnregistersTheListeners() {
        type("join A", "A /joinGame");
        // Registered under an unrelated Plugin, so it survives the disable. The test expects
        // exactly one quit line afterwards, from this listener, with the static queue still
        // holding A.
        StandInServer.listeners.put(new deathSwapListener(), new Plugin() {});
        out.reset();
        StandInServer.disable();
        assertEquals("[LuoxingyuanSmallGames] 插件已关闭\n", out.toString(UTF_8));
        assertEquals("A 退出了游戏队列,目前已加入人数为 0\n", type("quit A"));
    }

    @Test
    void joinAndLeaveGameTellEveryoneTheCount() {
        assertEquals("A 加入了游戏队列,目前已加入人数为 1\nB 加入了游戏队列,目前已加入人数为 2\nA 退出了游戏队列,目前已加入人数为 1\n",
                type("join A", "join B", "A /joinGame", "B /joinGame", "A /leaveGame"));
    }

    @Test
    void commandsRefuseWhatTheGameStateForbids() {
        type("join A", "join B", "A /joinGame");
        // Refusals before any start: a start needs two queued players, and console replies print
        // without a "to" prefix.
        assertEquals("to A: 加入失败,你已经在游戏队列里了\nto B: 退出失败,你根本不在游戏队列里\n"
                + "to A: 游戏开始失败,原因为:游戏队列人数过少,最少开始人数为2\n游戏结束失败,原因为:游戏还未开始\n",
                type("A /joinGame", "B /leaveGame", "A /startGame", "/stopGame"));
        type("B /joinGame", "A /startGame", "join C");
        assertEquals("to A: 游戏开始失败,原因为:游戏已经开始\nto C: 加入失败,游戏已经开始了\nto A: 退出失败,游戏已经开始了\n",
                type("A /startGame", "C /joinGame", "A /leaveGame"));
    }

    @Test
    void startGameReadiesAndScattersThePlayers() {
        type("join A");
        player("A").items.add("dirt");
        player("A").setHealth(5);
        player("A").setFoodLevel(5);
        player("A").setGameMode(GameMode.SPECTATOR);
        start("A", "B");
        assertTrue(out.toString(UTF_8).endsWith("死亡位移小游戏开始啦!\n30秒后将会开始位置互换!\n"));
        assertEquals(6000, StandInServer.world.time);
        for (OnlinePlayer player : StandInServer.players.values()) {
            // Slow falling lasts 600 ticks, which is 30 seconds at the 20 ticks a second that
            // StandInServer's wait counts, at amplifier 0.
            assertEquals(List.of(20, 20.0, List.of(), GameMode.SURVIVAL, List.of(new PotionEffect(PotionEffectType.SLOW_FALLING, 600, 0)), 255.0),
                    List.of(player.food, player.health, player.items, player.gameMode, player.effects, player.location.y()));
            // Both horizontal coordinates, shifted by 0.5, must lie strictly inside 2000. For
            // example, x = 1999.4 gives 1999.9 and passes, while x = 1999.5 gives 2000 and fails.
            assertTrue(Math.max(Math.abs(player.location.x() + 0.5), Math.abs(player.location.z() + 0.5)) < 2000);
        }
    }

    @Test
    void swapMovesEachPlayerToTheNextOnesPlace() {
        start("A", "B", "C");
        var before = List.of(player("A").location, player("B").location, player("C").location);
        String said = "";
        // Capped at 1000 seconds so a swap that never comes fails the test instead of looping
        // forever.
        for (int second = 0; second < 1000 && player("A").location.equals(before.get(0)); second++) {
            said += type("wait 1");
        }
        // Each player takes the next one's place in join order, and the last takes the first's: A
        // moves to B's spot, B to C's, and C to A's.
        assertEquals(List.of(before.get(1), before.get(2), before.get(0)), List.of(player("A").location, player("B").location, player("C").location));
        assertTrue(said.startsWith("30秒已过,下面随时可能进行传送\n警告,5秒之后将可能进行位移\n"));
        // Waits for the next warning line, so a further swap is pending when the game is stopped.
        for (int second = 0; second < 1000 && !type("wait 1").endsWith("位移\n"); second++) {
        }
        type("/stopGame");
        // C staying on A's old spot through 60 seconds shows that stopping cancelled the pending
        // swap.
        player("C").location = before.get(0);
        type("wait 60");
        assertEquals(before.get(0), player("C").location);
    }

    @Test
    void stopGameEndsItForEveryoneOnline() {
        start("A", "B");
        assertEquals("to C: 游戏已经开始,你加入了旁观席\n游戏被强制结束了\n", type("wait 1", "join C", "/stopGame"));
        assertEndedAtSpawnInSurvival();
        assertEquals("", type("wait 60"));
    }

    @Test
    void gameConfigHasNothingToShow() {
        assertEquals("啥都没有,别看了\n", type("/gameConfig"));
    }

    @Test
    void theLastOneAliveWins() {
        start("A", "B");
        // Expects the victory line first, then the elimination line in place of the default "A
        // died". StandInServer broadcasts the death message only after the handlers have run.
        assertEquals("游戏结束 B 获得了胜利!\nA 淘汰了,目前剩余人数为:1\n", type("die A"));
        assertEndedAtSpawnInSurvival();
    }

    @Test
    void anOutsiderWatchesAfterJoiningOrRespawning() {
        start("A", "B");
        assertEquals("to C: 游戏已经开始,你加入了旁观席\n", type("join C"));
        // Set first so that spectator mode afterwards can only come from the respawn handling.
        player("C").setGameMode(GameMode.SURVIVAL);
        assertEquals("C died\nto C: 游戏已经开始,你加入了旁观席\n", type("die C"));
        assertEquals(GameMode.SPECTATOR, player("C").gameMode);
    }

    @Test
    void quittingLeavesTheQueue() {
        type("join C", "C /joinGame");
        assertEquals("C 退出了游戏队列,目前已加入人数为 0\n", type("quit C"));
        start("A", "B");
        // A quit has no death message to replace, so here the elimination line prints before the
        // victory line.
        assertEquals("B 淘汰了,目前剩余人数为:1\n游戏结束 A 获得了胜利!\n", type("quit B"));
        assertEndedAtSpawnInSurvival();
    }

    @Test
    void changeGameSavesTheChosenType() throws Exception {
        Files.delete(config);
        gameApi.changeGame();
        // The braces come from FileConfiguration here saving in SnakeYAML's default flow style.
        assertEquals("{type: deathSwap}\n", Files.readString(config));
    }
}

// Minecraft server stand-in: loads the plugin that plugin.yml names and takes typed actions.
package org.bukkit;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    public static final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
    public static final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
    public static final StandInWorld world = new StandInWorld();
    private static JavaPlugin plugin;

    public static void main(String[] args) throws ReflectiveOperationException {
        enable();
        Scanner input = new Scanner(System.in, UTF_8);
        for (String line; input.hasNextLine() && !(line = input.nextLine()).equals("stop"); ) {
            type(line);
        }
        disable();
    }

    public static void enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
    }

    public static void disable() {
        plugin.onDisable();
        BukkitRunnable.cancelTasks();
    }

    public static void type(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> call(new PlayerJoinEvent(players.computeIfAbsent(words[1], OnlinePlayer::new)));
            case "quit" -> {
                call(new PlayerQuitEvent(players.get(words[1])));
                players.remove(words[1]);
            }
            case "die" -> {
                PlayerDeathEvent death = new PlayerDeathEvent(players.get(words[1]), words[1] + " died");
                call(death);
                Bukkit.broadcastMessage(death.getDeathMessage());
                // Respawns at once, unlike a Bukkit server, where respawning waits for the player.
                call(new PlayerRespawnEvent(players.get(words[1])));
            }
            case "wait" -> BukkitRunnable.advance(20 * Long.parseLong(words[1]));
            case "list" -> players.values().forEach(player -> System.out.println(player.name + " " + player.gameMode + " " + player.location));
            default -> {
                boolean console = words[0].startsWith("/");
                CommandSender sender = console ? System.out::println : players.get(words[0]);
                String label = words[console ? 0 : 1].substring(1);
                plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, console ? 1 : 2, words.length));
            }
        }
    }

    /**
     * Finds only public handler methods and calls them in registration order. Bukkit also takes
     * non-public ones and orders them by priority.
     */
    private static void call(Object event) {
        for (Listener listener : List.copyOf(listeners.keySet())) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    public static final class StandInWorld implements World {
        public long time = 0;

        @Override
        public void setTime(long time) {
            this.time = time;
        }

        @Override
        public Location getSpawnLocation() {
            // A fixed spawn point, whereas a Bukkit world's spawn can be moved.
            return new Location(this, 0, 64, 0);
        }

        @Override
        public String toString() {
            return "world";
        }
    }

    public static final class OnlinePlayer implements Player {
        private final String name;
        public Location location = world.getSpawnLocation();
        public GameMode gameMode = GameMode.SURVIVAL;
        public double health = 20;
        public int food = 20;
        public final List<PotionEffect> effects = new ArrayList<>();
        public final List<String> items = new ArrayList<>();

        OnlinePlayer(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("to " + name + ": " + message);
        }

        @Override
        public UUID getUniqueId() {
            return UUID.nameUUIDFromBytes(name.getBytes(UTF_8));
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        @Override
        public void setFoodLevel(int food) {
            this.food = food;
        }

        @Override
        public void setHealth(double health) {
            this.health = health;
        }

        @Override
        public PlayerInventory getInventory() {
            return items::clear;
        }

        @Override
        public void setGameMode(GameMode gameMode) {
            this.gameMode = gameMode;
        }

        @Override
        public boolean addPotionEffect(PotionEffect effect) {
            return effects.add(effect);
        }

        @Override
        public boolean teleport(Location location) {
            this.location = location;
            return true;
        }

        @Override
        public Location getLocation() {
            return location;
        }
    }
}

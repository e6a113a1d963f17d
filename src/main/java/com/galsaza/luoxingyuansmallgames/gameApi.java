/*
 * Registry of mini-games keyed by name, each tied to one listener and one command executor.
 * registerGame fills the maps, loadGame reads the config's "type" and binds that game's listener
 * and the five commands to its handlers, and changeGame writes a randomly chosen registered name
 * back to the config. A new choice only takes effect when loadGame runs again, as it does in
 * onEnable.
 */
package com.galsaza.luoxingyuansmallgames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;

public class gameApi {
    private static List<String> types = new ArrayList<>();
    private static Map<String,Listener> gameListener = new HashMap<>();
    private static Map<String,CommandExecutor> gameCommand = new HashMap<>();
    /**
     * Registering a name twice adds it to the list again and replaces its map entries; it always
     * returns true.
     */
    public static boolean registerGame(Listener listener,CommandExecutor command,String name){
        types.add(name);//注册名称
        gameListener.put(name,listener);//注册监听器
        gameCommand.put(name,command);//注册命令
        return true;
    }
    public static boolean loadGame(){
        FileConfiguration config = LuoxingyuanSmallGames.getRuntime().getConfig();
        PluginManager manager = Bukkit.getPluginManager();
        // Registered under the plugin, so onDisable's unregisterAll removes this listener too.
        manager.registerEvents(gameListener.get(config.getString("type")),LuoxingyuanSmallGames.getRuntime());//加载监听器
        //注册游戏在command注册之前

        LuoxingyuanSmallGames.getRuntime().getCommand("joinGame").setExecutor(gameCommand.get(config.getString("type")));
        // All five commands share one executor, which tells them apart by command name.
        LuoxingyuanSmallGames.getRuntime().getCommand("leaveGame").setExecutor(gameCommand.get(config.getString("type")));
        LuoxingyuanSmallGames.getRuntime().getCommand("startGame").setExecutor(gameCommand.get(config.getString("type")));
        LuoxingyuanSmallGames.getRuntime().getCommand("stopGame").setExecutor(gameCommand.get(config.getString("type")));
        LuoxingyuanSmallGames.getRuntime().getCommand("gameConfig").setExecutor(gameCommand.get(config.getString("type")));

        return true;
    }
    public static boolean changeGame(){
        Random random = new Random();
        // nextInt gives an index from 0 to size-1; with no registered games it throws
        // IllegalArgumentException.
        int selectType = random.nextInt(types.size());//初始化变量
        if (selectType == types.size()) {
            selectType -= 1;
        }

        // saveConfig writes the choice to config.yml so it survives a restart.
        LuoxingyuanSmallGames.getRuntime().getConfig().set("type", types.get(selectType));
        LuoxingyuanSmallGames.getRuntime().saveConfig();

        return true;
    }
}

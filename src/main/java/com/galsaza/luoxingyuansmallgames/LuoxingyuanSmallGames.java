/*
 * Bukkit plugin entry point that keeps itself in a static field for other classes, writes the
 * default config on first run, registers the death-swap game and then loads whichever game the
 * config's "type" names. On disable it drops every listener it registered.
 */
package com.galsaza.luoxingyuansmallgames;

import com.galsaza.luoxingyuansmallgames.deathSwap.deathSwapCommand;
import com.galsaza.luoxingyuansmallgames.deathSwap.deathSwapListener;

import java.io.File;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public final class LuoxingyuanSmallGames extends JavaPlugin {
    private static JavaPlugin plugin;
    /**
     * Throws IllegalStateException if called before onEnable has stored the instance.
     */
    public static JavaPlugin getRuntime(){
        if (plugin != null) {
            return plugin;
        }
        else throw new IllegalStateException();
    }
    @Override
    public void onEnable() {
        // Must come before loadGame, which reaches the plugin through getRuntime.
        plugin = this;
        createConfig();
        // Registration must precede loadGame, which looks the listener and executor up by the
        // configured type name.
        gameApi.registerGame(new deathSwapListener(),new deathSwapCommand(),"deathSwap");
        gameApi.loadGame();

        getLogger().info("本次加载了 "+this.getConfig().getString("type")+" 小游戏");

        getLogger().info("启动成功");
    }

    @Override
    public void onDisable() {
        HandlerList.unregisterAll(this);
        getLogger().info("插件已关闭");
    }
    private void createConfig(){
        File config = new File(this.getDataFolder()+ File.separator+"config.yml");
        if (!config.exists()) {
            this.saveDefaultConfig();
        }
    }
}

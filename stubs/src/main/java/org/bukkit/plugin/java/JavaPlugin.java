// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private final String name = (String) description.get("name");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Logger logger = new Logger(name, null) {
        @Override
        public void log(LogRecord record) {
            System.out.println("[" + name + "] " + record.getMessage());
        }
    };
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Logger getLogger() {
        return logger;
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public void saveDefaultConfig() {
        getDataFolder().mkdirs();
        try {
            // Throws if config.yml already exists, unlike Bukkit, which leaves an existing file
            // alone.
            Files.copy(getClass().getResourceAsStream("/config.yml"), new File(getDataFolder(), "config.yml").toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            // Throws if config.yml is missing, unlike Bukkit, which then loads an empty
            // configuration with the jar's defaults.
            config = new FileConfiguration(new File(getDataFolder(), "config.yml"));
        }
        return config;
    }

    public void saveConfig() {
        getConfig().save();
    }

    public PluginCommand getCommand(String name) {
        return ((Map<?, ?>) description.get("commands")).containsKey(name) ? commands.computeIfAbsent(name, PluginCommand::new) : null;
    }
}

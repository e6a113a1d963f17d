// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public interface Player extends CommandSender {
    UUID getUniqueId();

    String getDisplayName();

    void setFoodLevel(int food);

    void setHealth(double health);

    PlayerInventory getInventory();

    void setGameMode(GameMode gameMode);

    boolean addPotionEffect(PotionEffect effect);

    boolean teleport(Location location);

    Location getLocation();
}

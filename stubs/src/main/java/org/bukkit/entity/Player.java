// Stand-in of the Minecraft server (stubs/): the part of the Bukkit API that ControlloHack calls, not the real API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Here a class, though Bukkit's Player is an interface; messages and kicks print to the host
 * console.
 */
public class Player extends HumanEntity implements CommandSender {

    private final Server server;
    private final String name;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Spigot spigot = new Spigot();
    private Location location;

    /** Created by the console host when the player joins. */
    public Player(Server server, String name, Location location, Collection<String> permissions) {
        this.server = server;
        this.name = name;
        this.location = location;
        this.permissions = Set.copyOf(permissions);
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        // Always the offline-mode name UUID; online-mode servers give the account's UUID.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPermission(String permission) {
        // Only the given set counts; Bukkit also weighs operator status and permission defaults.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public void kickPlayer(String message) {
        server.print("[" + name + " kicked] " + message);
        server.quit(this);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent component) {
            server.print("[" + name + " " + position + "] " + component.toPlainText());
        }
    }
}

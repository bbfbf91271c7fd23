/*
 * Cancels any damage event whose victim is a player that main.is_him_doing_a_cc reports as busy;
 * other entities take damage as usual.
 */
package zennoto.controllohack.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;

import zennoto.controllohack.Main;

/**
 * Participants in a check, in either role, take no damage.
 */
public class onDamage implements Listener {

    /**
     * Looked up once when the listener is built, so Main must already be loaded as a plug-in.
     */
    private Main main = JavaPlugin.getPlugin(Main.class);

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        // The instanceof test runs first, so the cast is reached only for players.
        if(event.getEntity() instanceof Player && main.is_him_doing_a_cc((Player) event.getEntity())) {
            event.setCancelled(true);
        }
    }

}

/*
 * Stops anyone flagged by main.is_him_doing_a_cc from dropping items; cancelling the drop keeps
 * the stack in their inventory.
 */
package zennoto.controllohack.Events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.plugin.java.JavaPlugin;

import zennoto.controllohack.Main;

public class onDrop implements Listener {

    private Main main = JavaPlugin.getPlugin(Main.class);

    @EventHandler
    public void onPlayerDrop(PlayerDropItemEvent event) {
        if(main.is_him_doing_a_cc(event.getPlayer())) {
            event.setCancelled(true);
        }
    }

}
